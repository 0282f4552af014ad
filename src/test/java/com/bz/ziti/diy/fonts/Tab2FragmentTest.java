/*
 * Drives the downloaded-fonts tab, both inside MainActivity and as a bare Tab2Fragment, against
 * the font files the tests place with FontsUi.downloaded. In the first test two of the three
 * placed files become rows. A preview that deletes its font removes the row once its result
 * reaches the host. Installing writes a .hwt zip under Huawei/Themes and opens ApplyHelpActivity,
 * and a confirmed delete removes the font, its theme and the row. The second test covers missing
 * storage permission: the tab shows a notice and a button that leads through two dialogs to the
 * all-files-access settings page. A denial is told by a toast and the list stays empty, while a
 * grant loads it.
 */
package com.bz.ziti.diy.fonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import androidx.recyclerview.widget.RecyclerView;
import app.ads.AdConfig;
import com.bz.ziti.diy.activity.ApplyHelpActivity;
import com.bz.ziti.diy.activity.FontPreviewActivity;
import com.bz.ziti.diy.activity.MainActivity;
import com.bz.ziti.diy.adapter.DownloadAdapter;
import com.bz.ziti.diy.fragment.Tab2Fragment;
import com.mobile.selfdom.reight.R;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import testing.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class Tab2FragmentTest {
  @Rule public TestBackend backend = new TestBackend();

  /**
   * AdConfig.adSuppressed is static and outlives the test, so it is set back after each one.
   */
  @After
  public void adsOff() {
    AdConfig.adSuppressed = true;
  }

  private static DownloadAdapter adapter(RecyclerView list) {
    return (DownloadAdapter) list.getAdapter();
  }

  /**
   * Unlike HomeFontsTest.click this does not scroll; it only waits until the row at position is
   * bound, which holds for the few rows used here.
   */
  private static void clickRow(RecyclerView list, int position, int id) {
    TestBackend.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
    list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
  }

  @Test
  public void fromTheStartListsFontsWithIconsThenPreviewsInstallsAndDeletes() throws Exception {
    FontsUi.allowStorage(true);
    File kept = FontsUi.downloaded("DengKuanHei.ttf");
    File previewed = FontsUi.downloaded("CuHei.ttf");
    // A third downloaded font; the size check below expects only two rows from the three files.
    FontsUi.downloaded("NoIcon.ttf");
    MainActivity main = FontsUi.openTab(1);
    RecyclerView list = main.findViewById(R.id.recycler_download);
    TestBackend.waitFor(() -> adapter(list) != null && adapter(list).getData().size() == 2);
    assertTrue(FontsUi.texts(list).contains("DengKuanHei"));
    // The test does not rely on the row order, so it picks the index that is not kept: kept at 0
    // gives 1, anything else gives 0.
    int other = adapter(list).getData().indexOf(kept) == 0 ? 1 : 0;
    ShadowActivity host = shadowOf(main);

    // preview of a row: the font deleted there (RESULT_OK) takes its row along
    clickRow(list, other, R.id.iv_item2);
    // The preview is started for a result; Robolectric only records it, so the screen is built
    // from that intent by hand below.
    ShadowActivity.IntentForResult preview = host.getNextStartedActivityForResult();
    FontPreviewActivity screen = Robolectric.buildActivity(FontPreviewActivity.class, preview.intent).setup().get();
    assertEquals("CuHei", FontsUi.title(screen));
    // The preview's download button deletes the font there once "确定" confirms it.
    screen.findViewById(R.id.qib_download).performClick();
    FontsUi.clickDialogButton("确定");
    assertTrue(screen.isFinishing());
    assertFalse(previewed.exists());
    // The preview's result code goes back to the host as the system would deliver it; clearing the
    // recorded starts keeps the install check below from seeing the preview's intent.
    host.receiveResult(preview.intent, shadowOf(screen).getResultCode(), null);
    host.clearNextStartedActivities();
    TestBackend.waitFor(() -> adapter(list).getData().size() == 1);

    // install: the theme file is built from the template, the pictures and the font
    clickRow(list, 0, R.id.iv_item3);
    // The help screen is started with a plain start, not for a result.
    TestBackend.waitFor(() -> host.peekNextStartedActivity() != null);
    Intent help = host.getNextStartedActivity();
    assertEquals(ApplyHelpActivity.class.getName(), help.getComponent().getClassName());
    assertEquals("安装成功", FontsUi.title(Robolectric.buildActivity(ApplyHelpActivity.class, help).setup().get()));
    // The theme file is named after the font without its .ttf extension.
    File theme = new File(Environment.getExternalStorageDirectory(), "Huawei/Themes/DengKuanHei.hwt");
    try (ZipFile zip = new ZipFile(theme)) {
      assertTrue(zip.getEntry("preview/preview_fonts_0_50.png").getSize() > 0);
      assertTrue(zip.getEntry("fonts/pic_font_default.jpg").getSize() > 0);
      // The font goes into the theme byte for byte under a fixed name, so its stored size equals
      // the source file's length.
      assertEquals(kept.length(), zip.getEntry("fonts/DroidSansChinese.ttf").getSize());
      String description = new String(zip.getInputStream(zip.getEntry("description.xml")).readAllBytes(), StandardCharsets.UTF_8);
      assertTrue(description.contains("<title>DengKuanHei</title>"));
    }

    // delete with confirm: the font and its theme go, and so does the row
    clickRow(list, 0, R.id.iv_item4);
    FontsUi.clickDialogButton("确定");
    assertFalse(kept.exists());
    assertFalse(theme.exists());
    // No waitFor here: the row is already gone right after the confirm.
    assertEquals(0, adapter(list).getData().size());
  }

  /**
   * The view is looked up again on each call, so the list always belongs to the fragment's current
   * view.
   */
  private static RecyclerView list(Tab2Fragment tab) {
    return tab.requireView().findViewById(R.id.recycler_download);
  }

  @Test
  public void withoutPermissionTheButtonAsksAndADenialIsTold() throws Exception {
    FontsUi.allowStorage(false);
    FontsUi.downloaded("CuHei.ttf");
    Tab2Fragment tab = FontsUi.show(new Tab2Fragment());
    // Without storage, the tab shows this notice in place of the list.
    assertTrue(FontsUi.texts(tab.requireView()).contains("未授予存储权限，无法读取已下载的字体"));
    ShadowActivity host = shadowOf(tab.requireActivity());

    // The first pass denies and the second grants, through the same taps.
    for (boolean grant : new boolean[] {false, true}) {
      // The button leads through two dialogs, "确定" and then "授权", before the settings page opens.
      FontsUi.find(tab.requireView(), "授予权限").performClick();
      FontsUi.clickDialogButton("确定");
      FontsUi.clickDialogButton("授权");
      TestBackend.waitFor(() -> host.peekNextStartedActivityForResult() != null);
      Intent settings = host.getNextStartedActivityForResult().intent;
      assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
      // The settings page always returns RESULT_CANCELED here; the outcome follows the storage
      // state set just before it returns.
      FontsUi.allowStorage(grant);
      host.receiveResult(settings, Activity.RESULT_CANCELED, null);
      TestBackend.waitFor(() -> true);
      if (!grant) {
        assertEquals("未授予权限，会导致功能无法使用", ShadowToast.getTextOfLatestToast());
        // After the denial, the three placed... the placed font is not listed.
        assertEquals(0, adapter(list(tab)).getData().size());
      }
    }
    // back from the settings page with the permission: the list is loaded
    TestBackend.waitFor(() -> adapter(list(tab)).getData().size() == 1);
  }
}
