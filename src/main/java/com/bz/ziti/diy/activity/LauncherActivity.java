/*
 * Startup screen that decides whether to show a splash ad before opening MainActivity. init
 * restores the user and, when ads are enabled, fetches ad ids and flags for this package and
 * channel into the shared AdConfig. Afterwards, or at once if ads are disabled, startWithDelay
 * waits 500 ms and initializes the ad SDK. After a successful init, a full-screen splash ad is
 * loaded only when AdConfig allows it. SDK init failure, load failure, render failure and closing
 * the ad each end in goToMain, which starts Umeng statistics and replaces this activity with
 * MainActivity.
 */
package com.bz.ziti.diy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bz.ziti.diy.App;
import com.bz.ziti.diy.loginAndVip.model.AdConfigModel;
import com.mobile.selfdom.reight.R;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.DisposableObserver;

import app.ads.AdConfig;
import app.ads.AdSdkHelper;
import app.ads.BaseAdActivity;
import app.ads.ScreenUtils;
import app.common.BaseActivity;
import app.login.SupportConfig;
import app.login.UserManager;

import rxhttp.wrapper.param.RxHttp;

public class LauncherActivity extends BaseActivity {
  @SuppressLint("NonConstantResourceId")
  @BindView(R.id.splash_container) FrameLayout mSplashContainer;
  /**
   * Counts fetch attempts, starting at 1 for the first request; onError compares it with 2 to cap
   * the retries.
   */
  private int retryCount = 1;

  private void initUmeng() {
    UMConfigure.init(this, SupportConfig.appId, getString(R.string.channel),
        UMConfigure.DEVICE_TYPE_PHONE, "");
    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
  }

  /**
   * Initializes the ad SDK, then shows the splash ad or goes to the main screen.
   *
   * @param prefetch Whether a splash ad may be loaded.
   */
  private void initAd(boolean prefetch) {
    Log.i("广告TAG", "开始初始化");
    AdSdkHelper.initAdSdk(new TTAdSdk.InitCallback() {
      /**
       * Load the splash ad if allowed. Else goto main UI.
       */
      private void showSplashOrMain(boolean prefetch) {
        // All three must hold, so the disabled-ads path always goes to main.
        if (AdConfig.adAllowed && prefetch && !AdConfig.adSuppressed) {
          loadSplashAd();
        } else {
          goToMain();
        }
      }

      @Override
      public void fail(int code, String msg) {
        Log.i("广告TAG", "初始化失败");
        // Marks ads as suppressed in the shared AdConfig and skips the splash.
        AdConfig.adSuppressed = true;
        runOnUiThread(LauncherActivity.this::goToMain);
      }

      @Override
      public void success() {
        Log.i("广告TAG", "初始化成功");
        // Posted through runOnUiThread so the splash view and the navigation run on the UI thread;
        // prefetch is the value that startWithDelay passed in.
        runOnUiThread(() -> showSplashOrMain(prefetch));
      }
    });
  }

