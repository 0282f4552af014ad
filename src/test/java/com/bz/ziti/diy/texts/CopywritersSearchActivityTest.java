/*
 * Exercises the copy-text search screen end to end. Keywords are typed and submitted with an Enter
 * key-up, results page into the RecyclerView, and each keyword is kept in a LitePal SearchModel
 * table that the screen shows as tags in a float layout. The helpers read state back three ways:
 * rows counts adapter items, tags reads the tag views in order, and stored reads the table newest
 * first. waitFor polls because TestBackend answers asynchronously. History tests destroy and
 * rebuild the activity to show that tags are rebuilt from the table.
 */
package com.bz.ziti.diy.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestBackend.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.bz.ziti.diy.activity.CopywritersSearchActivity;
import com.bz.ziti.diy.activity.MainActivity;
import com.bz.ziti.diy.model.SearchModel;
import com.mobile.selfdom.reight.R;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import start.StartApp;
import testing.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class CopywritersSearchActivityTest {
  @Rule
  public TestBackend backend = new TestBackend();

  private static ActivityController<CopywritersSearchActivity> start() {
    return Robolectric.buildActivity(CopywritersSearchActivity.class).setup();
  }

  /** Taps the search box on 首页 and starts the screen it asks for. */
  private static ActivityController<CopywritersSearchActivity> openFromHome(MainActivity main) {
    // Goes through the home tab's search box, so the test uses the intent the app builds rather
    // than a bare one.
    TextsTesting.tapTab(main, 0).findViewById(R.id.ed_search).performClick();
    Intent intent = shadowOf(main).getNextStartedActivity();
    assertEquals(CopywritersSearchActivity.class.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(CopywritersSearchActivity.class, intent).setup();
  }

  private static void search(CopywritersSearchActivity activity, String word) {
    EditText input = activity.findViewById(R.id.et_search);
    input.setText(word);
    // Only an Enter key-up is sent, so the screen must submit on that event.
    input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
  }

  private static RecyclerView list(CopywritersSearchActivity activity) {
    return activity.findViewById(R.id.recycler_copywriters);
  }

  private static int rows(CopywritersSearchActivity activity) {
    return list(activity).getAdapter().getItemCount();
  }

  private static List<String> tags(CopywritersSearchActivity activity) {
    QMUIFloatLayout layout = activity.findViewById(R.id.qfl_search);
    List<String> tags = new ArrayList<>();
    for (int i = 0; i < layout.getChildCount(); i++) {
      tags.add(((TextView) layout.getChildAt(i)).getText().toString());
    }
    return tags;
  }

  private static List<String> stored() {
    List<String> words = new ArrayList<>();
    // Ordering by id descending puts the newest keyword first, which matches the tag order the
    // screen shows.
    for (SearchModel model : LitePal.order("id desc").find(SearchModel.class)) {
      words.add(model.getContent());
    }
    return words;
  }

  /** A drag past the list's bottom edge, as RecyclerView hands it to the pull layout. */
  private static void pullUp(CopywritersSearchActivity activity) {
    RecyclerView list = list(activity);
    // Scrolling to the last row first puts the list at its bottom, so the nested scroll counts as
    // a drag past the end. idleFor(0) lets that layout run before the drag.
    list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    TextsTesting.idleFor(0);
    list.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
    // The pull layout receives a 600-pixel unconsumed vertical delta. The one-second idle gives
    // the load it starts time to finish.
    list.dispatchNestedScroll(0, 0, 0, 600, null, ViewCompat.TYPE_TOUCH);
    list.stopNestedScroll(ViewCompat.TYPE_TOUCH);
    TextsTesting.idleFor(1000);
  }

  @Test
  public void searchPagesCopiesAndKeepsHistoryAcrossRestart() {
    MainActivity main = StartApp.openMain();
    ActivityController<CopywritersSearchActivity> controller = openFromHome(main);
    CopywritersSearchActivity activity = controller.get();
    search(activity, "春天");
    // The first page has 50 rows, and one pull brings it to 60, so the second page adds 10.
    waitFor(() -> rows(activity) == 50);
    pullUp(activity);
    waitFor(() -> rows(activity) == 60);

    list(activity).scrollToPosition(0);
    TextsTesting.idleFor(0);
    // Tapping a row copies its tvTitle text to the clipboard.
    View first = list(activity).findViewHolderForAdapterPosition(0).itemView;
    first.performClick();
    assertEquals(((TextView) first.findViewById(R.id.tvTitle)).getText().toString(), TextsTesting.clipboardText());

    search(activity, "秋日");
    // Waits until the history holds both keywords, with the newest listed first.
    waitFor(() -> rows(activity) == 60 && tags(activity).size() == 2);
    assertEquals(Arrays.asList("秋日", "春天"), tags(activity));
    // Destroying the screen and opening it again from home shows that tags come back from storage.
    // tvClear is visible because the history is not empty.
    controller.pause().stop().destroy();

    CopywritersSearchActivity again = openFromHome(main).get();
    assertEquals(Arrays.asList("秋日", "春天"), tags(again));
    assertEquals(View.VISIBLE, again.findViewById(R.id.tvClear).getVisibility());
  }

  @Test
  public void historyHasOneRowPerKeywordAndDeletes() {
    ActivityController<CopywritersSearchActivity> first = start();
    search(first.get(), "海边");
    search(first.get(), "黄昏");
    // Searching 海边 a second time does not add a row; it moves the keyword to the newest position,
    // so storage holds two entries in most-recent order.
    search(first.get(), "海边");
    assertEquals(Arrays.asList("海边", "黄昏"), stored());
    first.pause().stop().destroy();
    CopywritersSearchActivity activity = start().get();
    assertEquals(Arrays.asList("海边", "黄昏"), tags(activity));

    // a tap on a tag searches it again and moves it to the front
    TextsTesting.findText(activity.findViewById(R.id.qfl_search), "黄昏").performClick();
    assertEquals("黄昏", ((EditText) activity.findViewById(R.id.et_search)).getText().toString());
    assertEquals(Arrays.asList("黄昏", "海边"), tags(activity));
    waitFor(() -> rows(activity) == 50);

    // a long press asks, then deletes that one keyword; lifting the finger searches nothing
    TextView tag = TextsTesting.findText(activity.findViewById(R.id.qfl_search), "海边");
    // A down event, a wait past the long-press timeout and an up event make a long press. The
    // search field still holds 黄昏, so the release was not also handled as a tap on 海边.
    tag.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    TextsTesting.idleFor(ViewConfiguration.getLongPressTimeout() + 100);
    tag.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    TextsTesting.idleFor(0);
    assertEquals("黄昏", ((EditText) activity.findViewById(R.id.et_search)).getText().toString());
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertNotNull(dialog);
    // Confirming in the dialog removes only that keyword, from both the tags and the table.
    TextsTesting.findText(dialog.getWindow().getDecorView(), "确认").performClick();
    assertEquals(Arrays.asList("黄昏"), tags(activity));
    assertEquals(Arrays.asList("黄昏"), stored());

    // tvClear removes every keyword and hides itself once nothing is left.
    activity.findViewById(R.id.tvClear).performClick();
    assertEquals(new ArrayList<String>(), tags(activity));
    assertEquals(new ArrayList<String>(), stored());
    assertEquals(View.GONE, activity.findViewById(R.id.tvClear).getVisibility());
  }

  @Test
  public void emptyKeywordToastsAndNoMatchEmptiesTheList() {
    CopywritersSearchActivity activity = start().get();
    assertEquals(View.GONE, activity.findViewById(R.id.tvClear).getVisibility());
    // An empty keyword shows a toast and adds no tag.
    search(activity, "");
    assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
    assertEquals(new ArrayList<String>(), tags(activity));

    search(activity, "咖啡");
    waitFor(() -> rows(activity) == 50);
    search(activity, "没有这句话");
    // A keyword with no match replaces the previous 50 rows with none.
    waitFor(() -> rows(activity) == 0);
    // a pull with nothing more to find keeps the list empty
    pullUp(activity);
    assertEquals(0, rows(activity));
  }
}
