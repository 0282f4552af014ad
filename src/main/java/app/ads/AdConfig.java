package app.ads;

/** Ad settings from the backend's ad config; ads stay off until it allows them. */
public class AdConfig {
  /** The ad config is fetched at start. */
  public static boolean adEnabled = true;
  /** The splash ad may show. */
  public static boolean adAllowed;
  /** No ad at all shows. */
  public static boolean adSuppressed = true;
  public static int adStyle;
  private static String splashSlotId;
  private static String interstitialSlotId;
  private static String feedSlotId;
  private static String rewardSlotId;
  private static String bannerSlotId;

  public static String getSplashSlotId() {
    return splashSlotId;
  }

  public static void setSplashSlotId(String id) {
    splashSlotId = id;
  }

  public static String getInterstitialSlotId() {
    return interstitialSlotId;
  }

  public static void setInterstitialSlotId(String id) {
    interstitialSlotId = id;
  }

  public static String getFeedSlotId() {
    return feedSlotId;
  }

  public static void setFeedSlotId(String id) {
    feedSlotId = id;
  }

  public static String getRewardSlotId() {
    return rewardSlotId;
  }

  public static void setRewardSlotId(String id) {
    rewardSlotId = id;
  }

  public static String getBannerSlotId() {
    return bannerSlotId;
  }

  public static void setBannerSlotId(String id) {
    bannerSlotId = id;
  }
}
