// Stand-in for XXPermissions (not served).
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for XXPermissions (not served): real Android permission requests. Runtime permissions
 * go through the system dialog, special ones (MANAGE_EXTERNAL_STORAGE) through their settings page;
 * both run in a {@link PermissionFragment}. A return from a settings page of a request made with
 * {@link #with(Fragment)} is also handed to that fragment's onActivityResult with
 * {@link #REQUEST_CODE}.
 */
public final class XXPermissions {
  public static final int REQUEST_CODE = 1024 + 1;

  private final Activity activity;
  private final Fragment fragment;
  private final List<String> permissions = new ArrayList<>();
  private IPermissionInterceptor interceptor;

  private XXPermissions(Activity activity, Fragment fragment) {
    this.activity = activity;
    this.fragment = fragment;
  }

  public static XXPermissions with(Context context) {
    return new XXPermissions(findActivity(context), null);
  }

  public static XXPermissions with(Fragment fragment) {
    return new XXPermissions(fragment.requireActivity(), fragment);
  }

  public XXPermissions permission(String[] permissions) {
    this.permissions.addAll(Arrays.asList(permissions));
    return this;
  }

  public XXPermissions interceptor(IPermissionInterceptor interceptor) {
    this.interceptor = interceptor;
    return this;
  }

  public void request(OnPermissionCallback callback) {
    PermissionFragment.requestHost = fragment;
    // A null interceptor throws here; XXPermissions uses its default one.
    interceptor.launchPermissionRequest(activity, new ArrayList<>(permissions), callback);
  }

  /**
   * Only MANAGE_EXTERNAL_STORAGE is special here; XXPermissions also counts others, such as
   * SYSTEM_ALERT_WINDOW.
   */
  public static boolean isSpecial(String permission) {
    return Permission.MANAGE_EXTERNAL_STORAGE.equals(permission);
  }

  public static boolean isGranted(Context context, String... permissions) {
    return getDenied(context, Arrays.asList(permissions)).isEmpty();
  }

  public static List<String> getDenied(Context context, List<String> permissions) {
    List<String> denied = new ArrayList<>();
    for (String permission : permissions) {
      if (!isGranted(context, permission)) {
        denied.add(permission);
      }
    }
    return denied;
  }

  private static boolean isGranted(Context context, String permission) {
    if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
      if (Build.VERSION.SDK_INT >= 30) {
        return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
      }
      return isGranted(context, Permission.READ_EXTERNAL_STORAGE) && isGranted(context, Permission.WRITE_EXTERNAL_STORAGE);
    }
    return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
  }

  /** Opens the settings page of the denied permissions; the callback hears the state on return. */
  public static void startPermissionActivity(Activity activity, List<String> permissions, OnPermissionPageCallback callback) {
    PermissionFragment.launchSettings(activity, new ArrayList<>(permissions), callback);
  }

  /** The page where the user grants {@code permission} (the app's details page for runtime ones). */
  static Intent settingsIntent(Context context, String permission) {
    Uri uri = Uri.parse("package:" + context.getPackageName());
    if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= 30) {
      return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
    }
    return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
  }

  private static Activity findActivity(Context context) {
    while (!(context instanceof Activity) && context instanceof ContextWrapper) {
      context = ((ContextWrapper) context).getBaseContext();
    }
    return (Activity) context;
  }
}
