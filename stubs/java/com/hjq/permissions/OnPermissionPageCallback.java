// Stand-in for XXPermissions (not served).
package com.hjq.permissions;

/** Stand-in for XXPermissions (not served): the answer after the user is back from a settings page. */
public interface OnPermissionPageCallback {
  void onGranted();

  void onDenied();
}
