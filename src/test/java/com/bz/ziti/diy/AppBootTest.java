package com.bz.ziti.diy;

import static org.junit.Assert.*;

import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppBootTest {
  @Test
  public void boots() {
    assertTrue(RuntimeEnvironment.getApplication() instanceof App);
    assertSame(App.getInstance(), RuntimeEnvironment.getApplication());
  }
}
