/*
 * Writes a HomeItemModel to a Parcel, rewinds it and reads it back through CREATOR. It checks that
 * the text fields survive and that an icon name with no matching resource loads as 0.
 */
package com.bz.ziti.diy.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeItemModelTest {
  @Test
  public void parcelRoundTripKeepsFieldsAndMissingIconIsZero() {
    HomeItemModel item = new HomeItemModel("nosuchicon", 3, "标题", "Title", "font");
    Parcel parcel = Parcel.obtain();
    item.writeToParcel(parcel, 0);
    // Rewinding to 0 is needed; without it createFromParcel would start reading after the written
    // data.
    parcel.setDataPosition(0);
    HomeItemModel copy = HomeItemModel.CREATOR.createFromParcel(parcel);
    assertEquals("标题", copy.getTitle());
    assertEquals("Title", copy.getTitleEn());
    assertEquals("font", copy.getType());
    assertEquals(0, copy.loadIcon());
  }
}
