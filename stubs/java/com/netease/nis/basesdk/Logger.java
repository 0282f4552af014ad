// Stand-in for the NetEase SDK logger (not served).
package com.netease.nis.basesdk;

import android.util.Log;

/**
 * Stand-in for the NetEase SDK logger (not served): the debug call that ui.privacy
 * .DebouncedClickListener makes, written to the Android log.
 */
public final class Logger {

  private Logger() {
  }

  public static void d(String message) {
    Log.d("Logger", message);
  }
}
