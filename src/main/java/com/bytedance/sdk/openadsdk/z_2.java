/*
 * Extends e0_2 with three nested listeners: b_2 gets the z_2 instance plus progress and error
 * codes, a_2 is empty, and c_2 gets one int.
 */
package com.bytedance.sdk.openadsdk;

public interface z_2 extends e0_2 {
  interface b_2 {
    void a(z_2 ad);

    void b(z_2 ad);

    void c(z_2 ad);

    void d(z_2 ad);

    void e(z_2 ad);

    void onProgressUpdate(long current, long total);

    void onVideoError(int code, int extra);
  }

  interface a_2 {}

  interface c_2 {
    void a(int value);
  }
}
