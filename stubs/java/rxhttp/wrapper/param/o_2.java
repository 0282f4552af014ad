// Stand-in for RxHttp's plugin settings (not served).
package rxhttp.wrapper.param;

import okhttp3.OkHttpClient;

/** Stand-in for RxHttp's plugin settings (not served): the OkHttpClient that requests go through. */
public class o_2 {
  private static OkHttpClient client;
  private static boolean debug;

  /** Sets the client. */
  public static void q(OkHttpClient okHttpClient) {
    client = okHttpClient;
  }

  /** Sets the debug log flags. */
  public static void t(boolean debugLog, boolean segmentPrint) {
    debug = debugLog;
  }

  static synchronized OkHttpClient client() {
    if (client == null) {
      client = new OkHttpClient();
    }
    return client;
  }
}
