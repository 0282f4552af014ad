package com.bz.ziti.diy.fonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.bz.ziti.diy.activity.FontPreviewActivity;
import com.bz.ziti.diy.adapter.FontsAdapter;
import com.bz.ziti.diy.fragment.HomeFragment;
import com.bz.ziti.diy.util.oss.OssFile;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.mobile.selfdom.reight.R;
import java.io.File;
import java.util.Collections;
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

  private static RecyclerView list(HomeFragment home) {
    return home.requireView().findViewById(R.id.fonts);
  }

  private static FontsAdapter adapter(HomeFragment home) {
    return (FontsAdapter) list(home).getAdapter();
  }

  private static File file(HomeFragment home, int position) {
    return new File(FontsUi.downloads(), adapter(home).getItem(position).getFileName());
  }

  private static void click(HomeFragment home, int position, boolean button) {
    list(home).scrollToPosition(position);
    TestBackend.waitFor(() -> list(home).findViewHolderForAdapterPosition(position) != null);
    android.view.View row = list(home).findViewHolderForAdapterPosition(position).itemView;
    (button ? row.findViewById(R.id.iv_item3) : row).performClick();
  }

  @Test
  public void allGrowsThroughTheCategoriesAndFontsDownloadAndPreview() {
    HomeFragment home = FontsUi.show(new HomeFragment());
    // "全部" starts with 黑体 and pages through the other nine categories, one font each
    TestBackend.waitFor(() -> adapter(home).getData().size() >= 4);
    assertEquals("JianYueHei.ttf", adapter(home).getItem(3).getFileName());
    // the user pulls up at the end of the list until it says there is no more
    TestBackend.waitFor(() -> {
      list(home).scrollToPosition(adapter(home).getItemCount() - 1);
      return adapter(home).getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End;
    });
    assertEquals(13, adapter(home).getData().size());
    assertEquals("PinYinXueXi.ttf", adapter(home).getItem(12).getFileName());

    // the row's button: first rows straight on, later rows through the ad flow; then permission
    for (int position : new int[] {0, 5}) {
      click(home, position, true);
      int row = position;
      TestBackend.waitFor(() -> file(home, row).exists() && FontsUi.dialogTexts().contains("下载成功"));
      TestBackend.waitFor(() -> !list(home).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_item3).isEnabled());
    }

    // a tap on a downloaded row previews it, on another row downloads it
    ShadowActivity host = shadowOf(home.requireActivity());
    click(home, 0, false);
    Intent preview = host.getNextStartedActivity();
    assertEquals(FontPreviewActivity.class.getName(), preview.getComponent().getClassName());
    assertEquals(adapter(home).getItem(0).getFileId(), ((OssFile) preview.getParcelableExtra("OssFile")).getFileId());
    click(home, 1, false);
    TestBackend.waitFor(() -> file(home, 1).exists() && Collections.frequency(FontsUi.dialogTexts(), "下载成功") == 3);
  }

  @Test
  public void failuresWriteNothingAndAreTold() {
    HomeFragment home = FontsUi.show(new HomeFragment());
    TestBackend.waitFor(() -> adapter(home).getData().size() >= 4);

    // storage denied on the settings page
    FontsUi.allowStorage(false);
    click(home, 0, true);
    FontsUi.clickDialogButton("授权");
    ShadowActivity host = shadowOf(home.requireActivity());
    TestBackend.waitFor(() -> host.peekNextStartedActivityForResult() != null);
    host.receiveResult(host.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
    TestBackend.waitFor(() -> "未授予权限，会导致功能无法使用".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(file(home, 0).exists());

    // the store can't be reached: the download fails, the list can't load
    backend.server.stop();
    FontsUi.allowStorage(true);
    click(home, 1, false);
    TestBackend.waitFor(() -> FontsUi.dialogTexts().contains("下载失败，请检查网络是否异常"));
    assertFalse(file(home, 1).exists());
    HomeFragment offline = FontsUi.show(new HomeFragment());
    TestBackend.waitFor(() -> FontsUi.texts(offline.requireView()).contains("网络异常，加载失败"));
    assertTrue(adapter(offline).getData().isEmpty());
  }
}
