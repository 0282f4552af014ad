package com.moor.imkf.utils;

import android.content.Context;

/** Stand-in for the 7moor customer-service SDK (not served). */
public class YKFUtils {
  private static Context context;

  public static void init(Context appContext) {
    context = appContext;
  }
}
