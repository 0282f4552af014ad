/*
 * Tests the 我的 page both as the fourth tab of MainActivity and as MineActivity on its own. While
 * signed out, the personal line, the VIP card and menu row 2 each lead to LoginIndexActivity, with
 * the "isBuy" extra telling the VIP entry apart. After VipTest.register, the name shows and the
 * rows open the account, about and policy pages, toggle personalised ads and start the online
 * service. The policy pages load the backend URL while it is reachable, and fall back to a bundled
 * asset plus a JavaScript call when it is not. The unread badge is filled by work scheduled on the
 * main looper, and assertPollingStopped checks that removing the fragment or destroying the
 * activity leaves nothing scheduled.
 */
package com.bz.ziti.diy.loginAndVip;

import static com.bz.ziti.diy.loginAndVip.AccountTesting.latestDialogText;
import static com.bz.ziti.diy.loginAndVip.AccountTesting.tap;
import static com.bz.ziti.diy.loginAndVip.AccountTesting.tapDialogText;
import static com.bz.ziti.diy.loginAndVip.AccountTesting.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.ads.AdConfig;
import app.ads.AdSdkHelper;
import app.login.SupportConfig;
import app.login.UrlConfig;
import com.bz.ziti.diy.activity.AboutUsActivity;
import com.bz.ziti.diy.activity.MainActivity;
import com.bz.ziti.diy.activity.PrivacyActivity;
import com.bz.ziti.diy.loginAndVip.ui.LoginIndexActivity;
import com.bz.ziti.diy.loginAndVip.ui.MineActivity;
import com.bz.ziti.diy.loginAndVip.ui.MineFragment;
import com.bz.ziti.diy.loginAndVip.ui.UserActivity;
import com.mobile.selfdom.reight.R;
import java.time.Duration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import testing.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
  @Rule
  public TestBackend backend = new TestBackend();

  @Test
  public void mineTabShowsTheUserAndOpensItsPages() {
    AdConfig.adSuppressed = false;
    MainActivity main = AccountTesting.openMine();
    TextView personal = main.findViewById(R.id.tv_personal);
    assertEquals("登录/注册", personal.getText().toString());
    tap(main, R.id.tv_personal);
    // The defaults are the opposite of the expected values, so a missing "isBuy" extra fails the
    // check.
    assertFalse(next(main, LoginIndexActivity.class).getBooleanExtra("isBuy", true));
    tap(main, R.id.cl_vip);
    assertTrue(next(main, LoginIndexActivity.class).getBooleanExtra("isBuy", false));
    tapRow(main, 2);
    // Row 2 also goes to the login while signed out.
    next(main, LoginIndexActivity.class);

    VipTest.register("mineuser");
    // The personal line is updated only after the main looper runs the pending work.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("mineuser", personal.getText().toString());
    tapRow(main, 0);
    next(main, UserActivity.class);

    // About us, with the service QQ the app fetched on its start.
    tapRow(main, 1);
    // Robolectric only records the start, so the about screen is built from the recorded intent.
    AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next(main, AboutUsActivity.class)).setup().get();
    assertEquals("V2.0.5", ((TextView) about.findViewById(R.id.tv_app_version)).getText().toString());
    assertEquals("客服QQ: " + SupportConfig.kefuQq, ((TextView) about.findViewById(R.id.tv_customer_service)).getText().toString());

    // Privacy policy and user agreement: from the backend, else the bundled pages filled in.
    String[] pages = {"privacy", "user"};
    String[] assets = {"privacy_policy.html", "user_agreement.html"};
    for (int type = 0; type < 2; type++) {
      // The backend page is baseUrl + "policy/" + page + "?app=" + the package name, e.g.
      // "policy/privacy?app=com.mobile.selfdom.reight".
      String url = UrlConfig.baseUrl + "policy/" + pages[type] + "?app=com.mobile.selfdom.reight";
      // Rows 3 and 4 open types 0 (privacy) and 1 (user agreement).
      ShadowWebView web = openPage(main, 3 + type, type, url);
      // A page from the backend gets no JavaScript call.
      assertNull(web.getLastEvaluatedJavascript());
    }
    UrlConfig.baseUrl = "http://127.0.0.1:1/";
    for (int type = 0; type < 2; type++) {
      ShadowWebView web = openPage(main, 3 + type, type, "file:///android_asset/" + assets[type]);
      // The bundled page is filled in by a JavaScript call, and which one depends on
      // AdSdkHelper.opNoticeState().
      assertTrue(web.getLastEvaluatedJavascript().startsWith(AdSdkHelper.opNoticeState() ? "setNotice('6." : "setVipContent('"));
    }

    // The personalised-ads switch.
    assertTrue(AdSdkHelper.isPersonalAdsOpen());
    // Each tap on row 5 flips the setting, so two taps bring it back on.
    tapRow(main, 5);
    assertFalse(AdSdkHelper.isPersonalAdsOpen());
    tapRow(main, 5);
    assertTrue(AdSdkHelper.isPersonalAdsOpen());

    // Online service without the permissions: a notice first, then the chat; its unread count shows.
    tapRow(main, 2);
    // Without the recording, camera and storage permissions, a notice comes first and must be
    // dismissed.
    assertTrue(latestDialogText().contains("录音、相机和存储权限"));
    tapDialogText("知道了");
    // Three seconds of looper time let the scheduled unread check run and fill the badge.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertEquals("1", unreadBadge(main).getText().toString());

    // the polling ends with the page
    for (Fragment page : main.getSupportFragmentManager().getFragments()) {
      if (page instanceof MineFragment) {
        // commitNow removes the fragment at once, so the check that follows sees its polling
        // already ended.
        main.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
      }
    }
    assertPollingStopped();
  }

  @Test
  public void mineScreenWorksAsAnActivity() {
    // The controller is kept so that the lifecycle can be driven to destroy at the end.
    ActivityController<MineActivity> controller = Robolectric.buildActivity(MineActivity.class).setup();
    MineActivity mine = controller.get();
    assertEquals("登录/注册", ((TextView) mine.findViewById(R.id.tv_personal)).getText().toString());
    RecyclerView menu = mine.findViewById(R.id.recycler_mine);
    // The activity's menu has five rows, while the tab's menu reaches row 5.
    assertEquals(5, menu.getAdapter().getItemCount());

    VipTest.register("mineuser2");
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("mineuser2", ((TextView) mine.findViewById(R.id.tv_personal)).getText().toString());
    // The permissions are granted up front, so the test goes on to the badge without a notice to
    // dismiss.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    tapRow(mine, 2);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertEquals(View.VISIBLE, unreadBadge(mine).getVisibility());
    assertEquals("1", unreadBadge(mine).getText().toString());
    // Drives the lifecycle in order through pause and stop to destroy, after which polling must
    // have ended.
    controller.pause().stop().destroy();
    assertPollingStopped();
  }

  /** Nothing is left to run on the main looper, however long it runs. */
  private static void assertPollingStopped() {
    // After ten seconds of looper time, Duration.ZERO from getNextScheduledTaskTime means that no
    // task is still scheduled.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
  }

  /** Taps a policy row and opens the page it starts; returns its web view once {@code url} is loaded. */
  private static ShadowWebView openPage(Activity from, int row, int type, String url) {
    tapRow(from, row);
    Intent intent = next(from, PrivacyActivity.class);
    // The default -1 is not a valid type, so a missing extra fails.
    assertEquals(type, intent.getIntExtra("type", -1));
    PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
    ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webView));
    TestBackend.waitFor(() -> url.equals(web.getLastLoadedUrl()));
    // The shadow web view loads nothing, so the page-finished callback is called by hand; that is
    // where a bundled page gets its JavaScript.
    web.getWebViewClient().onPageFinished(null, url);
    return web;
  }

  private static TextView unreadBadge(Activity activity) {
    RecyclerView menu = activity.findViewById(R.id.recycler_mine);
    // The badge sits in row 2's view, so that row must be bound.
    return menu.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_menu_unread);
  }

  private static Intent next(Activity from, Class<?> type) {
    // getNextStartedActivity takes the intent off the recorded starts, so each call checks the
    // next start.
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    return intent;
  }
}
