/*
 * Checks with Robolectric the load-more footer's four states. After convert is called with each
 * state, only the view mapped to that state is visible.
 */
package app.loadmore;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import org.robolectric.RuntimeEnvironment;
import com.chad.library.R;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoadMoreViewTest {

  @Test
  public void eachStateShowsOnlyItsView() {
    LoadMoreView loadMore = new LoadMoreView();
    BaseViewHolder holder = new BaseViewHolder(
        loadMore.getRootView(new FrameLayout(RuntimeEnvironment.getApplication())));
    // The LinkedHashMap's insertion order fixes the order the states are applied in, so each pass
    // also checks that the previous state's view was hidden again.
    Map<LoadMoreStatus, Integer> ids = new LinkedHashMap<>();
    ids.put(LoadMoreStatus.Loading, R.id.load_more_loading_view);
    ids.put(LoadMoreStatus.Complete, R.id.load_more_load_complete_view);
    ids.put(LoadMoreStatus.End, R.id.load_more_load_end_view);
    ids.put(LoadMoreStatus.Fail, R.id.load_more_load_fail_view);
    for (Map.Entry<LoadMoreStatus, Integer> state : ids.entrySet()) {
      loadMore.convert(holder, 0, state.getKey());
      for (int id : ids.values()) {
        View view = holder.getView(id);
        // The message names the state and view id. Visibility is expected only when the id is the
        // one mapped to the current state.
        assertEquals(state.getKey() + " " + id, id == state.getValue(), view.getVisibility() == View.VISIBLE);
      }
    }
  }
}
