/*
 * Callback interface with two methods, a and b, which take no arguments and return nothing.
 */
package com.bytedance.sdk.openadsdk;

public interface y_2 {

  void a();

  void b();
}
