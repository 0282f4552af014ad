package com.bz.ziti.diy.fonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import app.ads.AdConfig;
import app.ads.BaseAdActivity;
import com.bz.ziti.diy.activity.ApplyHelpActivity;
import com.bz.ziti.diy.activity.FontPreviewActivity;
import com.bz.ziti.diy.activity.MainActivity;
import com.bz.ziti.diy.util.oss.OssFile;
import com.mobile.selfdom.reight.R;
import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import testing.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class FontPreviewActivityTest {
  @Rule public TestBackend backend = new TestBackend();

  /**
   * Static fields keep their values between tests, so ads are switched off and the last-shown time
   * cleared after each one.
   */
  @After
  public void adsOff() {
    AdConfig.adSuppressed = true;
    BaseAdActivity.lastAdShownTime = 0;
  }

  private static FontPreviewActivity open(Intent intent) {
    return Robolectric.buildActivity(FontPreviewActivity.class, intent).setup().get();
  }

  private static FontPreviewActivity openStored(String name, String category) {
    // Stored under 字体/<category>/<name>.ttf. The file name keeps its .ttf ending.
    return open(FontPreviewActivity.IntentFactory.newOssFileIntent(RuntimeEnvironment.getApplication(),
        new OssFile(name + ".ttf", "字体/" + category + "/" + name + ".ttf")));
  }

  private static File theme(String name) {
    return new File(Environment.getExternalStorageDirectory(), "Huawei/Themes/" + name + ".hwt");
  }

  /** Clicks a button of the screen and grants the storage dialog's request. */
  private static void clickAndConfirm(Activity activity, int id) {
    activity.findViewById(id).performClick();
    FontsUi.clickDialogButton("确定");
  }

  @Test
  public void openedFromADownloadedRowInstallsDeletesAndDownloadsAgain() throws Exception {
    File file = FontsUi.downloaded("CuHei.ttf");
    MainActivity main = FontsUi.openTab(0);
    RecyclerView list = main.findViewById(R.id.fonts);
    // Waits for at least four rows. Row 1 must be the downloaded CuHei.ttf.
    TestBackend.waitFor(() -> HomeFontsTest.adapter(list).getData().size() >= 4);
    assertEquals("CuHei.ttf", HomeFontsTest.adapter(list).getItem(1).getFileName());
    HomeFontsTest.click(list, 1, false);
    FontPreviewActivity activity = open(shadowOf(main).getNextStartedActivity());
    assertEquals("CuHei", FontsUi.title(activity));
    ShadowActivity shadow = shadowOf(activity);

    // install: the ad first (ads are on from the start), then the storage dialog, then the theme
    activity.findViewById(R.id.qib_install).performClick();
    FontsUi.watchAd();
    FontsUi.clickDialogButton("确定");
    // The help screen starts only after the theme is written, so waiting for it orders the file
    // check that follows.
    TestBackend.waitFor(() -> shadow.peekNextStartedActivity() != null);
    Intent help = shadow.getNextStartedActivity();
    assertEquals(ApplyHelpActivity.class.getName(), help.getComponent().getClassName());
    assertTrue(theme("CuHei").exists());
    ApplyHelpActivity helpScreen = Robolectric.buildActivity(ApplyHelpActivity.class, help).setup().get();
    assertEquals("安装成功", FontsUi.title(helpScreen));

    // delete with confirm: font and theme go, the screen stays to download the store's file again
    clickAndConfirm(activity, R.id.qib_download);
    assertFalse(file.exists());
    assertFalse(theme("CuHei").exists());
    assertTrue(FontsUi.dialogTexts().contains("删除成功"));
    assertFalse(activity.isFinishing());

    // the ad showed lately, so the download goes straight to the storage dialog
    clickAndConfirm(activity, R.id.qib_download);
    TestBackend.waitFor(() -> FontsUi.dialogTexts().contains("下载成功"));
    assertTrue(FontsUi.dialogTexts().contains("正在下载字体…"));
    // The length of the served file differs from the copy made by downloaded(), which shows the
    // new download replaced the deleted font.
    assertEquals(new File("/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf").length(), file.length());
    // the storage grant was at hand, so the request ended at once and its popup never shows
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    assertFalse(FontsUi.permissionPopupShown());
    // download alone installs nothing
    assertNull(shadow.peekNextStartedActivity());
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void failuresWriteNothingAndAreTold() throws Exception {
    // the store has no such file: the screen opens all the same, the download fails and leaves nothing
    FontPreviewActivity missing = openStored("Missing", "黑体");
    // The screen opens even for a missing file. The failure shows only on download and leaves no
    // partial file.
    clickAndConfirm(missing, R.id.qib_download);
    TestBackend.waitFor(() -> FontsUi.dialogTexts().contains("下载失败，请检查网络是否异常"));
    assertFalse(new File(FontsUi.downloads(), "Missing.ttf").exists());

    // permission denied on the settings page: nothing is downloaded, the user is told
    FontsUi.allowStorage(false);
    FontPreviewActivity denied = openStored("KeAiYuan", "圆体");
    clickAndConfirm(denied, R.id.qib_download);
    // 授权 opens the settings page. Its result comes back as RESULT_CANCELED with the switch still
    // off.
    FontsUi.clickDialogButton("授权");
    ShadowActivity shadow = shadowOf(denied);
    TestBackend.waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
    shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
    // Cleared so that later checks for started activities see nothing left from this step.
    shadow.clearNextStartedActivities();
    TestBackend.waitFor(() -> "未授予权限，会导致功能无法使用".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(new File(FontsUi.downloads(), "KeAiYuan.ttf").exists());

    // the theme folder can't be written: the install fails and says so
    FontsUi.allowStorage(true);
    File themes = new File(Environment.getExternalStorageDirectory(), "Huawei/Themes");
    themes.getParentFile().mkdirs();
    // A plain file now sits where the Themes folder belongs, so no directory can be made there and
    // the install must fail.
    assertTrue(themes.createNewFile());
    File font = FontsUi.downloaded("CuHei.ttf");
    FontPreviewActivity install = open(FontPreviewActivity.IntentFactory.newPathIntent(RuntimeEnvironment.getApplication(), font.getPath()));
    clickAndConfirm(install, R.id.qib_install);
    TestBackend.waitFor(() -> FontsUi.dialogTexts().contains("安装到主题失败"));
    assertNull(shadowOf(install).peekNextStartedActivity());

    // nor can the pictures: no picture that failed is announced to the media store
    Set<String> announced = new HashSet<>(ShadowMediaScannerConnection.getSavedPaths());
    File temp = new File(RuntimeEnvironment.getApplication().getCacheDir(), "temp");
    // Expects temp to exist as a folder after the first install. listFiles returns null otherwise.
    for (File picture : temp.listFiles()) {
      assertTrue(picture.delete());
    }
    // temp becomes a plain file, so no picture can be written into it.
    assertTrue(temp.delete() && temp.createNewFile());
    clickAndConfirm(install, R.id.qib_install);
    // Two failure dialogs: the earlier one and this one.
    TestBackend.waitFor(() -> Collections.frequency(FontsUi.dialogTexts(), "安装到主题失败") == 2);
    assertEquals(announced, ShadowMediaScannerConnection.getSavedPaths());
  }
}
