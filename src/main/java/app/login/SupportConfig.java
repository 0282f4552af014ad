package app.login;

import com.google.gson.JsonObject;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import rxhttp.wrapper.param.RxHttp;

/** App ids and the customer-service contact, loaded from the backend. */
public class SupportConfig {
  /** Umeng app key; the ad config may replace it. */
  public static String appId = "YOUR_APP_ID";
  public static String kefuQq = "";
  public static boolean kefuLoaded;

  /** Loads the customer-service QQ number. */
  public static void fetchKefuQq() {
    RxHttp.postForm("api/getKefuQq")
        .add("appid", appId)
        .asClass(JsonObject.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(answer -> {
          // Only code 200 sets the number. A failed request clears kefuLoaded but keeps any number
          // loaded before.
          if (answer.get("code").getAsInt() == 200) {
            kefuQq = answer.get("obj").getAsString();
            kefuLoaded = true;
          }
        }, error -> kefuLoaded = false);
  }
}
