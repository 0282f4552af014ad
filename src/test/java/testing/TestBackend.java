package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.ads.AdConfig;
import app.ads.BaseAdActivity;
import app.login.UrlConfig;
import app.login.UserManager;
import java.lang.reflect.Field;
import backend.BackendServer;
import java.util.function.BooleanSupplier;
import org.junit.rules.ExternalResource;
import utils.ClickUtils;

/** Runs the backend stand-in for one test, with UrlConfig pointed at it, on a freshly started app. */
public final class TestBackend extends ExternalResource {
  public BackendServer server;

  @Override
  protected void before() throws Throwable {
    // Statics are reset before the server starts, since an earlier test in the same JVM may have
    // set them.
    freshStart();
    server = BackendServer.start();
    // Requests go to this test's server on its free port.
    UrlConfig.baseUrl = server.baseUrl();
  }

  @Override
  protected void after() {
    server.stop();
  }

  /**
   * Forgets the state an earlier test left in static fields, as a new start of the app does: the
   * user (read again from storage), the last tap's time (each test's clock starts anew), the ads.
   */
  public static void freshStart() throws Exception {
    setStatic(UserManager.class, "instance", null);
    setStatic(ClickUtils.class, "lastClickTime", 0L);
    AdConfig.adSuppressed = true;
    BaseAdActivity.lastAdShownTime = 0;
  }

  /**
   * Works on private fields; a wrong name throws NoSuchFieldException.
   */
  private static void setStatic(Class<?> type, String name, Object value) throws Exception {
    Field field = type.getDeclaredField(name);
    field.setAccessible(true);
    field.set(null, value);
  }

  /** Runs the main looper until {@code done} holds; fails after 10 s. */
  public static void waitFor(BooleanSupplier done) {
    // Wall-clock time, because the server answers on real threads, not on Robolectric's clock.
    long end = System.currentTimeMillis() + 10_000;
    while (!done.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out");
      }
      // idle runs only the tasks due now and does not move the clock; the 10 ms sleep lets other
      // threads work.
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }
}
