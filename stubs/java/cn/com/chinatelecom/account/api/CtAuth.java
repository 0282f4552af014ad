// Stand-in for China Telecom's CtAuth (not served).
package cn.com.chinatelecom.account.api;

import android.util.Log;

/**
 * Stand-in for China Telecom's CtAuth (not served): only the logging call that
 * app.network.NetworkSwitcher makes; it writes a warning to the Android log.
 */
public final class CtAuth {

  private CtAuth() {
  }

  public static void warn(String tag, String message, Throwable e) {
    Log.w(tag, message, e);
  }
}
