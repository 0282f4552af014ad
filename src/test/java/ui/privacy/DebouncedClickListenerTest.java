/*
 * A Robolectric test checks that DebouncedClickListener drops a second click within 1500 ms, stops
 * dropping after setDropClicks(false), and accepts a click again once the last accepted time is
 * older than the window.
 */
package ui.privacy;

import static org.junit.Assert.assertEquals;

import android.view.View;
import com.mobile.selfdom.reight.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DebouncedClickListenerTest {

  private int clicks;

  @Test
  public void secondClickWithin1500msIsDroppedUnlessDroppingIsOff() {
    View button = new View(RuntimeEnvironment.getApplication());
    // The listener is expected to keep the last accepted click time as a tag keyed by the view's
    // id, so the view needs a valid id.
    button.setId(R.id.load_more_loading_view);
    DebouncedClickListener listener = new DebouncedClickListener(v -> clicks++);
    button.setOnClickListener(listener);

    button.performClick();
    button.performClick();
    assertEquals(1, clicks);

    listener.setDropClicks(false);
    button.performClick();
    assertEquals(2, clicks);

    // the last accepted click long ago: accepted again even when dropping
    listener.setDropClicks(true);
    // Back-dating that tag by 2000 ms, more than the 1500 ms window, makes the next click count.
    button.setTag(button.getId(), System.currentTimeMillis() - 2000);
    button.performClick();
    assertEquals(3, clicks);
  }
}
