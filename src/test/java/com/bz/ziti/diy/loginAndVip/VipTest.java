/*
 * Drives VIP buying and VIP status through Robolectric activities, with a TestBackend rule
 * answering the app's network calls in each test. A guest reaches VipActivity by signing in
 * through the shared AccountTesting helpers. Buy taps are expected to end in the
 * unfinished-payment dialog until BillingClient.setNextPurchasePaidForTest is called. UserManager
 * is the state every assertion reads: tests change or corrupt its user, then wait for refreshes to
 * clear the VIP flag. TestBackend.waitFor polls each condition because purchases and refreshes
 * finish asynchronously.
 */
package com.bz.ziti.diy.loginAndVip;

import static com.bz.ziti.diy.loginAndVip.AccountTesting.follow;
import static com.bz.ziti.diy.loginAndVip.AccountTesting.latestDialogText;
import static com.bz.ziti.diy.loginAndVip.AccountTesting.tap;
import static com.bz.ziti.diy.loginAndVip.AccountTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import app.login.UrlConfig;
import app.login.UserManager;
import billing.BillingClient;
import com.bz.ziti.diy.activity.MainActivity;
import com.bz.ziti.diy.activity.PrivacyActivity;
import com.bz.ziti.diy.loginAndVip.model.ApiModel;
import com.bz.ziti.diy.loginAndVip.ui.LoginIndexActivity;
import com.bz.ziti.diy.loginAndVip.ui.RegisterActivity;
import com.bz.ziti.diy.loginAndVip.ui.VipActivity;
import com.bz.ziti.diy.util.FuncSwitchUtils;
import com.bz.ziti.diy.view.VipExpireDialog;
import com.google.gson.Gson;
import com.mobile.selfdom.reight.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testing.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class VipTest {
  @Rule
  public TestBackend backend = new TestBackend();

  @Test
  public void vipNeedsAPaidPurchase() {
    // A guest taps the VIP entry on 我的: signs in (here registers), then the VIP page follows.
    MainActivity main = AccountTesting.openMine();
    // toPasswordLogin returns the chain of screens opened from the VIP entry, and register is
    // called on the third of them. follow then expects VipActivity to open once sign-up finishes.
    Activity[] login = AccountTesting.toPasswordLogin(main, R.id.cl_vip);
    VipActivity vip = follow(AccountTesting.register(login[2], "buyer01"), VipActivity.class);
    tap(vip, R.id.vip_notice);
    Intent notice = shadowOf(vip).getNextStartedActivity();
    // The notice opens PrivacyActivity with type 2. That page must load the VIP policy URL built
    // from UrlConfig.baseUrl and the app's package id.
    assertEquals(2, notice.getIntExtra("type", 0));
    PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, notice).setup().get();
    String url = UrlConfig.baseUrl + "policy/vip?app=com.mobile.selfdom.reight";
    TestBackend.waitFor(() -> url.equals(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl()));

    tap(vip, R.id.vip_buy);
    TestBackend.waitFor(() -> latestDialogText().equals("支付未完成"));
    // Reloading the stored user without a refresh must not let the second unpaid tap succeed: VIP
    // stays off and the state text keeps its invitation.
    UserManager.getInstance().restoreUserWithRefresh(false);
    tap(vip, R.id.vip_buy);
    TestBackend.waitFor(() -> latestDialogText().equals("支付未完成"));
    assertFalse(UserManager.getInstance().isVip());
    assertEquals("开通VIP，畅享全部权益", text(vip, R.id.vip_state));

    // The purchase is expected to be paid only after this call. The page then shows the member
    // text and disables the buy button.
    BillingClient.setNextPurchasePaidForTest();
    tap(vip, R.id.vip_buy);
    TestBackend.waitFor(() -> UserManager.getInstance().isVip());
    assertEquals("您已是VIP会员", text(vip, R.id.vip_state));
    assertFalse(vip.findViewById(R.id.vip_buy).isEnabled());
  }

  @Test
  public void vipPageSendsAGuestToLogin() {
    // With no signed-in user, buying starts LoginIndexActivity with isBuy set to true instead of
    // starting payment.
    VipActivity guest = Robolectric.buildActivity(VipActivity.class).setup().get();
    tap(guest, R.id.vip_buy);
    Intent login = shadowOf(guest).getNextStartedActivity();
    assertEquals(LoginIndexActivity.class.getName(), login.getComponent().getClassName());
    assertTrue(login.getBooleanExtra("isBuy", false));
  }

  @Test
  public void aVipFlagTheBackendDoesNotConfirmExpires() {
    register("buyer02");
    ApiModel.User user = UserManager.getInstance().getUser();
    // Setting isVip locally and saving it is not enough. refresh asks the backend, which does not
    // confirm VIP for this account, so the flag must fall back to false.
    user.setIsVip(1);
    UserManager.getInstance().updateUser(user);
    UserManager.getInstance().refresh();
    TestBackend.waitFor(() -> !UserManager.getInstance().isVip());

    // A user the backend does not know loses VIP too.
    UserManager.getInstance().updateUser(new Gson().fromJson("{\"userId\":\"42\",\"isVip\":1}", ApiModel.User.class));
    // A user id the backend does not know also loses VIP through refreshUserStatus. isLoggedIn
    // stays true, so the check clears only VIP and keeps the session.
    FuncSwitchUtils.refreshUserStatus();
    TestBackend.waitFor(() -> !UserManager.getInstance().isVip());
    assertTrue(UserManager.getInstance().isLoggedIn());
  }

  @Test
  public void vipExpireDialogStaysUntilItsButton() {
    VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
    List<Integer> events = new ArrayList<>();
    VipExpireDialog dialog = new VipExpireDialog(activity, R.drawable.btn_dialog_positive, app -> {
      events.add(app);
      return null;
    });
    dialog.show();
    // Back must leave the dialog showing. A click on tvPositive must call the callback exactly
    // once, with the value 1.
    dialog.onBackPressed();
    assertTrue(dialog.isShowing());
    View positive = dialog.findViewById(R.id.tvPositive);
    positive.performClick();
    assertEquals(List.of(1), events);
  }

  /** Registers and signs in a user through the register screen. */
  static void register(String account) {
    // Builds RegisterActivity directly, so no VipActivity is opened; signUp both registers and
    // signs in.
    AccountTesting.signUp(Robolectric.buildActivity(RegisterActivity.class).setup().get(), account);
  }
}
