/*
 * Robolectric tests for the policy screens, run against a TestBackend rule. With the backend
 * unreachable, the policy screen falls back to a bundled asset page and fills it in through
 * JavaScript. The about screen hides its customer service row while SupportConfig.kefuLoaded is
 * false.
 */
package com.bz.ziti.diy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import app.ads.AdSdkHelper;
import app.login.SupportConfig;
import app.login.UrlConfig;
import com.mobile.selfdom.reight.R;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import testing.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class PolicyPagesTest {
  @Rule
  public TestBackend backend = new TestBackend();

  @Test
  public void withTheBackendDownTheBundledVipPageIsShownAndFilledIn() throws Exception {
    // The privacy policy and user agreement take this path from 我的 (MineTest).
    UrlConfig.baseUrl = "http://127.0.0.1:1/";
    // Nothing is expected to listen on loopback port 1, so loading fails and screen type 2 must
    // end on the bundled vip.html asset.
    ShadowWebView web = open(2);
    String url = "file:///android_asset/vip.html";
    TestBackend.waitFor(() -> url.equals(web.getLastLoadedUrl()));
    // Robolectric's WebView runs no page, so onPageFinished is called by hand to trigger the
    // JavaScript that fills the page.
    web.getWebViewClient().onPageFinished(null, url);
    // The first script call depends on AdSdkHelper.opNoticeState(): either a notice starting with
    // 6. or the VIP content.
    assertTrue(web.getLastEvaluatedJavascript().startsWith(AdSdkHelper.opNoticeState() ? "setNotice('6." : "setVipContent('"));
    for (String asset : new String[] {"privacy_policy.html", "user_agreement.html", "vip.html"}) {
      // Inlines policy.js in place of its script tag, so each function may be defined either in
      // the page or in the shared script.
      String page = asset(asset).replace("<script src=\"policy.js\"></script>", asset("policy.js"));
      for (String function : new String[] {"setCompany", "textModify", "setVipContent", "setNotice", "setQQ"}) {
        assertTrue(asset + " " + function, page.contains("function " + function + "("));
      }
    }
  }

  @Test
  public void aboutUsHidesTheServiceRowsUntilTheQqIsLoaded() {
    SupportConfig.kefuLoaded = false;
    AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
    assertEquals(View.GONE, about.findViewById(R.id.tv_customer_service).getVisibility());
  }

  private static ShadowWebView open(int type) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", type);
    // setup() creates, starts and resumes the screen with the given type extra before its WebView
    // is read.
    PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
    WebView web = activity.findViewById(R.id.webView);
    return shadowOf(web);
  }

  private static String asset(String name) throws Exception {
    // The asset stream is closed by try-with-resources, and its bytes are read as UTF-8.
    try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }
}
