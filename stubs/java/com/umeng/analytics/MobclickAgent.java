// Stand-in for Umeng's page statistics (see UMConfigure's stand-in).
package com.umeng.analytics;

/** Stand-in for Umeng's page statistics (see UMConfigure's stand-in). */
public class MobclickAgent {
  public enum PageMode {
    AUTO
  }

  private static PageMode pageMode;

  public static void setPageCollectionMode(PageMode mode) {
    pageMode = mode;
  }
}
