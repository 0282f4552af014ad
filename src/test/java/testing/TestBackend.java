package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.login.UrlConfig;
import backend.BackendServer;
import java.util.function.BooleanSupplier;
import org.junit.rules.ExternalResource;

/** Runs the backend stand-in for one test, with UrlConfig pointed at it. */
public final class TestBackend extends ExternalResource {
  public BackendServer server;

  @Override
  protected void before() throws Throwable {
    server = BackendServer.start();
    UrlConfig.baseUrl = server.baseUrl();
  }

  @Override
  protected void after() {
    server.stop();
  }

  /** Runs the main looper until {@code done} holds; fails after 10 s. */
  public static void waitFor(BooleanSupplier done) {
    long end = System.currentTimeMillis() + 10_000;
    while (!done.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out");
      }
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }
}
