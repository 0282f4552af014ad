// Stand-in for XXPermissions (not served).
package com.hjq.permissions;

import android.app.Activity;
import java.util.List;

/**
 * Stand-in for XXPermissions (not served): the steps of a request. The interceptor starts the
 * request (normally through {@link PermissionFragment#launch}) and hears its outcome.
 */
public interface IPermissionInterceptor {
  void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback);

  void grantedPermissionRequest(Activity activity, List<String> allPermissions, List<String> grantedPermissions,
      boolean allGranted, OnPermissionCallback callback);

  void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions,
      boolean doNotAskAgain, OnPermissionCallback callback);

  void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest,
      OnPermissionCallback callback);
}
