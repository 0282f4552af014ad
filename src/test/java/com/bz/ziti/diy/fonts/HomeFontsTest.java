package com.bz.ziti.diy.fonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import app.ads.AdConfig;
import app.ads.BaseAdActivity;
import com.bz.ziti.diy.adapter.FontsAdapter;
import com.bz.ziti.diy.fragment.HomeFragment;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.mobile.selfdom.reight.R;
import java.io.File;
import java.util.Collections;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import testing.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class HomeFontsTest {
  @Rule public TestBackend backend = new TestBackend();

  /**
   * Static ad fields outlive a single test, so they are set back here so that later tests start
   * with ads suppressed and no time recorded for a last ad.
   */
  @After
  public void adsOff() {
    AdConfig.adSuppressed = true;
    BaseAdActivity.lastAdShownTime = 0;
  }

  static FontsAdapter adapter(RecyclerView list) {
    return (FontsAdapter) list.getAdapter();
  }

  private static File file(RecyclerView list, int position) {
    return new File(FontsUi.downloads(), adapter(list).getItem(position).getFileName());
  }

  /** Taps row {@code position} of the 首页 font list, or its download button. */
  static void click(RecyclerView list, int position, boolean button) {
    list.scrollToPosition(position);
    // A view holder for the row exists only after the list has laid out the scrolled position, so
    // it is read only once it appears.
    TestBackend.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
    android.view.View row = list.findViewHolderForAdapterPosition(position).itemView;
    (button ? row.findViewById(R.id.iv_item3) : row).performClick();
  }

  @Test
  public void fromTheStartAllGrowsThroughTheCategoriesAndFontsDownload() {
    FontsUi.allowStorage(true);
    RecyclerView list = FontsUi.openTab(0).findViewById(R.id.fonts);
    // Opening the tab is expected to switch ads on, because the fourth row's download goes through
    // an ad.
    assertFalse(AdConfig.adSuppressed);
    // "全部" starts with 黑体 and pages through the other nine categories, one font each
    TestBackend.waitFor(() -> adapter(list).getData().size() >= 4);
    assertEquals("JianYueHei.ttf", adapter(list).getItem(3).getFileName());
    // the user pulls up at the end of the list until it says there is no more
    TestBackend.waitFor(() -> {
      list.scrollToPosition(adapter(list).getItemCount() - 1);
      return adapter(list).getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End;
    });
    // 13 = the four 黑体 rows of the first page + one font for each of the nine other categories.
    assertEquals(13, adapter(list).getData().size());
    assertEquals("PinYinXueXi.ttf", adapter(list).getItem(12).getFileName());

    // the row's button: the first three rows straight on, the 4th on through the blank ad first
    click(list, 0, true);
    TestBackend.waitFor(() -> file(list, 0).exists() && FontsUi.dialogTexts().contains("下载成功"));
    click(list, 3, true);
    FontsUi.watchAd();
    // Earlier "下载成功" texts stay in the list, so the count (2 here, 3 below) is what shows that
    // this particular download finished.
    TestBackend.waitFor(() -> file(list, 3).exists() && Collections.frequency(FontsUi.dialogTexts(), "下载成功") == 2);
    for (int row : new int[] {0, 3}) {
      // A downloaded row's button is disabled. Row 1 has not been downloaded, so its button stays
      // enabled.
      TestBackend.waitFor(() -> !list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_item3).isEnabled());
    }
    assertTrue(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_item3).isEnabled());

    // a tap on a row not downloaded downloads it
    click(list, 1, false);
    TestBackend.waitFor(() -> file(list, 1).exists() && Collections.frequency(FontsUi.dialogTexts(), "下载成功") == 3);
    assertTrue(FontsUi.dialogTexts().contains("正在下载字体…"));
  }

  @Test
  public void failuresWriteNothingAndAreTold() {
    HomeFragment home = FontsUi.show(new HomeFragment());
    RecyclerView list = home.requireView().findViewById(R.id.fonts);
    TestBackend.waitFor(() -> adapter(list).getData().size() >= 4);

    // storage denied on the settings page
    FontsUi.allowStorage(false);
    click(list, 0, true);
    FontsUi.clickDialogButton("授权");
    ShadowActivity host = shadowOf(home.requireActivity());
    TestBackend.waitFor(() -> host.peekNextStartedActivityForResult() != null);
    // Cancelling on the settings page counts as a denial. It is told by a toast, and no file is
    // written.
    host.receiveResult(host.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
    TestBackend.waitFor(() -> "未授予权限，会导致功能无法使用".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(file(list, 0).exists());

    // the store can't be reached: the download fails, the list can't load
    backend.server.stop();
    FontsUi.allowStorage(true);
    click(list, 1, false);
    TestBackend.waitFor(() -> FontsUi.dialogTexts().contains("下载失败，请检查网络是否异常"));
    assertFalse(file(list, 1).exists());
    // A new fragment makes the list load run again against the stopped server.
    HomeFragment offline = FontsUi.show(new HomeFragment());
    TestBackend.waitFor(() -> FontsUi.texts(offline.requireView()).contains("网络异常，加载失败"));
    assertTrue(adapter(offline.requireView().findViewById(R.id.fonts)).getData().isEmpty());
  }
}
