// Stand-in for the media picker's LoadingView (not served).
package com.doris.media.picker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for the media picker's LoadingView (not served): covers a list while it loads, shows a
 * tip when loading failed, or a tip and a button when the storage permission is missing.
 */
public class LoadingView extends FrameLayout {
  private final ProgressBar progress;
  private final TextView tip;
  private final Button button;

  public LoadingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LinearLayout box = new LinearLayout(context);
    box.setOrientation(LinearLayout.VERTICAL);
    box.setGravity(Gravity.CENTER);
    progress = new ProgressBar(context);
    tip = new TextView(context);
    tip.setGravity(Gravity.CENTER);
    button = new Button(context);
    button.setText("授予权限");
    box.addView(progress);
    box.addView(tip);
    box.addView(button);
    addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    setClickable(true);
    showLoading();
  }

  public void showLoading() {
    show(true, null, false);
  }

  public void showTip(String text) {
    show(false, text, false);
  }

  public void showNoPermission() {
    show(false, "未授予存储权限，无法读取已下载的字体", true);
  }

  public void hide() {
    setVisibility(GONE);
  }

  public void setBtnClickListener(View.OnClickListener listener) {
    button.setOnClickListener(listener);
  }

  private void show(boolean loading, String text, boolean withButton) {
    setVisibility(VISIBLE);
    progress.setVisibility(loading ? VISIBLE : GONE);
    tip.setVisibility(text == null ? GONE : VISIBLE);
    tip.setText(text);
    button.setVisibility(withButton ? VISIBLE : GONE);
  }
}
