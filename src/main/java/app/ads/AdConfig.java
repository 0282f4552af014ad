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
  /**
   * These ids stay null until they are set. The helpers read them at each call, so a later set
   * takes effect from the next ad.
   */
  private static String adAppId;
  private static String splashCodeId;
  private static String videoCodeId;
  private static String dialogCodeId;
  private static String bannerCodeId;

  public static String getAdAppId() {
    return adAppId;
  }

  public static void setAdAppId(String id) {
    adAppId = id;
  }

  public static String getSplashCodeId() {
    return splashCodeId;
  }

  public static void setSplashCodeId(String id) {
    splashCodeId = id;
  }

  public static String getVideoCodeId() {
    return videoCodeId;
  }

  public static void setVideoCodeId(String id) {
    videoCodeId = id;
  }

  public static String getDialogCodeId() {
    return dialogCodeId;
  }

  public static void setDialogCodeId(String id) {
    dialogCodeId = id;
  }

  public static String getBannerCodeId() {
    return bannerCodeId;
  }

  public static void setBannerCodeId(String id) {
    bannerCodeId = id;
  }
}
