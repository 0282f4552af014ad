package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.bytedance.sdk.openadsdk.b_2;
import com.bytedance.sdk.openadsdk.c_2;
import com.bytedance.sdk.openadsdk.e_2;
import com.bytedance.sdk.openadsdk.r_2;
import com.bytedance.sdk.openadsdk.s_2;
import com.bz.ziti.diy.App;

/** The app's door to the ad SDK. */
public class AdSdkHelper {
  private static final String PREFS = "ads";

  /** Initialises the ad SDK with the ad app id of the ad config. */
  public static void initAdSdk(s_2.a_2 callback) {
    s_2.init(App.getInstance(), AdConfig.getSplashSlotId(), callback);
  }

  public static boolean isInitialized() {
    return s_2.isInitSuccess();
  }

  public static s_2 getAdSdkInstance() {
    return s_2.getAdManager();
  }

  /** Shows a full-screen ad over {@code activity}; {@code onDone} runs once it has closed or failed. */
  public static void showAd(Activity activity, Runnable onDone) {
    Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    FrameLayout frame = new FrameLayout(activity);
    dialog.setContentView(frame);
    b_2 slot = new b_2.b_3().g(AdConfig.getRewardSlotId()).a();
    getAdSdkInstance().createAdNative(activity).loadSplashAd(slot, new r_2.a_2() {
      @Override
      public void a(e_2 ad) {
      }

      @Override
      public void b(c_2 error) {
        onDone.run();
      }

      @Override
      public void c(e_2 ad, c_2 error) {
        onDone.run();
      }

      @Override
      public void d(e_2 ad) {
        dialog.show();
        ad.setSplashAdListener(new e_2.a_2() {
          @Override
          public void a(e_2 ad) {
          }

          @Override
          public void b(e_2 ad) {
          }

          @Override
          public void c(e_2 ad, int reason) {
            dialog.dismiss();
            onDone.run();
          }
        });
        ad.showSplashView(frame);
      }
    }, 3000);
  }

  /** Loads a banner ad into {@code container}. */
  public static void showBanner(Activity activity, ViewGroup container) {
    b_2 slot = new b_2.b_3().g(AdConfig.getBannerSlotId()).a();
    getAdSdkInstance().createAdNative(activity).loadBannerAd(slot, banner -> {
      container.removeAllViews();
      container.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          (int) (50 * activity.getResources().getDisplayMetrics().density)));
    });
  }

  /** Whether the personalised-ads switch applies: only where ads are shown. */
  public static boolean opNoticeState() {
    return !AdConfig.adSuppressed;
  }

  public static boolean isPersonalAdsOpen() {
    return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("personal", true);
  }

  public static void setPersonalAdsEnabled(boolean enabled) {
    App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("personal", enabled).apply();
  }
}
