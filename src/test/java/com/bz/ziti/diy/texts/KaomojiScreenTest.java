/*
 * Checks the kaomoji screen, a tag list beside a list of sections with one section per mood from
 * MoodTagList. It runs the same checks on two hosts: the main screen's third tab, and TestFragment
 * added to a bare activity. checkScreen holds every assertion, so both hosts must behave alike.
 * Sections must match the moods in order, tag selection and section scrolling must follow each
 * other both ways, and tapping a kaomoji must copy it.
 */
package com.bz.ziti.diy.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bz.ziti.diy.adapter.RightAdapter;
import com.bz.ziti.diy.fragment.TestFragment;
import com.bz.ziti.diy.model.YanwenziModel;
import com.bz.ziti.diy.util.MoodTagList;
import com.mobile.selfdom.reight.R;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import start.StartApp;
import testing.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class KaomojiScreenTest {

  @Rule
  public TestBackend backend = new TestBackend();

  private static View show(Fragment fragment) {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    // commitNow attaches the fragment at once. The idle that follows lets posted work, such as the
    // first layout, run before the view is read.
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    TextsTesting.idleFor(100);
    return fragment.requireView();
  }

  private static boolean selected(RecyclerView tags, int position) {
    // A row is inspected only after it is scrolled into view, because
    // findViewHolderForAdapterPosition gives null for rows that are not laid out. A visible bg
    // view marks the row as selected.
    tags.scrollToPosition(position);
    TextsTesting.idleFor(0);
    View row = tags.findViewHolderForAdapterPosition(position).itemView;
    return row.findViewById(R.id.bg).getVisibility() == View.VISIBLE;
  }

  /** Every tag with its kaomoji; tag click scrolls and selects; scrolling selects; a tap copies. */
  private static void checkScreen(View root) {
    RecyclerView tags = root.findViewById(R.id.recycler_type);
    RecyclerView sections = root.findViewById(R.id.recycler_conten);
    List<String> moods = MoodTagList.getMoodTags();
    assertEquals(moods.size(), tags.getAdapter().getItemCount());
    List<YanwenziModel> data = ((RightAdapter) sections.getAdapter()).getData();
    assertEquals(moods.size(), data.size());
    for (int i = 0; i < moods.size(); i++) {
      assertEquals(moods.get(i), data.get(i).getTitle());
      assertTrue(moods.get(i), data.get(i).getContent().size() > 0);
    }
    assertTrue(selected(tags, 0));

    // Clicking tag 5 must scroll the sections so that section 5 is laid out, and must mark tag 5
    // as selected.
    tags.findViewHolderForAdapterPosition(5).itemView.performClick();
    TextsTesting.idleFor(1000);
    assertTrue(selected(tags, 5));
    assertNotNull(sections.getLayoutManager().findViewByPosition(5));

    // scroll the sections to the top, then half a section past the third: the fourth is current
    sections.scrollBy(0, -100000);
    TextsTesting.idleFor(500);
    assertTrue(selected(tags, 0));
    int height = sections.getLayoutManager().findViewByPosition(0).getHeight();
    sections.scrollBy(0, 3 * height + height / 2);
    TextsTesting.idleFor(500);
    assertEquals(3, ((LinearLayoutManager) sections.getLayoutManager()).findFirstVisibleItemPosition());
    assertTrue(selected(tags, 4));

    // Each section holds its own inner list. The text of its first cell must equal the section's
    // first kaomoji and must be what a click puts on the clipboard.
    RecyclerView kaomoji = sections.getLayoutManager().findViewByPosition(4).findViewById(R.id.rcywz);
    TextView cell = kaomoji.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvcontext);
    cell.performClick();
    assertEquals(data.get(4).getContent().get(0), cell.getText().toString());
    assertEquals(cell.getText().toString(), TextsTesting.clipboardText());
  }

  @Test
  public void kaomojiTabShowsMoodsScrollsAndCopies() {
    checkScreen(TextsTesting.tapTab(StartApp.openMain(), 2));
  }

  @Test
  public void testFragmentIsTheSameScreen() {
    checkScreen(show(new TestFragment()));
  }
}
