/*
 * Helpers the font UI tests use to drive the app under Robolectric. Most waits go through
 * TestBackend.waitFor with a condition, some advancing the main looper 100 ms per poll so posted
 * work can progress. Dialog helpers read ShadowDialog's record of shown dialogs. texts and find
 * walk a view tree depth-first, and clickDialogButton is built on find. Fonts are placed under the
 * public Downloads folder, and the storage grant is set on the AppOpsManager shadow.
 */
package com.bz.ziti.diy.fonts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.bz.ziti.diy.activity.MainActivity;
import org.robolectric.RuntimeEnvironment;
import com.mobile.selfdom.reight.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import start.StartApp;
import testing.TestBackend;

/** What the font tests share: a host for a tab, the storage grant, dialog texts and clicks. */
final class FontsUi {
  private FontsUi() {
  }

  /** Sets the "all files access" switch of the app's settings page. */
  static void allowStorage(boolean allowed) {
    Application app = RuntimeEnvironment.getApplication();
    // The mode is keyed by the app's own uid and package name, so it is what the app sees when it
    // checks all-files access. False sets MODE_IGNORED.
    shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
        app.getApplicationInfo().uid, app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
  }

  /** Starts the app as a user does and taps the tab {@code index} of the main screen. */
  static MainActivity openTab(int index) {
    MainActivity main = StartApp.openMain();
    ViewGroup tabs = main.findViewById(R.id.tabs);
    // The tab views sit inside the tabs layout's first child, so index counts those inner views.
    View tab = ((ViewGroup) tabs.getChildAt(0)).getChildAt(index);
    // A DOWN and then an UP at the tab's centre are dispatched, so the tap goes through the tab's
    // touch handling rather than performClick.
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, tab.getWidth() / 2f, tab.getHeight() / 2f, 0));
    }
    ViewPager pager = main.findViewById(R.id.pager);
    // Each poll advances the main looper 100 ms. The wait ends once the pager shows the tapped
    // index.
    TestBackend.waitFor(() -> {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      return pager.getCurrentItem() == index;
    });
    return main;
  }

  /** Waits for the ad SDK stand-in's blank ad to show and lets the clock run until it closes. */
  static void watchAd() {
    // A one-element array lets the first wait's lambda hand the dialog it found to the second
    // wait.
    Dialog[] ad = new Dialog[1];
    TestBackend.waitFor(() -> {
      ad[0] = ShadowDialog.getLatestDialog();
      ViewGroup content = ad[0] == null ? null : ad[0].findViewById(android.R.id.content);
      View frame = content == null ? null : content.getChildAt(0);
      // The ad is recognised by its shape: a showing dialog whose content's first child is a group
      // holding exactly one plain View.
      return ad[0].isShowing() && frame instanceof ViewGroup && ((ViewGroup) frame).getChildCount() == 1
          && ((ViewGroup) frame).getChildAt(0).getClass() == View.class;
    });
    // The clock then runs 100 ms per poll until that same dialog is no longer showing.
    TestBackend.waitFor(() -> {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      return !ad[0].isShowing();
    });
  }

  static <T extends Fragment> T show(T fragment) {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    // commitNow attaches the fragment synchronously, and the wait then holds until it is resumed.
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    TestBackend.waitFor(() -> fragment.isResumed());
    return fragment;
  }

  static File downloads() {
    return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "字体美化");
  }

  /** A downloaded font: a copy of a DejaVu face under {@code name}. */
  static File downloaded(String name) throws Exception {
    File file = new File(downloads(), name);
    // mkdirs creates the folder on first use. Files.copy without options throws if the target
    // exists, so each name can be placed only once per test.
    file.getParentFile().mkdirs();
    Files.copy(Paths.get("/usr/share/fonts/truetype/dejavu/DejaVuSansMono.ttf"), file.toPath());
    return file;
  }

  static String title(Activity activity) {
    // Needs the activity's layout to have a QMUI top bar with id topBar, and reads its title text.
    return ((QMUITopBarLayout) activity.findViewById(R.id.topBar)).getTopBar().getTitleView().getText().toString();
  }

  static List<String> texts(View view) {
    List<String> out = new ArrayList<>();
    // Only non-empty texts are collected. Parents come before their children, and children are
    // taken in order.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      out.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        out.addAll(texts(((ViewGroup) view).getChildAt(i)));
      }
    }
    return out;
  }

  /** Texts of every dialog shown so far, newest last. */
  static List<String> dialogTexts() {
    List<String> out = new ArrayList<>();
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      // Dialogs are taken in the order ShadowDialog recorded them, each read from its whole decor
      // view.
      out.addAll(texts(dialog.getWindow().getDecorView()));
    }
    return out;
  }

  /** Waits for a shown dialog with a button labelled {@code label} and clicks it. */
  static void clickDialogButton(String label) {
    View[] found = new View[1];
    TestBackend.waitFor(() -> {
      Dialog dialog = ShadowDialog.getLatestDialog();
      // Only the latest dialog is searched, and only while it is showing, so a label on an older
      // or closed dialog is never clicked.
      found[0] = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), label) : null;
      return found[0] != null;
    });
    found[0].performClick();
    TestBackend.waitFor(() -> true);
  }

  /** Whether the permission request's popup (its title) is on screen. */
  static boolean permissionPopupShown() {
    WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
    for (String name : windows.getViewRootNames()) {
      // Every window root is searched, and the title must be shown, not merely present in a tree.
      View title = windows.getRootView(name).findViewById(com.doris.media.picker.R.id.mediaPicker_permission_title);
      if (title != null && title.isShown()) {
        return true;
      }
    }
    return false;
  }

  static View find(View view, String text) {
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
      View clickable = view;
      // A matching label that isn't clickable hands the click to its nearest clickable ancestor.
      // If there is none, the topmost view reached is returned.
      while (!clickable.isClickable() && clickable.getParent() instanceof View) {
        clickable = (View) clickable.getParent();
      }
      return clickable;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        // The first match in depth-first order wins.
        View found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
