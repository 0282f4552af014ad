package com.bz.ziti.diy.loginAndVip;

import static com.bz.ziti.diy.loginAndVip.AccountTesting.latestDialogText;
import static com.bz.ziti.diy.loginAndVip.AccountTesting.tapDialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.ads.AdConfig;
import app.ads.AdSdkHelper;
import com.bz.ziti.diy.activity.AboutUsActivity;
import com.bz.ziti.diy.activity.PrivacyActivity;
import com.bz.ziti.diy.loginAndVip.ui.LoginIndexActivity;
import com.bz.ziti.diy.loginAndVip.ui.MineActivity;
import com.bz.ziti.diy.loginAndVip.ui.MineFragment;
import com.bz.ziti.diy.loginAndVip.ui.UserActivity;
import com.mobile.selfdom.reight.R;
import java.time.Duration;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testing.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
  @Rule
  public TestBackend backend = new TestBackend();

  @Before
  public void freshUser() throws Exception {
    AccountTesting.freshStart();
    AdConfig.adSuppressed = true;
  }

  @Test
  public void mineTabShowsTheUserAndOpensItsPages() {
    AdConfig.adSuppressed = false;
    AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
    shadowOf(Looper.getMainLooper()).idle();
    TextView personal = host.findViewById(R.id.tv_personal);
    assertEquals("登录/注册", personal.getText().toString());
    personal.performClick();
    assertFalse(next(host, LoginIndexActivity.class).getBooleanExtra("isBuy", true));
    host.findViewById(R.id.cl_vip).performClick();
    assertTrue(next(host, LoginIndexActivity.class).getBooleanExtra("isBuy", false));
    tapRow(host, 2);
    next(host, LoginIndexActivity.class);

    VipTest.register("mineuser");
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("mineuser", personal.getText().toString());
    tapRow(host, 0);
    next(host, UserActivity.class);
    tapRow(host, 1);
    next(host, AboutUsActivity.class);
    tapRow(host, 3);
    assertEquals(0, next(host, PrivacyActivity.class).getIntExtra("type", -1));
    tapRow(host, 4);
    assertEquals(1, next(host, PrivacyActivity.class).getIntExtra("type", -1));

    // The personalised-ads switch.
    assertTrue(AdSdkHelper.isPersonalAdsOpen());
    tapRow(host, 5);
    assertFalse(AdSdkHelper.isPersonalAdsOpen());
    tapRow(host, 5);
    assertTrue(AdSdkHelper.isPersonalAdsOpen());

    // Online service without the permissions: a notice first, then the chat; its unread count shows.
    tapRow(host, 2);
    assertTrue(latestDialogText().contains("录音、相机和存储权限"));
    tapDialogText("知道了");
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertEquals("1", unreadBadge(host).getText().toString());
  }

  @Test
  public void mineScreenWorksAsAnActivity() {
    MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
    assertEquals("登录/注册", ((TextView) mine.findViewById(R.id.tv_personal)).getText().toString());
    RecyclerView menu = mine.findViewById(R.id.recycler_mine);
    assertEquals(5, menu.getAdapter().getItemCount());

    VipTest.register("mineuser2");
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("mineuser2", ((TextView) mine.findViewById(R.id.tv_personal)).getText().toString());
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    tapRow(mine, 2);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertEquals(View.VISIBLE, unreadBadge(mine).getVisibility());
    assertEquals("1", unreadBadge(mine).getText().toString());
  }

  private static void tapRow(Activity activity, int row) {
    RecyclerView menu = activity.findViewById(R.id.recycler_mine);
    shadowOf(Looper.getMainLooper()).idle();
    menu.findViewHolderForAdapterPosition(row).itemView.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static TextView unreadBadge(Activity activity) {
    RecyclerView menu = activity.findViewById(R.id.recycler_mine);
    return menu.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_menu_unread);
  }

  private static Intent next(Activity from, Class<?> type) {
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    return intent;
  }
}
