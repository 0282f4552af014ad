/*
 * Drives start-up from StartActivity through LauncherActivity to MainActivity under Robolectric
 * with native graphics. It serves both as a printed walkthrough and, through openMain, as the way
 * other tests reach a main screen. Robolectric records started activities but does not launch
 * them, so each hop reads the intent the current screen started and builds the next activity from
 * it. runUntilNextScreen advances the clock in 100 ms steps until a screen starts another.
 * visibleTexts walks a view tree collecting the texts on screen, so each screen can be printed.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.bz.ziti.diy.activity.LauncherActivity;
import com.bz.ziti.diy.activity.MainActivity;
import com.bz.ziti.diy.activity.StartActivity;
import com.bz.ziti.diy.util.FuncSwitchUtils;
import com.mobile.selfdom.reight.R;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import testing.TestBackend;

/**
 * The start command: the backend stand-in runs, StartActivity starts as the launcher starts it, a
 * first-time user agrees to the privacy dialog and follows the app to MainActivity. Each screen's
 * visible texts are printed; MainActivity is drawn to target/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
  @Rule public TestBackend backend = new TestBackend();

  @Test
  public void start() throws Exception {
    StartActivity start = launch();
    // This run expects the first-time privacy dialog and fails if it is missing; openMain agrees
    // only when the dialog is showing.
    Dialog privacy = ShadowDialog.getLatestDialog();
    print("StartActivity + privacy dialog", privacy.getWindow().getDecorView());
    privacy.findViewById(R.id.tv_agree).performClick();

    Intent next = shadowOf(start).getNextStartedActivity();
    LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, next).setup().get();
    print("LauncherActivity", launcher.getWindow().getDecorView());
    // LauncherActivity moves on by itself, so the clock runs until it starts the next screen.
    next = runUntilNextScreen(launcher);

    MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    // The pay referer is filled asynchronously. Waiting until it is non-empty means that value has
    // arrived before the screen is printed and drawn.
    TestBackend.waitFor(() -> !FuncSwitchUtils.INSTANCE.getPayReferer().isEmpty());
    print("MainActivity", main.getWindow().getDecorView());
    View root = main.getWindow().getDecorView();
    // Measuring and laying out at a fixed 480x800 gives the decor view a size before it is drawn;
    // an unmeasured view has zero size and would draw nothing into the bitmap.
    root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 480, 800);
    Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // Written at PNG quality 100. The target directory must already exist, or FileOutputStream
    // throws.
    try (FileOutputStream out = new FileOutputStream("target/main.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screenshot: target/main.png");
  }

  /** Starts the app as a user does, agrees to the policy if asked, and returns the main screen. */
  public static MainActivity openMain() {
    StartActivity start = launch();
    Dialog privacy = ShadowDialog.getLatestDialog();
    if (privacy != null && privacy.isShowing()) {
      privacy.findViewById(R.id.tv_agree).performClick();
    }
    Intent next = shadowOf(start).getNextStartedActivity();
    LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, next).setup().get();
    return Robolectric.buildActivity(MainActivity.class, runUntilNextScreen(launcher)).setup().get();
  }

  /** Starts StartActivity as a launcher does. */
  static StartActivity launch() {
    // ACTION_MAIN with the launcher category and NEW_TASK is the intent a home screen sends to
    // open the app.
    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName(RuntimeEnvironment.getApplication(), StartActivity.class.getName())
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
  }

  /** Lets the clock run until {@code screen} starts another screen; returns its intent. */
  public static Intent runUntilNextScreen(Activity screen) {
    Intent[] next = new Intent[1];
    // The one-element array carries the found intent out of the lambda. Each poll runs 100 ms of
    // main-looper time and then checks for a started screen.
    TestBackend.waitFor(() -> {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      next[0] = shadowOf(screen).getNextStartedActivity();
      return next[0] != null;
    });
    return next[0];
  }

  /** The texts shown on screen in {@code view}: text views' texts and tab titles. */
  static List<String> visibleTexts(View view) {
    List<String> texts = new ArrayList<>();
    // A view that is not shown, or has no on-screen area, contributes nothing, and its children
    // are skipped.
    if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
      return texts;
    }
    // A TextView with text adds that text only. A tab segment adds every tab title from its tab
    // model. Any other group is searched child by child.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.add(((TextView) view).getText().toString());
    } else if (view instanceof QMUIBasicTabSegment) {
      QMUIBasicTabSegment tabs = (QMUIBasicTabSegment) view;
      for (int i = 0; i < tabs.getTabCount(); i++) {
        texts.add(String.valueOf(tabs.getTab(i).getText()));
      }
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
      }
    }
    return texts;
  }

  /**
   * Prints a heading with the screen name, then each visible text on its own indented line.
   */
  private static void print(String screen, View root) {
    System.out.println("== " + screen);
    for (String text : visibleTexts(root)) {
      System.out.println("  " + text);
    }
  }
}
