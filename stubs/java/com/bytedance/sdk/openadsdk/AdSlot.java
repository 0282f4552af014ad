// Stand-in for the ad SDK's ad slot (not served).
package com.bytedance.sdk.openadsdk;

/** Stand-in for the ad SDK's ad slot (not served): the slot id and the sizes asked for. */
public class AdSlot {
  private String codeId;
  private float expressWidth;
  private float expressHeight;
  private int imageWidth;
  private int imageHeight;

  public String getCodeId() {
    return codeId;
  }

  /** Builder of a slot. */
  public static class Builder {
    private final AdSlot slot = new AdSlot();

    /** Sets the slot id. */
    public Builder setCodeId(String codeId) {
      slot.codeId = codeId;
      return this;
    }

    /** Sets the accepted view size in dp. */
    public Builder setExpressViewAcceptedSize(float width, float height) {
      slot.expressWidth = width;
      slot.expressHeight = height;
      return this;
    }

    /** Sets the accepted image size in px. */
    public Builder setImageAcceptedSize(int width, int height) {
      slot.imageWidth = width;
      slot.imageHeight = height;
      return this;
    }

    /** The slot. */
    public AdSlot build() {
      return slot;
    }
  }
}
