/*
 * Robolectric tests drive the app's start flow against the local HTTP server that the TestBackend
 * rule starts for each test. The flow covered is the privacy dialog of StartActivity, then
 * LauncherActivity, then MainActivity with its tabs and banner. The tests also check ad settings
 * read from the server, what happens when the ad-config path fails, and the update dialog and
 * switches fetched by MainActivity. Server state is set through the public static fields of
 * CoreRoutes after the rule has started the server. The @After hook and the rule both clear static
 * app state, so no test depends on the order tests run in.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.ads.AdConfig;
import app.login.SupportConfig;
import app.login.UserManager;
import backend.CoreRoutes;
import com.bz.ziti.diy.activity.LauncherActivity;
import com.bz.ziti.diy.activity.MainActivity;
import com.bz.ziti.diy.activity.StartActivity;
import com.bz.ziti.diy.loginAndVip.model.ApiModel;
import com.bz.ziti.diy.util.CheckVersionUtils;
import com.bz.ziti.diy.util.FuncSwitchUtils;
import com.mobile.selfdom.reight.R;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import testing.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
  /**
   * Before each test the rule clears static user, click and ad state and starts a server on a free
   * loopback port. It also points UrlConfig.baseUrl at that server, and it stops the server after
   * the test.
   */
  @Rule public TestBackend backend = new TestBackend();

  /**
   * Static fields outlive a test, and adConfigComesFromTheStandIn leaves ads on, so ads are
   * switched off and the user cleared here.
   */
  @After
  public void adsOffAndLoggedOut() {
    AdConfig.adSuppressed = true;
    UserManager.getInstance().updateUser(null);
  }

  @Test
  public void firstStartAsksPrivacyThenMainWithFourTabs_laterStartsSkipIt() {
    StartActivity start = StartApp.launch();
    Dialog privacy = ShadowDialog.getLatestDialog();
    assertTrue(privacy.isShowing());
    // The texts are joined with "|" so that a failed assertion prints everything the dialog
    // showed.
    String text = String.join("|", StartApp.visibleTexts(privacy.getWindow().getDecorView()));
    assertTrue(text, text.contains("《隐私政策》") && text.contains("《用户协议》"));
    TextView content = privacy.findViewById(R.id.tv_privacy_content);
    // The test expects the content text to hold both policy links as clickable spans, in order.
    // Clicking span 0 and span 1 must start a page whose "type" extra equals that index.
    ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
    for (int type = 0; type < 2; type++) {
      links[type].onClick(content);
      assertEquals(type, shadowOf(start).getNextStartedActivity().getIntExtra("type", -1));
    }
    privacy.findViewById(R.id.tv_agree).performClick();
    assertTrue(start.isFinishing());
    Intent next = shadowOf(start).getNextStartedActivity();
    assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());

    // The launcher is built from the intent StartActivity sent, so it receives that intent's
    // extras.
    LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, next).setup().get();
    next = StartApp.runUntilNextScreen(launcher);
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
    MainActivity main = controller.get();
    assertEquals(Arrays.asList("首页", "字体", "颜文字", "我的"),
        StartApp.visibleTexts(main.findViewById(R.id.tabs)));
    ViewGroup banner = main.findViewById(R.id.bannerView);
    // The banner fills in asynchronously. waitFor idles the main looper until the banner has one
    // child and fails after 10 s.
    TestBackend.waitFor(() -> banner.getChildCount() == 1);
    ApiModel.User vip = new ApiModel.User();
    vip.setIsVip(1);
    UserManager.getInstance().updateUser(vip);
    // Pausing and resuming makes MainActivity act on the new VIP user. The expected result is that
    // the banner's ad view is removed.
    controller.pause().resume();
    assertEquals(0, banner.getChildCount());

    // Shown dialogs are counted because getLatestDialog would still return the first privacy
    // dialog. An unchanged count proves that the second launch showed none.
    int dialogs = ShadowDialog.getShownDialogs().size();
    StartActivity again = StartApp.launch();
    assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    assertTrue(again.isFinishing());
    assertEquals(LauncherActivity.class.getName(),
        shadowOf(again).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void disagreeClosesTheApp() {
    StartActivity start = StartApp.launch();
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();
    assertTrue(start.isFinishing());
    // No intent was started, so disagreeing leads nowhere.
    assertNull(shadowOf(start).getNextStartedActivity());
    // Agreement was never recorded, so the next launch asks again.
    assertTrue(StartApp.launch() != null && ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void adConfigComesFromTheStandIn() {
    // Keys are package name, ".", channel. CoreRoutes.register refills this map whenever a server
    // starts, so it must be edited after the rule's before().
    CoreRoutes.AdApp app = CoreRoutes.adApps.get("com.mobile.selfdom.reight.huawei");
    // The value is distinct from the default "local-splash", so seeing it in AdConfig proves it
    // came from the server.
    app.splashCodeId = "splash-42";
    SupportConfig.kefuLoaded = false;
    LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
    TestBackend.waitFor(() -> "splash-42".equals(AdConfig.getSplashCodeId()));
    assertFalse(AdConfig.adSuppressed);
    View container = launcher.findViewById(R.id.splash_container);
    TestBackend.waitFor(() -> {
      // idle() alone runs only tasks that are already due. Advancing the main looper's clock by
      // 100 ms on each pass also lets delayed posts run.
      org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
      return container.getVisibility() == View.VISIBLE;
    });
    assertEquals(MainActivity.class.getName(),
        StartApp.runUntilNextScreen(launcher).getComponent().getClassName());
    assertTrue(SupportConfig.kefuLoaded && !SupportConfig.kefuQq.isEmpty());

    // With closeAd set, the server reports 1 for closeAd. The launcher must then suppress ads and
    // hide the splash container.
    app.closeAd = true;
    launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
    assertEquals(MainActivity.class.getName(),
        StartApp.runUntilNextScreen(launcher).getComponent().getClassName());
    assertTrue(AdConfig.adSuppressed);
    assertEquals(View.GONE, launcher.findViewById(R.id.splash_container).getVisibility());
  }

  @Test
  public void standInDownMeansThreeTriesThenOn() {
    // The route runs on the server's thread, so the count is kept in an atomic.
    AtomicInteger tries = new AtomicInteger();
    // This replaces the default ad-config route. The thrown exception makes the server answer
    // status 500 on every request.
    backend.server.route("api/queryAdIdByPackage", form -> {
      tries.incrementAndGet();
      throw new IllegalStateException("down");
    });
    LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
    assertEquals(MainActivity.class.getName(),
        StartApp.runUntilNextScreen(launcher).getComponent().getClassName());
    // The launcher gives up after exactly three failed requests and still opens MainActivity.
    assertEquals(3, tries.get());
  }

  @Test
  public void updateDialogOnlyWhenANewerVersionIsOffered_switchesFetched() {
    // The server offers an update only when the versionCode sent is below this value. At 206 the
    // app's own code is expected to be lower, so the dialog appears.
    CoreRoutes.release.versionCode = 206;
    CoreRoutes.release.versionName = "2.0.6";
    CoreRoutes.release.renewContent = "修复已知问题";
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    String shown = String.join("|", StartApp.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    assertTrue(shown, shown.startsWith("版本更新") && shown.contains("|更新版本：2.0.6\n修复已知问题|以后再说|立即更新"));
    // CoreRoutes seeds the "huawei" switches with payReferer equal to the server's base URL. Once
    // FuncSwitchUtils reports that URL, the switches have been fetched.
    TestBackend.waitFor(() -> backend.server.baseUrl().equals(FuncSwitchUtils.INSTANCE.getPayReferer()));
    ShadowDialog.getLatestDialog().dismiss();

    // With 205 offered, a sent code of 205 or higher satisfies asked >= versionCode, so the server
    // answers 201 ("latest").
    CoreRoutes.release.versionCode = 205;
    int dialogs = ShadowDialog.getShownDialogs().size();
    // A one-element array lets the lambda write the answer. The value 0 means no answer yet,
    // because the server only returns 200 or 201.
    int[] code = {0};
    CheckVersionUtils.INSTANCE.checkAppVersion(answer -> {
      code[0] = answer;
      // The callback is a Kotlin function type, so the Java lambda must return Unit.INSTANCE.
      return Unit.INSTANCE;
    });
    TestBackend.waitFor(() -> code[0] != 0);
    assertEquals(201, code[0]);
    assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
  }
}
