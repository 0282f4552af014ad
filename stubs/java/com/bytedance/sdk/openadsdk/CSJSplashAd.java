// Stand-in for the ad SDK's splash ad (not served).
package com.bytedance.sdk.openadsdk;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the ad SDK's splash ad (not served): a blank view that shows, then closes itself. */
public class CSJSplashAd {
  /** How long the blank ad stays up. */
  public static final long SHOW_MILLIS = 1000;

  /** Splash ad listener: clicked, shown, closed (with the reason). */
  public interface SplashAdListener {
    void onSplashAdClick(CSJSplashAd ad);

    void onSplashAdShow(CSJSplashAd ad);

    void onSplashAdClose(CSJSplashAd ad, int closeType);
  }

  private SplashAdListener listener;

  public void setSplashAdListener(SplashAdListener listener) {
    this.listener = listener;
  }

  /** Puts the blank ad into {@code container}; it reports shown, then closed after {@link #SHOW_MILLIS}. */
  public void showSplashView(ViewGroup container) {
    View blank = new View(container.getContext());
    blank.setBackgroundColor(Color.WHITE);
    container.addView(blank, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    container.post(() -> {
      if (listener != null) {
        listener.onSplashAdShow(this);
      }
    });
    container.postDelayed(() -> {
      if (listener != null) {
        listener.onSplashAdClose(this, 2);
      }
    }, SHOW_MILLIS);
  }
}
