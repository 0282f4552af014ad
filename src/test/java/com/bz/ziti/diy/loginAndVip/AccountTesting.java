package com.bz.ziti.diy.loginAndVip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.login.UserManager;
import java.lang.reflect.Field;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import utils.ClickUtils;

/** Small helpers for the account screens' tests. */
public final class AccountTesting {
  private AccountTesting() {
  }

  /**
   * Forgets the state kept in static fields by an earlier test, as a fresh start of the app does:
   * the UserManager and the time of the last tap (each test's clock starts anew).
   */
  public static void freshStart() throws Exception {
    setStatic(UserManager.class, "instance", null);
    setStatic(ClickUtils.class, "lastClickTime", 0L);
  }

  private static void setStatic(Class<?> type, String name, Object value) throws Exception {
    Field field = type.getDeclaredField(name);
    field.setAccessible(true);
    field.set(null, value);
  }

  /** Taps a view a second after the last tap, as a user does. */
  public static void tap(Activity activity, int id) {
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
    if (view instanceof TextView && ((TextView) view).getText().toString().equals(words)) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), words);
        if (found != null) {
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
    Intent intent = shadowOf(from).getNextStartedActivity();
    if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
      throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
    }
    return Robolectric.buildActivity(type, intent).setup().get();
  }
}
