/*
 * Checks how PermissionRequester.requestFromActivity reports back to its caller: each callback
 * appends "granted" or "denied" to outcomes, so a test can assert exactly what it heard and how
 * often. answerPrompt stands in for the system prompt. It waits until the shadow activity records
 * a runtime request, checks that the request asked for the one expected permission, and then
 * delivers the answer to the activity. The second test shows the order the requester keeps when
 * MANAGE_EXTERNAL_STORAGE is among the permissions: a dialog and a settings page come first, and
 * the camera prompt follows only once that page's result is back.
 */
package com.bz.ziti.diy.fonts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import androidx.fragment.app.FragmentActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import permission.PermissionRequester;
import testing.TestBackend;

/** The permission requests that the font screens make, as their callers hear them. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestsTest {
  @Rule public TestBackend backend = new TestBackend();

  /**
   * JUnit builds a new instance for each test method, so each test starts with an empty list.
   */
  private final List<String> outcomes = new ArrayList<>();

  private void request(Activity activity, String... permissions) {
    PermissionRequester.requestFromActivity(activity, "用于测试。", new PermissionRequester.PermissionCallback() {
      @Override
      public void onGranted() {
        outcomes.add("granted");
      }

      @Override
      public void onDenied() {
        outcomes.add("denied");
      }
    }, permissions);
  }

  /** Waits for the system prompt, checks what it asks, and answers it for every permission. */
  private static void answerPrompt(Activity activity, String permission, int result) {
    ShadowActivity shadow = shadowOf(activity);
    TestBackend.waitFor(() -> shadow.getLastRequestedPermission() != null);
    ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
    assertArrayEquals(new String[] {permission}, asked.requestedPermissions);
    // Granting through the application shadow makes the permission show as held afterwards; the
    // result array passed below only carries the answer.
    if (result == PackageManager.PERMISSION_GRANTED) {
      shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
    }
    // The answer goes back with the request code taken from the recorded request, so it reaches
    // the request that was made.
    activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {result});
    // The condition is true at once; the call only gives waitFor its turn before the caller
    // asserts on outcomes.
    TestBackend.waitFor(() -> true);
  }

  @Test
  public void inLandscapeThePromptStillComesAndADenialIsTold() {
    // The qualifier is set before the activity is built, so the activity is created in landscape.
    RuntimeEnvironment.setQualifiers("+land");
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    request(activity, Manifest.permission.CAMERA);
    answerPrompt(activity, Manifest.permission.CAMERA, PackageManager.PERMISSION_DENIED);
    // Exactly one callback, the denial; a second call or a grant would fail the assertion.
    assertEquals(List.of("denied"), outcomes);
  }

  @Test
  public void afterTheSpecialGrantTheOthersAreAsked() {
    // With storage not allowed, the special permission takes the dialog and settings path rather
    // than a runtime prompt.
    FontsUi.allowStorage(false);
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    request(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    FontsUi.clickDialogButton("授权");
    ShadowActivity shadow = shadowOf(activity);
    TestBackend.waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
    // Storage becomes allowed while the settings page is open, before its result is delivered.
    FontsUi.allowStorage(true);
    shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
    TestBackend.waitFor(() -> true);
    // After the special grant, nothing has been reported yet, because the camera is still to be
    // asked.
    assertEquals(List.of(), outcomes);
    answerPrompt(activity, Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
    // A single "granted" stands for the whole request of two permissions.
    assertEquals(List.of("granted"), outcomes);
  }
}
