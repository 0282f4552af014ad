/*
 * Wraps Robolectric steps the screen tests repeat: reading the system clipboard, tapping a
 * main-screen tab with real touch events and returning the resumed page, running the main looper's
 * clock forward, and searching a view tree depth-first for a text. tapTab relies on idleFor,
 * following each tap with a 100 ms idle so the page switch completes before the fragments are
 * inspected.
 */
package com.bz.ziti.diy.texts;

import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.bz.ziti.diy.activity.MainActivity;
import com.mobile.selfdom.reight.R;
import org.robolectric.RuntimeEnvironment;
import java.time.Duration;

/** Small helpers shared by the texts and kaomoji tests. */
final class TextsTesting {
  private TextsTesting() {}

  static String clipboardText() {
    ClipboardManager manager = (ClipboardManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clip = manager.getPrimaryClip();
    // Returns null when nothing has been copied yet; otherwise returns the text of the first clip
    // item.
    return clip == null ? null : clip.getItemAt(0).getText().toString();
  }

  /** Taps tab {@code index} of the main screen's tab bar with a finger; returns the page then shown. */
  static View tapTab(MainActivity main, int index) {
    ViewGroup tabs = main.findViewById(R.id.tabs);
    // Tab views are the children of the tab bar's first child, and index counts from 0 in that
    // container.
    View tab = ((ViewGroup) tabs.getChildAt(0)).getChildAt(index);
    long now = SystemClock.uptimeMillis();
    // Down and up land on the tab's centre 50 ms apart, so the tab sees a short tap rather than a
    // long press.
    float x = tab.getWidth() / 2f;
    float y = tab.getHeight() / 2f;
    tab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    tab.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    idleFor(100);
    // The resumed fragment is taken as the page shown. If none is resumed after the 100 ms idle,
    // the tap counts as failed.
    for (Fragment page : main.getSupportFragmentManager().getFragments()) {
      if (page.isResumed()) {
        return page.requireView();
      }
    }
    throw new AssertionError("no page shown after tapping tab " + index);
  }

  static void idleFor(long millis) {
    // Advances the main looper's clock by millis and runs every task due in that span; a value of
    // 0 runs only tasks that are already due.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  /** The first view under {@code root} that shows {@code text}. */
  static TextView findText(View root, String text) {
    // Searches pre-order, checking the root before its children, and the first match in child
    // order wins. Returns null when no view matches, including a non-matching root that is not a
    // group.
    if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
      return (TextView) root;
    }
    if (root instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) root;
      for (int i = 0; i < group.getChildCount(); i++) {
        TextView found = findText(group.getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
