/*
 * Abstract Dialog subclass whose single protected constructor passes a null context up to Dialog.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;

import com.lorradex.annotation.ApiLevels;

@ApiLevels({0, 107, 108, 109, 1212})
public abstract class x_2 extends Dialog {

  protected x_2() {
    super(null);
  }
}
