package com.bz.ziti.diy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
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
  private static final String[] PAGES = {"privacy", "user", "vip"};
  private static final String[] ASSETS = {"privacy_policy.html", "user_agreement.html", "vip.html"};

  @Rule
  public TestBackend backend = new TestBackend();

  @Test
  public void policyPagesComeFromTheBackend() {
    for (int type = 0; type < 3; type++) {
      ShadowWebView web = open(type);
      String url = UrlConfig.baseUrl + "policy/" + PAGES[type] + "?app=com.mobile.selfdom.reight";
      TestBackend.waitFor(() -> url.equals(web.getLastLoadedUrl()));
      finishLoading(web);
      assertNull(web.getLastEvaluatedJavascript());
    }
  }

  @Test
  public void withTheBackendDownTheBundledPagesAreShownAndFilledIn() throws Exception {
    UrlConfig.baseUrl = "http://127.0.0.1:1/";
    for (int type = 0; type < 3; type++) {
      ShadowWebView web = open(type);
      String url = "file:///android_asset/" + ASSETS[type];
      TestBackend.waitFor(() -> url.equals(web.getLastLoadedUrl()));
      finishLoading(web);
      String last = AdSdkHelper.opNoticeState() ? "setNotice('6." : "setVipContent('";
      assertTrue(web.getLastEvaluatedJavascript().startsWith(last));
      String page = asset(ASSETS[type]).replace("<script src=\"policy.js\"></script>", asset("policy.js"));
      for (String function : new String[] {"setCompany", "textModify", "setVipContent", "setNotice", "setQQ"}) {
        assertTrue(ASSETS[type] + " " + function, page.contains("function " + function + "("));
      }
    }
  }

  @Test
  public void aboutUsShowsTheServiceRowsOnceTheQqIsLoaded() {
    SupportConfig.kefuLoaded = false;
    AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
    assertEquals(View.GONE, about.findViewById(R.id.tv_customer_service).getVisibility());
    assertEquals("V2.0.5", ((TextView) about.findViewById(R.id.tv_app_version)).getText().toString());

    SupportConfig.fetchKefuQq();
    TestBackend.waitFor(() -> SupportConfig.kefuLoaded);
    about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
    TextView qq = about.findViewById(R.id.tv_customer_service);
    assertEquals(View.VISIBLE, qq.getVisibility());
    assertEquals("客服QQ: " + SupportConfig.kefuQq, qq.getText().toString());
    assertTrue(SupportConfig.kefuQq.matches("\\d{5,}"));
  }

  private static ShadowWebView open(int type) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", type);
    PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
    WebView web = activity.findViewById(R.id.webView);
    return shadowOf(web);
  }

  private static void finishLoading(ShadowWebView web) {
    web.getWebViewClient().onPageFinished(null, web.getLastLoadedUrl());
  }

  private static String asset(String name) throws Exception {
    try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }
}
