package org.litepal;

import android.content.Context;

/** Stand-in for LitePal (not served): tables of model classes over the app's own SQLite database. */
public class LitePal {
  private static Context context;

  public static void initialize(Context appContext) {
    context = appContext.getApplicationContext();
  }
}
