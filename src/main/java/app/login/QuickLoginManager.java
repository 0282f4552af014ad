package app.login;

/**
 * One-click sign-in by the phone number. The quick-login SDK's service is not served here, so
 * this is a plain stand-in: no number can be prefetched and every sign-in answers unavailable.
 */
public final class QuickLoginManager {
  /** Answer of a one-click sign-in. */
  public interface Callback {
    void onResult(boolean success, String message);
  }

  /**
   * Created eagerly when the class loads, so getInstance needs no lock.
   */
  private static final QuickLoginManager INSTANCE = new QuickLoginManager();

  private QuickLoginManager() {
  }

  public static QuickLoginManager getInstance() {
    return INSTANCE;
  }

  /** Asks the operator for the phone's number; the stand-in has none to give. */
  public void prefetchNumber() {
  }

  /** Signs in with the prefetched number; without one it answers unavailable. */
  public void onePass(Callback callback) {
    // Answers at once, on the caller's thread and with failure, so callers must accept a
    // synchronous callback.
    callback.onResult(false, "本机号码一键登录不可用");
  }
}
