/*
 * Wraps the ad SDK. It initialises the SDK with the app id from AdConfig and loads ads with the
 * code ids from AdConfig: a full-screen ad into a fullscreen dialog, or a banner into a given
 * container. It also keeps the personalised-ads choice in the "ads" preferences. showAd is what
 * startAdFlow of the ad screens calls, and its onDone callback is how the waiting action goes on.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bz.ziti.diy.App;

/** The app's door to the ad SDK. */
public class AdSdkHelper {
  private static final String PREFS = "ads";

  /** Initialises the ad SDK with the ad app id of the ad config. */
  public static void initAdSdk(TTAdSdk.InitCallback callback) {
    TTAdSdk.init(App.getInstance(), AdConfig.getAdAppId(), callback);
  }

  public static boolean isInitialized() {
    return TTAdSdk.isInitSuccess();
  }

  public static TTAdSdk getAdSdkInstance() {
    return TTAdSdk.getAdManager();
  }

  /** Shows a full-screen ad over {@code activity}; {@code onDone} runs once it has closed or failed. */
  public static void showAd(Activity activity, Runnable onDone) {
    // The dialog is built now but shown only once the ad has rendered, so a failed load leaves
    // nothing on screen.
    Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    FrameLayout frame = new FrameLayout(activity);
    dialog.setContentView(frame);
    AdSlot slot = new AdSlot.Builder().setCodeId(AdConfig.getDialogCodeId()).build();
    // The last argument, 3000, is the load wait limit in milliseconds handed to the SDK.
    getAdSdkInstance().createAdNative(activity).loadSplashAd(slot, new TTAdNative.CSJSplashAdListener() {
      @Override
      public void onSplashLoadSuccess(CSJSplashAd ad) {
      }

      @Override
      public void onSplashLoadFail(CSJAdError error) {
        // A failed load or a failed render skips the ad and lets the waiting action go on at once.
        onDone.run();
      }

      @Override
      public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
        onDone.run();
      }

      @Override
      public void onSplashRenderSuccess(CSJSplashAd ad) {
        // The dialog appears before the ad view is attached to its frame, and it closes in
        // onSplashAdClose.
        dialog.show();
        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
          @Override
          public void onSplashAdClick(CSJSplashAd ad) {
          }

          @Override
          public void onSplashAdShow(CSJSplashAd ad) {
          }

          @Override
          public void onSplashAdClose(CSJSplashAd ad, int reason) {
            // On close, the dialog is dismissed before onDone runs, so the action continues with
            // the ad already gone.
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
    AdSlot slot = new AdSlot.Builder().setCodeId(AdConfig.getBannerCodeId()).build();
    getAdSdkInstance().createAdNative(activity).loadBannerAd(slot, banner -> {
      // Whatever the container held is replaced. The width fills the container and the height is
      // 50 dp in pixels, e.g. 150 px at density 3.0.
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
    // Defaults to on when nothing is stored. The key "personal" in the "ads" file is the same one
    // setPersonalAdsEnabled writes.
    return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("personal", true);
  }

  public static void setPersonalAdsEnabled(boolean enabled) {
    // apply writes asynchronously, but a following read through isPersonalAdsOpen already sees the
    // new value.
    App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("personal", enabled).apply();
  }
}
