package update;

import android.content.Context;

/** Stand-in for UpdateAppUtils (not served): the app-update dialog. */
public class UpdateAppUtils {
  private static Context context;

  /** Keeps the application context. */
  public static void i(Context appContext) {
    context = appContext;
  }
}
