/*
 * Exercises the sign-up and sign-in screens against TestBackend. The first test is the whole
 * journey from 我的: register, log in by password, then by SMS code, and the user is still there
 * after a fresh start. Screen results are handed back one by one with closed, so each opener
 * finishes in turn. The other tests check each screen's input tips in the order the screen checks
 * them, refusals from the backend, and network failure, which they force by pointing
 * UrlConfig.baseUrl at port 1 on the loopback address. The code screen keeps the sent code and its
 * send time in the "LoginCodeW" preferences. sentCode reads the code from there, and the last test
 * uses that stored time to check the resend countdown.
 */
package com.bz.ziti.diy.loginAndVip;

import static com.bz.ziti.diy.loginAndVip.AccountTesting.closed;
import static com.bz.ziti.diy.loginAndVip.AccountTesting.follow;
import static com.bz.ziti.diy.loginAndVip.AccountTesting.latestDialogText;
import static com.bz.ziti.diy.loginAndVip.AccountTesting.tap;
import static com.bz.ziti.diy.loginAndVip.AccountTesting.text;
import static com.bz.ziti.diy.loginAndVip.AccountTesting.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import app.login.UrlConfig;
import app.login.UserManager;
import com.bz.ziti.diy.activity.MainActivity;
import com.bz.ziti.diy.loginAndVip.ui.LoginCodeActivity;
import com.bz.ziti.diy.loginAndVip.ui.LoginIndexActivity;
import com.bz.ziti.diy.loginAndVip.ui.LoginPasswordActivity;
import com.bz.ziti.diy.loginAndVip.ui.RegisterActivity;
import com.bz.ziti.diy.loginAndVip.ui.UserActivity;
import com.mobile.selfdom.reight.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testing.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
  /**
   * Serves both as the account name and as the phone number for the code login.
   */
  private static final String MOBILE = "13800138000";

  @Rule
  public TestBackend backend = new TestBackend();

  @Test
  public void newUserRegistersThenLogsInByPasswordAndBySmsCode() throws Exception {
    MainActivity main = AccountTesting.openMine();
    assertEquals("登录/注册", text(main, R.id.tv_personal));
    // The entry finds no one-click sign-in and goes on to the code login, then to the password one.
    Activity[] login = AccountTesting.toPasswordLogin(main, R.id.tv_personal);
    // login holds the entry, the code login and the password login; registration starts from the
    // last of these.
    RegisterActivity register = AccountTesting.register(login[2], MOBILE);
    assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
    // Results go back one screen at a time, from register to password, code and entry, and each
    // closed call first asserts that the screen is finishing.
    closed(register, login[2]);
    closed(login[2], login[1]);
    closed(login[1], login[0]);
    assertTrue(login[0].isFinishing());
    // Once the screens have closed, 我的 shows the account in place of "登录/注册".
    assertEquals(MOBILE, text(main, R.id.tv_personal));

    logOut(main);
    login = AccountTesting.toPasswordLogin(main, R.id.tv_personal);
    type(login[2], R.id.login_account, MOBILE);
    type(login[2], R.id.login_password, "secret1");
    tap(login[2], R.id.login_policy);
    // The login goes to the backend, so the test waits for the user instead of asserting right
    // away.
    tap(login[2], R.id.login);
    TestBackend.waitFor(() -> UserManager.getInstance().isLoggedIn());
    // This time the chain starts at the password login, so two hand-backs close it.
    closed(login[2], login[1]);
    closed(login[1], login[0]);
    assertTrue(login[0].isFinishing());
    assertEquals(MOBILE, text(main, R.id.tv_personal));

    logOut(main);
    // The code login is used straight from the entry, without switching to the password screen.
    tap(main, R.id.tv_personal);
    LoginIndexActivity index = follow(main, LoginIndexActivity.class);
    LoginCodeActivity code = follow(index, LoginCodeActivity.class);
    type(code, R.id.login_mobile, MOBILE);
    tap(code, R.id.login_policy);
    tap(code, R.id.login_code_get);
    TestBackend.waitFor(() -> !sentCode().isEmpty());
    // After a code is sent, the get-code button stays disabled for the countdown.
    assertFalse(code.findViewById(R.id.login_code_get).isEnabled());
    type(code, R.id.login_code, sentCode());
    tap(code, R.id.login);
    TestBackend.waitFor(() -> UserManager.getInstance().isLoggedIn());
    closed(code, index);
    assertTrue(index.isFinishing());
    assertEquals(MOBILE, text(main, R.id.tv_personal));

    // The user is kept across a restart of the app.
    TestBackend.freshStart();
    // After freshStart, the signed-in user is read back from UserManager, not from any screen.
    assertEquals(MOBILE, UserManager.getInstance().getUser().getUsername());
  }

  @Test
  public void registerChecksItsInputAndRefusesAnExistingUser() {
    RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    // Every call fills all three fields, so each later tip shows only because the earlier checks
    // pass; for example "abc" has 3 characters, under the 6 needed.
    assertRegisterTip(register, "", "", "", "请输入账号");
    assertRegisterTip(register, "abc", "", "", "账号的长度不能少于6个字符");
    assertRegisterTip(register, "abcdef", "", "", "请输入密码");
    assertRegisterTip(register, "abcdef", "12345", "", "密码的长度不能少于6个字符");
    assertRegisterTip(register, "abcdef", "123456", "123457", "密码不一致");
    assertRegisterTip(register, "abcdef", "123456", "123456", "请阅读并勾选用户协议");

    // The fields still hold "abcdef" with the matching "123456" pair from the last tip, so ticking
    // the policy lets that account register.
    tap(register, R.id.login_policy);
    tap(register, R.id.register);
    TestBackend.waitFor(() -> UserManager.getInstance().isLoggedIn());
    // Clearing the user makes the next attempts start signed out, which the later isLoggedIn
    // checks depend on.
    UserManager.getInstance().updateUser(null);

    // A new screen starts with the policy box unticked, so it is ticked again before registering
    // the same account.
    register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    fillRegister(register, "abcdef", "654321", "654321");
    tap(register, R.id.login_policy);
    tap(register, R.id.register);
    RegisterActivity existing = register;
    TestBackend.waitFor(() -> latestDialogText().equals("该账号已注册"));
    assertFalse(UserManager.getInstance().isLoggedIn());
    assertFalse(existing.isFinishing());

    // Nothing listens on port 1, so the request fails to connect; the policy stays ticked from
    // before, so only the network can fail.
    UrlConfig.baseUrl = "http://127.0.0.1:1/";
    fillRegister(register, "another1", "654321", "654321");
    tap(register, R.id.register);
    TestBackend.waitFor(() -> latestDialogText().equals("网络异常，请重试！"));
    assertFalse(UserManager.getInstance().isLoggedIn());

    // One-click and Huawei sign-in are not available here.
    tap(register, R.id.login_huawei);
    // The Huawei tip is asserted right after the tap, with no wait.
    assertEquals("华为账号登录不可用，请使用验证码登录", latestDialogText());
  }

  @Test
  public void passwordLoginChecksItsInputAndRefusesAWrongPassword() {
    RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    // Creates the "abcdef" account with password "123456", then clears the user so the login below
    // starts signed out.
    fillRegister(register, "abcdef", "123456", "123456");
    tap(register, R.id.login_policy);
    tap(register, R.id.register);
    TestBackend.waitFor(() -> UserManager.getInstance().isLoggedIn());
    UserManager.getInstance().updateUser(null);

    LoginPasswordActivity login = Robolectric.buildActivity(LoginPasswordActivity.class).setup().get();
    // The password screen checks account, then password, then the policy, each tip shown without a
    // wait.
    tap(login, R.id.login);
    assertEquals("请输入账号", latestDialogText());
    type(login, R.id.login_account, "abcdef");
    tap(login, R.id.login);
    assertEquals("请输入密码", latestDialogText());
    type(login, R.id.login_password, "wrong1");
    tap(login, R.id.login);
    assertEquals("请阅读并同意隐私政策和用户协议", latestDialogText());

    tap(login, R.id.login_policy);
    tap(login, R.id.login);
    // Unlike the input tips, the wrong password is refused only after a wait.
    TestBackend.waitFor(() -> latestDialogText().equals("密码错误"));
    assertFalse(UserManager.getInstance().isLoggedIn());

    UrlConfig.baseUrl = "http://127.0.0.1:1/";
    type(login, R.id.login_password, "123456");
    tap(login, R.id.login);
    // A network failure on this screen reads "登录失败", not the "网络异常，请重试！" the register and code
    // screens show.
    TestBackend.waitFor(() -> latestDialogText().equals("登录失败"));
    assertFalse(UserManager.getInstance().isLoggedIn());
  }

  @Test
  public void codeLoginChecksItsInputAndRefusesAWrongCode() {
    LoginCodeActivity login = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
    // The code screen checks the policy before the phone number, the reverse of the password
    // screen's order.
    tap(login, R.id.login_code_get);
    assertEquals("请阅读并同意隐私政策和用户协议", latestDialogText());
    tap(login, R.id.login_policy);
    tap(login, R.id.login_code_get);
    assertEquals("请输入手机号码", latestDialogText());
    type(login, R.id.login_mobile, "1380013");
    tap(login, R.id.login_code_get);
    // "1380013" has only 7 digits and is refused at once; the 11-digit number starting with 2 is
    // refused only after a wait, with another tip.
    assertEquals("手机号码有误", latestDialogText());
    type(login, R.id.login_mobile, "23800138000");
    tap(login, R.id.login_code_get);
    TestBackend.waitFor(() -> latestDialogText().equals("手机号码格式错误"));

    type(login, R.id.login_mobile, MOBILE);
    tap(login, R.id.login);
    assertEquals("请输入短信验证码", latestDialogText());
    tap(login, R.id.login_code_get);
    TestBackend.waitFor(() -> !sentCode().isEmpty());
    // Any code other than the one sent will do: "111111" if the sent code is "000000", else
    // "000000".
    type(login, R.id.login_code, sentCode().equals("000000") ? "111111" : "000000");
    tap(login, R.id.login);
    // The wrong code is asserted right after the tap, with no waitFor.
    assertEquals("验证码错误", latestDialogText());
    assertFalse(UserManager.getInstance().isLoggedIn());

    UrlConfig.baseUrl = "http://127.0.0.1:1/";
    // The right code from the preferences, but with the server unreachable.
    type(login, R.id.login_code, sentCode());
    tap(login, R.id.login);
    TestBackend.waitFor(() -> latestDialogText().equals("网络异常，请重试！"));
    assertFalse(UserManager.getInstance().isLoggedIn());
  }

  @Test
  public void resendTimerOutlivesARestartOfTheScreen() {
    LoginCodeActivity login = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
    type(login, R.id.login_mobile, MOBILE);
    tap(login, R.id.login_policy);
    tap(login, R.id.login_code_get);
    TestBackend.waitFor(() -> !sentCode().isEmpty());
    login.finish();

    // A new instance of the screen gets back the number and the running countdown after the first
    // one finished.
    LoginCodeActivity again = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
    assertEquals(MOBILE, text(again, R.id.login_mobile));
    assertFalse(again.findViewById(R.id.login_code_get).isEnabled());
    assertTrue(text(again, R.id.login_code_get).endsWith("s后重新获取"));

    // A code sent more than 60 s ago may be asked for again.
    prefs().edit().putLong("time", System.currentTimeMillis() - 61_000).commit();
    // A screen created after the stored time is moved back 61 s (61_000 ms) finds the button
    // enabled again.
    LoginCodeActivity later = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
    assertTrue(later.findViewById(R.id.login_code_get).isEnabled());
    assertEquals("获取验证码", text(later, R.id.login_code_get));
  }

  /** Logs out from 我的 through the personal row and the account screen. */
  private static void logOut(MainActivity main) {
    // Row 0 of the 我的 menu opens the account screen while signed in.
    AccountTesting.tapRow(main, 0);
    UserActivity user = follow(main, UserActivity.class);
    assertEquals(MOBILE, text(user, R.id.user_name));
    // Logging out needs no wait: the user is gone and the screen finishing right after the tap.
    tap(user, R.id.user_logout);
    assertFalse(UserManager.getInstance().isLoggedIn());
    assertTrue(user.isFinishing());
    assertEquals("登录/注册", text(main, R.id.tv_personal));
  }

  /**
   * The tip is read right after the tap, so only tips that need no backend call can be checked
   * this way.
   */
  private static void assertRegisterTip(RegisterActivity register, String account, String pwd, String pwd1, String tip) {
    fillRegister(register, account, pwd, pwd1);
    tap(register, R.id.register);
    assertEquals(tip, latestDialogText());
  }

  /**
   * Fills the three fields only; the policy box keeps whatever state it had.
   */
  private static void fillRegister(RegisterActivity register, String account, String pwd, String pwd1) {
    type(register, R.id.et_account, account);
    type(register, R.id.et_password, pwd);
    type(register, R.id.et_password1, pwd1);
  }

  /**
   * The preferences file in which the code screen keeps the keys "code" and "time" that these
   * tests read and change.
   */
  private static android.content.SharedPreferences prefs() {
    return RuntimeEnvironment.getApplication().getSharedPreferences("LoginCodeW", Context.MODE_PRIVATE);
  }

  /**
   * Gives "" until a code has been sent, which the waitFor conditions test for.
   */
  private static String sentCode() {
    return prefs().getString("code", "");
  }
}
