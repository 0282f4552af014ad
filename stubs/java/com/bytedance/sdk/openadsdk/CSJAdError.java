// Stand-in for the ad SDK's error (not served).
package com.bytedance.sdk.openadsdk;

/** Stand-in for the ad SDK's error (not served): a code and a message. */
public abstract class CSJAdError {
  public abstract int getCode();

  public abstract String getMsg();
}
