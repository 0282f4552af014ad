// Stand-in for the ad SDK's entry point (not served).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's entry point (not served): init always succeeds (reported on the main
 * looper); the manager it hands out makes ad loaders that serve blank ads.
 */
public class s_2 {
  /** Init callback: {@code a} failure, {@code b} success. */
  public interface a_2 {
    void a(int code, String msg);

    void b();
  }

  private static s_2 manager;

  private final Context context;

  private s_2(Context context) {
    this.context = context.getApplicationContext();
  }

  /** Initialises the SDK for {@code appId}; the callback hears of it on the main looper. */
  public static void init(Context context, String appId, a_2 callback) {
    manager = new s_2(context);
    new Handler(Looper.getMainLooper()).post(callback::b);
  }

  /** Whether init has run. */
  public static boolean isInitSuccess() {
    return manager != null;
  }

  /** The SDK's manager, null before init. */
  public static s_2 getAdManager() {
    return manager;
  }

  /** An ad loader for {@code context}. */
  public r_2 createAdNative(Context context) {
    return new r_2(context);
  }
}
