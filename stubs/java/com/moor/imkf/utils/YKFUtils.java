// Stand-in for the 7moor customer-service SDK (not served).
package com.moor.imkf.utils;

import android.content.Context;

/**
 * Stand-in for the 7moor customer-service SDK (not served): no agents and no chat screen. A chat
 * session opened here holds the service's greeting, which stays unread as nothing shows it.
 */
public final class YKFUtils {
  /** Receives the number of unread messages. */
  public interface UnreadListener {
    void onUnreadCount(int count);
  }

  private static Context appContext;
  private static String chatUserId;
  private static int unreadCount;

  private YKFUtils() {
  }

  public static void init(Context context) {
    appContext = context.getApplicationContext();
  }

  /** Opens a chat for the user; a new session starts with the greeting. */
  public static void startChat(String userId, String userName) {
    if (appContext == null) {
      throw new IllegalStateException("YKFUtils.init was not called");
    }
    if (!userId.equals(chatUserId)) {
      chatUserId = userId;
      unreadCount = 1;
    }
  }

  /** Unread messages of the open session; 0 when none is open. */
  public static void getUnreadCount(UnreadListener listener) {
    listener.onUnreadCount(chatUserId == null ? 0 : unreadCount);
  }
}
