package utils;

import android.os.SystemClock;

/** Drops a tap that follows the previous one too closely. */
public final class ClickUtils {
  private static final long MIN_INTERVAL = 500;
  private static long lastClickTime;

  private ClickUtils() {
  }

  public static boolean isFastClick() {
    long now = SystemClock.elapsedRealtime();
    // A value of 0 means no tap yet, so the first tap always passes. With taps at 1000 and 1400
    // ms, the second is dropped.
    boolean fast = lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL;
    // A dropped tap also moves the timestamp, so taps every 400 ms are all dropped after the
    // first.
    lastClickTime = now;
    return fast;
  }
}
