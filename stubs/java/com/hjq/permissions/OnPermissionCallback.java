// Stand-in for XXPermissions (not served).
package com.hjq.permissions;

import java.util.List;

/** Stand-in for XXPermissions (not served): the result of a request. */
public interface OnPermissionCallback {
  void onGranted(List<String> permissions, boolean allGranted);

  default void onDenied(List<String> permissions, boolean doNotAskAgain) {
  }
}
