/*
 * Application subclass that stores a static reference to itself and, at startup, sets up HTTP,
 * LitePal storage, Umeng pre-initialization, the update helper and YKFUtils. It also offers
 * helpers that copy text to the clipboard and build storage directories. Each directory getter
 * builds its path, creates the folder through FileUtils.createDir, logs the path together with
 * createDir's result, and then returns the path.
 */
package com.bz.ziti.diy;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.bz.ziti.diy.util.FileUtils;
import com.bz.ziti.diy.util.HttpInitializer;
import com.moor.imkf.utils.YKFUtils;
import com.umeng.commonsdk.UMConfigure;

import base.BaseApplication;

import org.litepal.LitePal;
import com.mobile.selfdom.reight.R;

import app.login.SupportConfig;

import update.UpdateAppUtils;

@SuppressLint("SdCardPath")
public class App extends BaseApplication {
  private static final String TAG = App.class.getSimpleName();

  /**
   * Set in onCreate, so getInstance returns null until the application object has been created.
   */
  private static App instance;

  public static App getInstance() {
    return instance;
  }

  /**
   * Joins the pieces with no separator into one debug line, so "getCacheTempPath(): ", the path
   * and createDir's result are printed back to back. A null or empty array logs an empty line.
   */
  private void logPaths(String... paths) {
    StringBuilder builder = new StringBuilder();
    if (paths != null && paths.length > 0) {
      for (String one : paths) {
        builder.append(one);
      }
    }
    Log.d(TAG, builder.toString());
  }

  /**
   * Copies content into clipboard.
   */
  public void copyToClipboard(String src) {
    // Puts the text on the clipboard with the label "text" and then shows a short confirmation
    // toast.
    ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    manager.setPrimaryClip(ClipData.newPlainText("text", src));
    Toast.makeText(this, "复制成功~", Toast.LENGTH_SHORT).show();
  }

  /**
   * Returns the temp directory under the app's cache directory.
   */
  public String getCacheTempPath() {
    // Builds the path under the app-private cache directory, so no storage permission is involved
    // in building it.
    String path = getCacheDir().getAbsolutePath() + "/temp";
    logPaths("getCacheTempPath(): ", path, FileUtils.createDir(path));
    return path;
  }

  /**
   * Returns directory used for downloads; visible to user.
   */
  public String getDownloadPath() {
    // Builds the path from the public Downloads directory on shared external storage, with a
    // subfolder named after the app.
    String path = Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    // The folder is named after the app_name string resource.
    path = path + "/" + getText(R.string.app_name);
    logPaths("getDownloadPath(): ", path, FileUtils.createDir(path));
    return path;
  }

  /**
   * Returns the directory used for Huawei's theme files.
   */
  public String getHuaweiThemeFile() {
    // Builds the path from the external storage root, not an app-specific folder.
    String path = Environment.getExternalStorageDirectory().getAbsolutePath();
    path = path + "/Huawei/Themes";
    logPaths("getHuaweiThemeFile(): ", path, FileUtils.createDir(path));
    return path;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Assigned before the initializers, because UpdateAppUtils.init below is passed this same
    // static field.
    instance = this;
    
    HttpInitializer.initHttp(this);
    LitePal.initialize(this);
    // Only pre-initializes Umeng here. LauncherActivity calls the full UMConfigure.init just
    // before it opens the main screen, after it may have replaced SupportConfig.appId.
    UMConfigure.preInit(this, SupportConfig.appId,
        getString(R.string.channel));
    UpdateAppUtils.init(instance);
    YKFUtils.init(this);
  }
}
