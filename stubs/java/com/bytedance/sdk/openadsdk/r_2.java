// Stand-in for the ad SDK's ad loader (not served).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import java.util.function.Consumer;

/** Stand-in for the ad SDK's ad loader (not served): every request is served a blank ad. */
public class r_2 {
  /** Splash ad listener: {@code a} loaded, {@code b} load failed, {@code c} render failed, {@code d} rendered. */
  public interface a_2 {
    void a(e_2 ad);

    void b(c_2 error);

    void c(e_2 ad, c_2 error);

    void d(e_2 ad);
  }

  private final Context context;

  r_2(Context context) {
    this.context = context;
  }

  /** Loads a blank splash ad for {@code slot}; the listener hears of it on the main looper. */
  public void loadSplashAd(b_2 slot, a_2 listener, int timeoutMillis) {
    new Handler(Looper.getMainLooper()).post(() -> {
      e_2 ad = new e_2();
      listener.a(ad);
      listener.d(ad);
    });
  }

  /** Loads a blank banner ad (a white strip) for {@code slot}; handed over on the main looper. */
  public void loadBannerAd(b_2 slot, Consumer<View> listener) {
    new Handler(Looper.getMainLooper()).post(() -> {
      View banner = new View(context);
      banner.setBackgroundColor(Color.LTGRAY);
      listener.accept(banner);
    });
  }
}
