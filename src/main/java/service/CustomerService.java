package service;

import app.login.UserManager;
import com.moor.imkf.utils.YKFUtils;

/** Online customer service for the signed-in user over the 7moor SDK, polled for unread messages. */
public final class CustomerService {
  /** Receives the unread message count on the caller's thread. */
  public interface UnreadCallback {
    void onUnread(int count);
  }

  /**
   * Created eagerly when the class loads; there is only ever this one instance.
   */
  private static final CustomerService INSTANCE = new CustomerService();

  private CustomerService() {
  }

  public static CustomerService getInstance() {
    return INSTANCE;
  }

  /** Opens the chat as the signed-in user. */
  public void open() {
    UserManager users = UserManager.getInstance();
    // Needs a signed-in user, because getUser() is used without a check. The numeric id is sent as
    // text.
    YKFUtils.startChat(String.valueOf(users.getUserId()), users.getUser().getUsername());
  }

  public void queryUnreadCount(UnreadCallback callback) {
    // Each call asks YKFUtils again, and no count is kept here.
    YKFUtils.getUnreadCount(callback::onUnread);
  }
}
