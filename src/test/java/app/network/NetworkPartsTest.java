/*
 * Exercises networking helpers under Robolectric: a task pool whose tasks carry a timeout timer, a
 * background executor, a cellular network switcher, host and IPv4 helpers, and a byte decoder. The
 * shared calls list records each callback in order. It is synchronized because pool and executor
 * tasks add to it from worker threads. Timers are driven by advancing the main looper by hand.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetwork;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkPartsTest {

  private final List<String> calls = Collections.synchronizedList(new ArrayList<>());

  /**
   * Builds a task that records whether it ran on a thread whose name starts with "Thread-". It can
   * cancel its own timer through removeTimeoutTask, then counts down the latch. Its timeout only
   * records itself.
   */
  private TimeoutTask task(String name, long timeout, boolean removeTimer, CountDownLatch ran) {
    return new TimeoutTask(timeout) {
      @Override
      public void runTask() {
        calls.add(name + " ran on " + Thread.currentThread().getName().startsWith("Thread-"));
        if (removeTimer) {
          removeTimeoutTask();
        }
        ran.countDown();
      }

      @Override
      public void timeout() {
        calls.add(name + " timeout");
      }
    };
  }

  @Test
  public void poolRunsTasksAndTimerFiresOnMainUnlessRemoved() throws Exception {
    CountDownLatch ran = new CountDownLatch(2);
    TaskThreadPool pool = new TaskThreadPool();
    // Both tasks get a 1000 ms timeout, and only quick removes its timer.
    pool.enqueue(task("slow", 1000, false, ran));
    pool.enqueue(task("quick", 1000, true, ran));
    assertTrue(ran.await(5, TimeUnit.SECONDS));
    pool.shutdown();
    assertTrue(calls.contains("slow ran on true") && calls.contains("quick ran on true"));

    // Idling 999 ms and then 1 ms shows the timer fires on the main looper exactly at its 1000 ms
    // timeout, not before. Quick, having removed its timer, gets no timeout.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
    assertFalse(calls.contains("slow timeout"));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
    assertTrue(calls.contains("slow timeout"));
    assertFalse(calls.contains("quick timeout"));
  }

  @Test
  public void backgroundExecutorRunsInSubmissionOrder() throws Exception {
    CountDownLatch done = new CountDownLatch(3);
    for (String s : new String[] {"a", "b", "c"}) {
      // Three tasks submitted as a, b, c must be recorded in that order, so the assertion requires
      // the executor to run them one after another in submission order.
      BackgroundExecutor.runInBackground(() -> {
        calls.add(s);
        done.countDown();
      });
    }
    assertTrue(done.await(5, TimeUnit.SECONDS));
    assertEquals(List.of("a", "b", "c"), calls);
  }

  private NetworkSwitchListener listener() {
    return new NetworkSwitchListener() {
      @Override
      public void onSwitchSuccess(Network network, long elapsed) {
        calls.add("success " + network);
      }

      @Override
      public void onSwitchError(long elapsed) {
        calls.add("error");
      }

      @Override
      public void onSwitchTimeout() {
        calls.add("timeout");
      }
    };
  }

  @Test
  public void switcherReportsCellularNetworkOnceOrTimesOutOrFails() {
    Context context = RuntimeEnvironment.getApplication();
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    Network cellular = ShadowNetwork.newInstance(7);

    NetworkSwitcher switcher = new NetworkSwitcher(context);
    switcher.requestSwitch(listener());
    // Takes the callback the switcher registered with ConnectivityManager and fakes a cellular
    // network becoming available through it.
    ConnectivityManager.NetworkCallback callback = shadowOf(cm).getNetworkCallbacks().iterator().next();
    callback.onAvailable(cellular);
    // Running the clock 2500 ms past the success adds no timeout, so a success stops the timer.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
    assertEquals(List.of("success " + cellular), calls);
    switcher.release();
    // After release the switcher's callback is no longer registered.
    assertTrue(shadowOf(cm).getNetworkCallbacks().isEmpty());

    calls.clear();
    NetworkSwitcher late = new NetworkSwitcher(context);
    late.requestSwitch(listener());
    // Here the network arrives only after 2500 ms. The timeout fires first, and the late
    // onAvailable adds no success, so a request reports a single outcome.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
    shadowOf(cm).getNetworkCallbacks().iterator().next().onAvailable(cellular);
    assertEquals(List.of("timeout"), calls);

    // no connectivity service: the error is the one outcome, the timer stays silent
    calls.clear();
    // Returning null for every service name is how the switcher is denied a ConnectivityManager.
    NetworkSwitcher failing = new NetworkSwitcher(new ContextWrapper(context) {
      @Override
      public Object getSystemService(String name) {
        return null;
      }
    });
    failing.requestSwitch(listener());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
    assertEquals(List.of("error"), calls);
  }

  @Test
  public void hostAndAddressHelpers() {
    // The host comes out with scheme, port, path and query dropped, and input without a scheme
    // works too.
    assertEquals("example.org", NetworkSwitcher.extractHost("https://example.org:8443/a/b?q=1"));
    assertEquals("example.org", NetworkSwitcher.extractHost("example.org/path"));
    // 127.0.0.1 packed low byte first; an address that can't be parsed gives -1
    assertEquals(0x0100007f, NetworkSwitcher.resolveIpv4("127.0.0.1"));
    assertEquals(-1, NetworkSwitcher.resolveIpv4("[::1"));
  }

  @Test
  public void utf8XorDecoderWithItsBlankKeyGivesTheBytesAsText() throws Exception {
    assertEquals("字体 ok", Utf8XorDecoder.decode("字体 ok".getBytes("UTF-8")));
    // A null array gives an empty string rather than an exception.
    assertEquals("", Utf8XorDecoder.decode(null));
  }
}