  private void loadSplashAd() {
    // If the SDK does not report itself as initialized, no request is made here.
    if (!AdSdkHelper.isInitialized()) {
      return;
    }
    // The express size is given in dp: the width comes straight from ScreenUtils, and the pixel
    // height is converted with pxToDp. The image size uses the raw pixel values.
    int width             = ScreenUtils.getScreenWidth(this);
    int height            = ScreenUtils.getScreenHeight(this);
    float expressWidthDp  = ScreenUtils.getScreenWidthDp(this);
    float expressHeightDp = ScreenUtils.pxToDp(this, height);
    AdSlot adSlot =
        new AdSlot.Builder()
          .setCodeId(AdConfig.getSplashCodeId())
          .setExpressViewAcceptedSize(expressWidthDp, expressHeightDp)
          .setImageAcceptedSize(width, height)
          .build();
    AdSdkHelper.getAdSdkInstance().createAdNative(this).loadSplashAd(
        adSlot, new TTAdNative.CSJSplashAdListener() {
        @Override
        public void onSplashLoadFail(CSJAdError error) {
          goToMain();
        }

        @Override
        public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError error) {
          goToMain();
        }

        @Override
        public void onSplashRenderSuccess(CSJSplashAd splashAd) {
          // A null ad leaves the container hidden and does not navigate.
          if (splashAd == null) {
            return;
          }
          mSplashContainer.setVisibility(View.VISIBLE);
          splashAd.showSplashView(mSplashContainer);
          // The listener is attached after showSplashView, and only closing the ad moves on to the
          // main screen; clicks and impressions are just logged.
          splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
              Log.d("广告TAG", "onAdClicked");
            }

            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
              Log.d("广告TAG", "onAdShow");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int reason) {
              goToMain();
            }
          });
        }

        // Loading alone shows nothing; the ad is displayed only in onSplashRenderSuccess.
        @Override
        public void onSplashLoadSuccess(CSJSplashAd ad) {
        }
      },
      3000 /* timeout */);
  }

  private void goToMain() {
    // Umeng is fully initialized here so it picks up any appId replaced by the ad config response.
    initUmeng();
    startActivity(new Intent(context, MainActivity.class));
    finish();
  }

  private void fetchAdConfig() {
    RxHttp.postForm("api/queryAdIdByPackage")
        .add("packageName", "com.mobile.selfdom.reight." + App.getInstance().getString(R.string.channel))
        .asClass(AdConfigModel.class)
        .to(RxLife.toMain(this))
        .subscribe(new DisposableObserver<AdConfigModel>() {
          @Override
          public void onNext(AdConfigModel t) {
            System.out.println(t);
            // Ad ids and flags are applied only when the response code is 200 and the status is 1.
            if (t.getCode() == 200 && 1 == t.getStatus()) {
              AdConfig.setAdAppId(t.getAdAppId());
              AdConfig.setSplashCodeId(t.getSplashCodeId());
              AdConfig.setVideoCodeId(t.getVideoCodeId());
              AdConfig.setDialogCodeId(t.getDialogCodeId());
              AdConfig.setBannerCodeId(t.getBannerCodeId());

              String channel = App.getInstance().getString(R.string.channel);
              // Each known channel reads its own response field, and ads are suppressed when that
              // field equals "2.0.5", ignoring case. An unlisted channel leaves adSuppressed
              // unchanged.
              switch (channel) {
                case "oppo":
                  AdConfig.adSuppressed = "2.0.5".equalsIgnoreCase(t.getOppo());
                    break;
                case "vivo":
                  AdConfig.adSuppressed = "2.0.5".equalsIgnoreCase(t.getVivo());
                    break;
                case "xiaomi":
                  AdConfig.adSuppressed = "2.0.5".equalsIgnoreCase(t.getXiaomi());
                    break;
                case "huawei":
                  AdConfig.adSuppressed = "2.0.5".equalsIgnoreCase(t.getHuawei());
                    break;
                case "honor":
                  AdConfig.adSuppressed = "2.0.5".equalsIgnoreCase(t.getHonor());
                    break;
                case "three":
                  AdConfig.adSuppressed = "2.0.5".equalsIgnoreCase(t.getThree());
                    break;
                case "tecent":
                  AdConfig.adSuppressed = "2.0.5".equalsIgnoreCase(t.getTencent());
                    break;
                case "baidu":
                  AdConfig.adSuppressed = "2.0.5".equalsIgnoreCase(t.getBaidu());
                    break;
                default:
                    break;
              }
              // closeAd equal to 1 overrides the channel result and always suppresses ads.
              if (t.getCloseAd() == 1) {
                AdConfig.adSuppressed = true;
              }
              AdConfig.adStyle = t.getVacationNormal();
              AdConfig.adStyle = t.getAdGeneralMode();
              // Any value but 1 allows the splash ad.
              AdConfig.adAllowed = t.getIsShowSplashAd() != 1;
              // A Umeng id replaces SupportConfig.appId only if it is longer than five characters;
              // shorter or null ids keep the current one.
              if (t.getUmengId() != null && t.getUmengId().length() > 5) {
                SupportConfig.appId = t.getUmengId();
              }
            } else {
              // On a non-success response the ad ids stay as they were, and only closeAd decides
              // suppression; startup still continues.
              AdConfig.adSuppressed = (1 == t.getCloseAd());
            }
            onAdConfigReady();
          }
          
          @Override
          public void onError(Throwable e) {
            // retryCount starts at 1. The first two errors raise it to 2 and then 3 and resend the
            // request, so the third failed attempt proceeds without fresh config.
            if (retryCount > 2) {
              onAdConfigReady();
            } else {
              retryCount++;
              fetchAdConfig();
            }
          }
          
          @Override
          public void onComplete() { }
        });
  }

  private void onAdConfigReady() {
    // A fetched or abandoned config always allows a splash attempt, since prefetch is true here.
    startWithDelay(true);
  }

  private void startWithDelay(boolean prefetch) {
    // Without a splash code id no splash ad can be asked for, so ads are suppressed.
    if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
      AdConfig.adSuppressed = true;
    }
    // The 500 ms delay runs on the main looper. With prefetch false, showSplashOrMain goes
    // straight to the main screen.
    new Handler(getMainLooper()).postDelayed(() -> initAd(prefetch), 500);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_launcher;
  }
  
  @Override public void finish() {
    super.finish();
    // Passing 0 for both animations makes the activity close without a transition.
    overridePendingTransition(0, 0);
  }

  @Override
  protected void init() {
    int flags = getIntent().getFlags();
    // When launching only brings an existing task to the front, this activity closes at once
    // instead of running the startup flow again.
    if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
      finish();
      return;
    }
    UserManager.getInstance().restoreUserWithRefresh(false);
    // Zeroes the static last-shown times kept by BaseAdActivity on each launch through this
    // screen.
    BaseAdActivity.lastAdShownTime = 0;
    BaseAdActivity.lastBannerShownTime = 0;
    if (!SupportConfig.kefuLoaded) {
      SupportConfig.fetchKefuQq();
    }
    // When ads are disabled, the network fetch is skipped and startWithDelay gets false, so no
    // splash is attempted.
    if (AdConfig.adEnabled) {
      fetchAdConfig();
    } else {
      startWithDelay(false);
    }
  }

  @Override
  protected void onDestroy() {
    // Clears any splash view placed in the container before the activity is destroyed; the field
    // is null once the binding has been cleared.
    if (mSplashContainer != null) {
      mSplashContainer.removeAllViews();
    }
    super.onDestroy();
  }
}
