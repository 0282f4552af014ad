package app.login;

import android.content.Context;
import android.content.SharedPreferences;
import com.bz.ziti.diy.App;
import com.bz.ziti.diy.loginAndVip.model.ApiModel;
import com.bz.ziti.diy.loginAndVip.model.UserEvent;
import com.bz.ziti.diy.util.FuncSwitchUtils;
import com.google.gson.Gson;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;
import rxhttp.wrapper.param.RxHttp;

/** The logged-in user, kept in the app's preferences across restarts. */
public class UserManager {
  private static UserManager instance;
  private final SharedPreferences prefs;
  private ApiModel.User user;

  private UserManager(Context context) {
    prefs = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    // With no kept user, the string is null and Gson returns null, so the user starts logged out.
    user = new Gson().fromJson(prefs.getString("user", null), ApiModel.User.class);
  }

  /**
   * Synchronized so that only one manager is built; App's instance must already exist.
   */
  public static synchronized UserManager getInstance() {
    if (instance == null) {
      instance = new UserManager(App.getInstance());
    }
    return instance;
  }

  public ApiModel.User getUser() {
    return user;
  }

  public boolean isLoggedIn() {
    return user != null;
  }

  public boolean isVip() {
    return user != null && user.getIsVip() == 1;
  }

  public String getUserId() {
    return user == null ? "" : user.getUserId();
  }

  /** Keeps {@code newUser} (null logs out) and tells the screens. */
  public void updateUser(ApiModel.User newUser) {
    user = newUser;
    // Writing null removes the key, so a logout survives a restart.
    prefs.edit().putString("user", newUser == null ? null : new Gson().toJson(newUser)).apply();
    // The event is posted after the user is kept, so subscribers read the new state.
    EventBus.getDefault().post(new UserEvent());
  }

  /** Asks the backend whether the user's VIP state still holds. */
  public void refresh() {
    if (isLoggedIn()) {
      FuncSwitchUtils.refreshUserStatus();
    }
  }

  /**
   * Reads the kept user again and asks the backend for its current state (VIP included); with
   * {@code logoutIfGone}, a user the backend no longer knows is logged out.
   */
  public void restoreUserWithRefresh(boolean logoutIfGone) {
    user = new Gson().fromJson(prefs.getString("user", null), ApiModel.User.class);
    if (user == null) {
      return;
    }
    // The kept password is put on the returned user, so the stored user still holds it after the
    // update.
    String password = user.getPassword();
    RxHttp.postForm("api/userIsVip")
        .add("appid", "YOUR_APP_ID")
        .add("userId", user.getUserId())
        .asClass(ApiModel.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(answer -> {
          if (answer.code == 200 && answer.obj != null) {
            answer.obj.setPassword(password);
            updateUser(answer.obj);
          } else if (answer.code == -1 && logoutIfGone) {
            updateUser(null);
          }
        }, error -> {
          // offline: the kept user stays as it is
        });
  }

  /** The VIP state changed on the backend: the user is no longer VIP here. */
  public void expireVip() {
    if (user != null) {
      // Changes the kept user in place, then writes it back and posts a UserEvent.
      user.setIsVip(0);
      updateUser(user);
    }
  }
}
