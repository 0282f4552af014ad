/*
 * Checks how RxLifeScope runs a suspend block with error, start and finally callbacks, recording
 * each callback in calls in the order it fires. One scope is tied to an activity's lifecycle and
 * must cancel its running job on destroy without calling the error callback. The other has no
 * lifecycle and must pass a thrown exception to the error callback before the finally callback.
 */
package com.rxjava.rxlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.activity.ComponentActivity;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Job;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RxLifeScopeTest {

  private final List<String> calls = new ArrayList<>();

  @Test
  public void destroyCancelsRunningWorkWithoutOnError() {
    // The block delays for 60 s, so it is still running at destroy, and start is recorded before
    // launch returns.
    ActivityController<ComponentActivity> controller =
        Robolectric.buildActivity(ComponentActivity.class).setup();
    RxLifeScope scope = new RxLifeScope(controller.get().getLifecycle(), androidx.lifecycle.Lifecycle.Event.ON_DESTROY);
    Job job = scope.launch((coroutineScope, continuation) -> DelayKt.delay(60_000, continuation),
        e -> { calls.add("error"); return Unit.INSTANCE; },
        () -> { calls.add("start"); return Unit.INSTANCE; },
        () -> { calls.add("finally"); return Unit.INSTANCE; });
    assertEquals(List.of("start"), calls);

    controller.pause().stop().destroy();
    // Running the main looper delivers the cancellation. The finally callback runs but the error
    // callback does not, so cancellation is not reported as a failure.
    ShadowLooper.idleMainLooper();
    assertTrue(job.isCancelled());
    assertEquals(List.of("start", "finally"), calls);
  }

  @Test
  public void failureGoesToOnErrorThenOnFinally() {
    RxLifeScope scope = new RxLifeScope();
    scope.launch((coroutineScope, continuation) -> { throw new IllegalStateException("boom"); },
        e -> { calls.add("error:" + e.getMessage()); return Unit.INSTANCE; },
        null,
        () -> { calls.add("finally"); return Unit.INSTANCE; });
    ShadowLooper.idleMainLooper();
    assertEquals(List.of("error:boom", "finally"), calls);
    // This scope has no lifecycle to end it, so the test closes it directly.
    scope.close();
  }
}
