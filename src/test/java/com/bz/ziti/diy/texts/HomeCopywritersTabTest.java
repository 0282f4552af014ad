package com.bz.ziti.diy.texts;

import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.bz.ziti.diy.adapter.LgAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.mobile.selfdom.reight.R;
import java.util.HashSet;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.StartApp;
import testing.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class HomeCopywritersTabTest {
  @Rule
  public TestBackend backend = new TestBackend();

  @Test
  public void copywritersTabPagesByFiftyUpToTenPagesAndCopies() {
    View root = TextsTesting.tapTab(StartApp.openMain(), 0);
    RecyclerView list = root.findViewById(R.id.lg);
    LgAdapter adapter = (LgAdapter) list.getAdapter();
    // the first page is there from the start, beginning with the first text of the database
    assertEquals(50, adapter.getData().size());
    assertEquals("春天的风，让人心里安静下来。", adapter.getData().get(0));

    // the tab shows it and adds nothing, however often it is tapped
    root.findViewById(R.id.tv2).performClick();
    root.findViewById(R.id.tv2).performClick();
    assertEquals(View.VISIBLE, list.getVisibility());
    assertEquals(50, adapter.getData().size());

    // scrolling to the end loads the next page until ten pages are there
    for (int i = 0; i < 20; i++) {
      list.scrollToPosition(adapter.getItemCount() - 1);
      TextsTesting.idleFor(100);
    }
    assertEquals(500, adapter.getData().size());
    // Pages never overlap: all 500 texts are distinct.
    assertEquals(500, new HashSet<>(adapter.getData()).size());
    // After the tenth page, load-more reports End, so scrolling adds nothing.
    assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());

    list.scrollToPosition(0);
    TextsTesting.idleFor(0);
    View first = list.findViewHolderForAdapterPosition(0).itemView;
    first.performClick();
    assertEquals("春天的风，让人心里安静下来。", TextsTesting.clipboardText());
  }
}
