// Stand-in for the ad SDK's ad loader (not served).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import java.util.function.Consumer;

/** Stand-in for the ad SDK's ad loader (not served): every request is served a blank ad. */
public class TTAdNative {
  /** Splash ad listener: loaded, load failed, render failed, rendered. */
  public interface CSJSplashAdListener {
    void onSplashLoadSuccess(CSJSplashAd ad);

    void onSplashLoadFail(CSJAdError error);

    void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);

    void onSplashRenderSuccess(CSJSplashAd ad);
  }

  private final Context context;

  TTAdNative(Context context) {
    this.context = context;
  }

  /** Loads a blank splash ad for {@code slot}; the listener hears of it on the main looper. */
  public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMillis) {
    // Ignores slot and timeout; never fails, unlike the real SDK, which can time out.
    new Handler(Looper.getMainLooper()).post(() -> {
      CSJSplashAd ad = new CSJSplashAd();
      listener.onSplashLoadSuccess(ad);
      listener.onSplashRenderSuccess(ad);
    });
  }

  /** Loads a blank banner ad (a white strip) for {@code slot}; handed over on the main looper. */
  public void loadBannerAd(AdSlot slot, Consumer<View> listener) {
    new Handler(Looper.getMainLooper()).post(() -> {
      View banner = new View(context);
      banner.setBackgroundColor(Color.LTGRAY);
      listener.accept(banner);
    });
  }
}
