package com.bz.ziti.diy.texts;

import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.time.Duration;

/** Small helpers shared by the texts and kaomoji tests. */
final class TextsTesting {
  private TextsTesting() {}

  static String clipboardText() {
    ClipboardManager manager = (ClipboardManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clip = manager.getPrimaryClip();
    return clip == null ? null : clip.getItemAt(0).getText().toString();
  }

  static void idleFor(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  /** The first view under {@code root} that shows {@code text}. */
  static TextView findText(View root, String text) {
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
