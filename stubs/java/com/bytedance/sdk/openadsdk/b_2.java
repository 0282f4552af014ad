// Stand-in for the ad SDK's ad slot (not served).
package com.bytedance.sdk.openadsdk;

/** Stand-in for the ad SDK's ad slot (not served): the slot id and the sizes asked for. */
public class b_2 {
  private String codeId;
  private float expressWidth;
  private float expressHeight;
  private int imageWidth;
  private int imageHeight;

  public String getCodeId() {
    return codeId;
  }

  /** Builder of a slot. */
  public static class b_3 {
    private final b_2 slot = new b_2();

    /** Sets the slot id. */
    public b_3 g(String codeId) {
      slot.codeId = codeId;
      return this;
    }

    /** Sets the accepted view size in dp. */
    public b_3 i(float width, float height) {
      slot.expressWidth = width;
      slot.expressHeight = height;
      return this;
    }

    /** Sets the accepted image size in px. */
    public b_3 l(int width, int height) {
      slot.imageWidth = width;
      slot.imageHeight = height;
      return this;
    }

    /** The slot. */
    public b_2 a() {
      return slot;
    }
  }
}
