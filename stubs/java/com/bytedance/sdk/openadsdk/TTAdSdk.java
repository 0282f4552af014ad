// Stand-in for the ad SDK's entry point (not served).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's entry point (not served): init always succeeds (reported on the main
 * looper); the manager it hands out makes ad loaders that serve blank ads.
 */
public class TTAdSdk {
  /** Init callback: failure or success. */
  public interface InitCallback {
    void fail(int code, String msg);

    void success();
  }

  private static TTAdSdk manager;

  private final Context context;

  private TTAdSdk(Context context) {
    this.context = context.getApplicationContext();
  }

  /** Initialises the SDK for {@code appId}; the callback hears of it on the main looper. */
  public static void init(Context context, String appId, InitCallback callback) {
    manager = new TTAdSdk(context);
    new Handler(Looper.getMainLooper()).post(callback::success);
  }

  /** Whether init has run. */
  public static boolean isInitSuccess() {
    return manager != null;
  }

  /** The SDK's manager, null before init. */
  public static TTAdSdk getAdManager() {
    return manager;
  }

  /** An ad loader for {@code context}. */
  public TTAdNative createAdNative(Context context) {
    return new TTAdNative(context);
  }
}
