// Stand-in for XXPermissions (not served).
package com.hjq.permissions;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XXPermissions (not served): a fragment without a view that runs one request. Special
 * permissions are asked on their settings page one after the other, then the runtime ones through
 * the system dialog; the outcome goes to the interceptor, which tells the caller.
 */
public final class PermissionFragment extends Fragment {
  /** The fragment that made the current request, if it was made with {@link XXPermissions#with(Fragment)}. */
  static Fragment requestHost;

  private List<String> permissions;
  private IPermissionInterceptor interceptor;
  private OnPermissionCallback callback;
  private OnPermissionPageCallback pageCallback;
  private final List<String> specialAsked = new ArrayList<>();
  private final List<String> runtimeAsked = new ArrayList<>();

  public static void launch(Activity activity, List<String> permissions, IPermissionInterceptor interceptor,
      OnPermissionCallback callback) {
    PermissionFragment fragment = new PermissionFragment();
    fragment.permissions = permissions;
    fragment.interceptor = interceptor;
    fragment.callback = callback;
    attach(activity, fragment);
  }

  static void launchSettings(Activity activity, List<String> permissions, OnPermissionPageCallback callback) {
    PermissionFragment fragment = new PermissionFragment();
    fragment.permissions = permissions;
    fragment.pageCallback = callback;
    attach(activity, fragment);
  }

  private static void attach(Activity activity, PermissionFragment fragment) {
    Fragment host = requestHost;
    FragmentManager manager = host != null && host.isAdded() ? host.getChildFragmentManager()
        : ((FragmentActivity) activity).getSupportFragmentManager();
    manager.beginTransaction().add(fragment, "XXPermissions").commitAllowingStateLoss();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (permissions == null) {
      // recreated by the system without its request: nothing to answer
      remove();
    } else if (pageCallback != null) {
      startActivityForResult(XXPermissions.settingsIntent(requireContext(), permissions.get(0)), XXPermissions.REQUEST_CODE);
    } else {
      next();
    }
  }

  /** Asks the next permission still denied, or reports when none is left to ask. */
  private void next() {
    Activity activity = requireActivity();
    List<String> denied = XXPermissions.getDenied(activity, permissions);
    List<String> runtime = new ArrayList<>();
    for (String permission : denied) {
      if (XXPermissions.isSpecial(permission) && Build.VERSION.SDK_INT >= 30) {
        if (!specialAsked.contains(permission)) {
          specialAsked.add(permission);
          startActivityForResult(XXPermissions.settingsIntent(activity, permission), XXPermissions.REQUEST_CODE);
          return;
        }
      } else if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
        runtime.add(Permission.READ_EXTERNAL_STORAGE);
        runtime.add(Permission.WRITE_EXTERNAL_STORAGE);
      } else {
        runtime.add(permission);
      }
    }
    runtime.removeAll(runtimeAsked);
    if (runtime.isEmpty()) {
      finishRequest(denied.isEmpty() && specialAsked.isEmpty() && runtimeAsked.isEmpty());
    } else {
      runtimeAsked.addAll(runtime);
      requestPermissions(runtime.toArray(new String[0]), XXPermissions.REQUEST_CODE);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode != XXPermissions.REQUEST_CODE) {
      return;
    }
    if (getParentFragment() != null) {
      getParentFragment().onActivityResult(requestCode, resultCode, data);
    }
    if (pageCallback != null) {
      if (XXPermissions.isGranted(requireActivity(), permissions.toArray(new String[0]))) {
        pageCallback.onGranted();
      } else {
        pageCallback.onDenied();
      }
      remove();
    } else {
      next();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, asked, grantResults);
    if (requestCode == XXPermissions.REQUEST_CODE) {
      next();
    }
  }

  private void finishRequest(boolean skipRequest) {
    Activity activity = requireActivity();
    List<String> denied = XXPermissions.getDenied(activity, permissions);
    if (denied.isEmpty()) {
      interceptor.grantedPermissionRequest(activity, permissions, permissions, true, callback);
    } else {
      List<String> granted = new ArrayList<>(permissions);
      granted.removeAll(denied);
      if (!granted.isEmpty()) {
        interceptor.grantedPermissionRequest(activity, permissions, granted, false, callback);
      }
      // a runtime permission the system no longer asks for can only be granted in settings
      boolean doNotAskAgain = false;
      for (String permission : runtimeAsked) {
        if (!XXPermissions.isGranted(activity, permission) && !shouldShowRequestPermissionRationale(permission)) {
          doNotAskAgain = true;
        }
      }
      interceptor.deniedPermissionRequest(activity, permissions, denied, doNotAskAgain, callback);
    }
    interceptor.finishPermissionRequest(activity, permissions, skipRequest, callback);
    remove();
  }

  private void remove() {
    getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
  }
}
