package app.ads;

import android.content.Context;
import com.bz.ziti.diy.App;

/** The app's door to the ad SDK. */
public class AdSdkHelper {
  private static final String PREFS = "ads";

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
