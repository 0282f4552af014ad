// Stand-in for the ad SDK's splash ad (not served).
package com.bytedance.sdk.openadsdk;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the ad SDK's splash ad (not served): a blank view that shows, then closes itself. */
public class e_2 {
  /** How long the blank ad stays up. */
  public static final long SHOW_MILLIS = 1000;

  /** Splash ad listener: {@code a} clicked, {@code b} shown, {@code c} closed (with the reason). */
  public interface a_2 {
    void a(e_2 ad);

    void b(e_2 ad);

    void c(e_2 ad, int reason);
  }

  private a_2 listener;

  public void setSplashAdListener(a_2 listener) {
    this.listener = listener;
  }

  /** Puts the blank ad into {@code container}; it reports shown, then closed after {@link #SHOW_MILLIS}. */
  public void showSplashView(ViewGroup container) {
    View blank = new View(container.getContext());
    blank.setBackgroundColor(Color.WHITE);
    container.addView(blank, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    container.post(() -> {
      if (listener != null) {
        listener.b(this);
      }
    });
    container.postDelayed(() -> {
      if (listener != null) {
        listener.c(this, 2);
      }
    }, SHOW_MILLIS);
  }
}
