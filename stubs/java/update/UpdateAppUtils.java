// Stand-in for UpdateAppUtils (not served).
package update;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import model.UpdateConfig;

/**
 * Stand-in for UpdateAppUtils (not served): the app-update dialog with the given title and text,
 * shown over the screen in front; "立即更新" opens the apk address, a forced update can't be
 * declined.
 */
public class UpdateAppUtils {
  private static Context context;
  private static Activity resumed;

  private String apkUrl = "";
  private String title = "";
  private String content = "";
  private UpdateConfig config = new UpdateConfig();

  /** Keeps the application context and follows which screen is in front. */
  public static void init(Context appContext) {
    context = appContext;
    ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
      @Override public void onActivityResumed(Activity activity) {
        resumed = activity;
      }

      @Override public void onActivityPaused(Activity activity) {
        if (resumed == activity) {
          resumed = null;
        }
      }

      @Override public void onActivityCreated(Activity activity, Bundle state) {
      }

      @Override public void onActivityStarted(Activity activity) {
      }

      @Override public void onActivityStopped(Activity activity) {
      }

      @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {
      }

      @Override public void onActivityDestroyed(Activity activity) {
      }
    });
  }

  /** A new update request. */
  public static UpdateAppUtils getInstance() {
    return new UpdateAppUtils();
  }

  /** Sets the apk address. */
  public UpdateAppUtils apkUrl(String apkUrl) {
    this.apkUrl = apkUrl;
    return this;
  }

  /** Sets the dialog title. */
  public UpdateAppUtils updateTitle(String title) {
    this.title = title;
    return this;
  }

  /** Sets the settings. */
  public UpdateAppUtils updateConfig(UpdateConfig config) {
    this.config = config;
    return this;
  }

  /** Sets the dialog text. */
  public UpdateAppUtils updateContent(String content) {
    this.content = content;
    return this;
  }

  /** Shows the dialog over the screen in front (none in front: nothing shows). */
  public void update() {
    SharedPreferences shown = context.getSharedPreferences("update", Context.MODE_PRIVATE);
    // With no screen in front nothing shows; UpdateAppUtils opens its own screen instead.
    if (resumed == null || (!config.alwaysShow && shown.getBoolean(apkUrl, false))) {
      return;
    }
    shown.edit().putBoolean(apkUrl, true).apply();
    Activity activity = resumed;
    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity)
        .setTitle(title)
        .setMessage(content);
    if (!config.force) {
      builder.addAction("以后再说", (dialog, index) -> dialog.dismiss());
    }
    builder.addAction("立即更新", (dialog, index) -> {
      // Hands the address to whatever can view it, where UpdateAppUtils downloads and installs the
      // apk itself.
      activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
      if (!config.force) {
        dialog.dismiss();
      }
    });
    QMUIDialog dialog = builder.create();
    dialog.setCancelable(!config.force);
    dialog.setCanceledOnTouchOutside(!config.force);
    dialog.show();
  }
}
