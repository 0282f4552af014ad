// Stand-in for Umeng's analytics set-up.
package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for Umeng's analytics set-up: the served SDK (common 9.5.6) fails the JVM's bytecode
 * verifier under Robolectric. Keeps what it is told; sends nothing.
 */
public class UMConfigure {
  public static final int DEVICE_TYPE_PHONE = 1;
  private static String appKey;
  private static String channel;
  private static boolean policyGranted;
  private static boolean initialized;

  public static void preInit(Context context, String key, String channelName) {
    appKey = key;
    channel = channelName;
  }

  public static void submitPolicyGrantResult(Context context, boolean granted) {
    policyGranted = granted;
  }

  /** Starts analytics; only after the privacy policy was agreed to. */
  public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
    preInit(context, key, channelName);
    initialized = policyGranted;
  }
}
