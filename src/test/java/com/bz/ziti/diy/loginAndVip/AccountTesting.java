package com.bz.ziti.diy.loginAndVip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.login.UserManager;
import com.bz.ziti.diy.activity.MainActivity;
import com.bz.ziti.diy.loginAndVip.ui.LoginCodeActivity;
import com.bz.ziti.diy.loginAndVip.ui.LoginIndexActivity;
import com.bz.ziti.diy.loginAndVip.ui.LoginPasswordActivity;
import com.bz.ziti.diy.loginAndVip.ui.RegisterActivity;
import com.mobile.selfdom.reight.R;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import start.StartApp;
import testing.TestBackend;

/** Small helpers for the account screens' tests. */
public final class AccountTesting {
  /**
   * Only static helpers; no instances.
   */
  private AccountTesting() {
  }

  /** Starts the app as a user does and opens the tab 我的 (MineFragment). */
  public static MainActivity openMine() {
    MainActivity main = StartApp.openMain();
    ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(3);
    shadowOf(Looper.getMainLooper()).idle();
    return main;
  }

  /** Scrolls the menu on 我的 to a row and taps it. */
  public static void tapRow(Activity activity, int row) {
    RecyclerView menu = activity.findViewById(R.id.recycler_mine);
    // A row off screen has no view holder, so the list scrolls to it and idles first.
    menu.scrollToPosition(row);
    shadowOf(Looper.getMainLooper()).idle();
    menu.findViewHolderForAdapterPosition(row).itemView.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Taps {@code entry} on 我的 and follows the sign-in to the password login; returns the entry, the
   * code login and the password login.
   */
  public static Activity[] toPasswordLogin(MainActivity main, int entry) {
    tap(main, entry);
    LoginIndexActivity index = follow(main, LoginIndexActivity.class);
    // The index screen starts the code login on its own, with no tap, when it finds no one-click
    // sign-in.
    LoginCodeActivity code = follow(index, LoginCodeActivity.class);
    tap(code, R.id.login_turn_password);
    return new Activity[] {index, code, follow(code, LoginPasswordActivity.class)};
  }

  /** From the password login: registers {@code account} and waits for the sign-in. */
  public static RegisterActivity register(Activity password, String account) {
    tap(password, R.id.login_turn_register);
    RegisterActivity register = follow(password, RegisterActivity.class);
    signUp(register, account);
    return register;
  }

  /** Fills in the register screen for {@code account}, sends it and waits for the sign-in. */
  public static void signUp(RegisterActivity register, String account) {
    type(register, R.id.et_account, account);
    // Seven characters, clearing the six-character minimum. Both fields match.
    type(register, R.id.et_password, "secret1");
    type(register, R.id.et_password1, "secret1");
    // Without the policy ticked, registering stops with a tip.
    tap(register, R.id.login_policy);
    tap(register, R.id.register);
    TestBackend.waitFor(() -> UserManager.getInstance().isLoggedIn());
  }

  /** {@code screen} has closed: its result goes to the screen that opened it for one. */
  public static void closed(Activity screen, Activity opener) {
    if (!screen.isFinishing()) {
      throw new AssertionError(screen + " is still open");
    }
    // Robolectric does not deliver results by itself. The opener gets the screen's result code and
    // data, keyed by the screen's own intent.
    shadowOf(opener).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
        shadowOf(screen).getResultIntent());
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Taps a view a second after the last tap, as a user does. */
  public static void tap(Activity activity, int id) {
    // Moving the main looper clock a second forward also runs any delayed work that falls due in
    // that time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    activity.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  public static void type(Activity activity, int id, String text) {
    ((TextView) activity.findViewById(id)).setText(text);
  }

  public static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /** The words of the latest dialog (tips included). */
  public static String latestDialogText() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    // With no dialog this is "", so a waitFor comparing text keeps polling instead of throwing.
    return dialog == null ? "" : textOf(dialog.getWindow().getDecorView());
  }

  /** Taps the view of the latest dialog that shows {@code words}. */
  public static void tapDialogText(String words) {
    View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), words);
    if (view == null) {
      throw new AssertionError("no \"" + words + "\" in " + latestDialogText());
    }
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static View find(View view, String words) {
    // Depth-first search: the first match in child order wins.
    if (view instanceof TextView && ((TextView) view).getText().toString().equals(words)) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), words);
        if (found != null) {
          // If the matched text is not clickable but its container is, the container is returned.
          // That can repeat upward, so the tap reaches the view with the listener.
          return found.isClickable() || !(view.isClickable()) ? found : view;
        }
      }
    }
    return null;
  }

  private static String textOf(View view) {
    if (view instanceof TextView) {
      return ((TextView) view).getText().toString();
    }
    // Texts are joined with no separator. A dialog with a title and a message gives both run
    // together, which is what equality checks compare against.
    StringBuilder sb = new StringBuilder();
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        sb.append(textOf(((ViewGroup) view).getChildAt(i)));
      }
    }
    return sb.toString();
  }

  /** Starts the activity that {@code from} started last, as the system would. */
  public static <T extends Activity> T follow(Activity from, Class<T> type) {
    // getNextStartedActivity takes the intent off the queue, so each started screen can be
    // followed only once.
    Intent intent = shadowOf(from).getNextStartedActivity();
    if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
      throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
    }
    return Robolectric.buildActivity(type, intent).setup().get();
  }
}
