/*
 * Abstract base whose subclasses must answer the four boolean methods a, h, l and n. Every other
 * method has a default: null from the string, SdkOption, m_2 and map getters, and true from the
 * other booleans, so a subclass overrides only what differs.
 */
package com.bytedance.sdk.openadsdk;

import adsdk.SdkOption;

import com.lorradex.annotation.ApiLevels;

import java.util.Map;

@ApiLevels({0, 107, 108, 109, 1712})
public abstract class w_2 {
  public abstract boolean a();

  public String b() {
    return null;
  }

  public String c() {
    return null;
  }

  public String d() {
    return null;
  }

  public String e() {
    return null;
  }

  public SdkOption f() {
    return null;
  }

  public m_2 g() {
    return null;
  }

  public abstract boolean h();

  public boolean i() {
    return true;
  }

  public boolean j() {
    return true;
  }

  public boolean k() {
    return true;
  }

  public abstract boolean l();

  public boolean m() {
    return true;
  }

  public abstract boolean n();

  public Map<String, Object> o() {
    return null;
  }
}
