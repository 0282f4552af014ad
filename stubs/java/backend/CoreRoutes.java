// Part of the backend stand-in.
package backend;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the backend stand-in: the start's paths: ad config, update check, switches. Its state
 * (the apps it knows, the release on offer, the switches) is reset when a server starts; tests
 * and the start set it through these fields.
 */
public final class CoreRoutes {
  /** Ad settings of one app package. */
  public static final class AdApp {
    public String adAppId = "local-ad-app";
    public String splashCodeId = "local-splash";
    public String videoCodeId = "local-video";
    public String dialogCodeId = "local-dialog";
    public String bannerCodeId = "local-banner";
    /** Version name per channel under which ads stay closed (the version in review). */
    public Map<String, String> reviewVersions = new HashMap<>();
    public boolean closeAd;
    public boolean showSplashAd = true;
    public String umengId = "";
  }

  /** The release on offer. */
  public static final class Release {
    public int versionCode = 205;
    public String versionName = "2.0.5";
    public String renewContent = "";
    public boolean force;
  }

  /** Known app packages (package name + "." + channel) and their ad settings. */
  public static final Map<String, AdApp> adApps = new HashMap<>();
  public static Release release = new Release();
  /** Function switches per channel. */
  public static final Map<String, Map<String, Object>> switches = new HashMap<>();

  private CoreRoutes() {
  }

  static void register(BackendServer server) {
    adApps.clear();
    adApps.put("com.mobile.selfdom.reight.huawei", new AdApp());
    release = new Release();
    switches.clear();
    Map<String, Object> huawei = new HashMap<>();
    huawei.put("if_need_vip", false);
    huawei.put("payReferer", server.baseUrl());
    switches.put("huawei", huawei);
    server.route("api/queryAdIdByPackage", CoreRoutes::adConfig);
    server.route("api/appIsRenew", form -> appIsRenew(server, form));
    server.route("api/switch/getSwitchValueByParam", CoreRoutes::switchValues);
  }

  private static Object adConfig(Map<String, String> form) {
    AdApp app = adApps.get(form.get("packageName"));
    Map<String, Object> out = new LinkedHashMap<>();
    out.put("code", 200);
    out.put("status", app == null ? 0 : 1);
    if (app == null) {
      out.put("msg", "unknown package");
      return out;
    }
    out.put("adAppId", app.adAppId);
    out.put("splashCodeId", app.splashCodeId);
    out.put("videoCodeId", app.videoCodeId);
    out.put("dialogCodeId", app.dialogCodeId);
    out.put("bannerCodeId", app.bannerCodeId);
    String[] channels = {"oppo", "vivo", "xiaomi", "huawei", "honor", "three", "tencent", "baidu"};
    for (String channel : channels) {
      out.put(channel, app.reviewVersions.getOrDefault(channel, ""));
    }
    out.put("closeAd", app.closeAd ? 1 : 0);
    out.put("adGeneralMode", 1);
    out.put("vacationNormal", 0);
    out.put("isShowSplashAd", app.showSplashAd ? 0 : 1);
    out.put("umengId", app.umengId);
    return out;
  }

  private static Object appIsRenew(BackendServer server, Map<String, String> form) {
    int asked = Integer.parseInt(form.getOrDefault("versionCode", "0"));
    if (asked >= release.versionCode) {
      return answer(201, "msg", "已是最新版本");
    }
    Map<String, Object> obj = new LinkedHashMap<>();
    obj.put("appName", "app-" + form.get("channel"));
    obj.put("apkUrl", server.baseUrl() + "apk/" + release.versionName + ".apk");
    obj.put("renewContent", release.renewContent);
    obj.put("versionName", release.versionName);
    obj.put("isRenew", release.force ? 1 : 0);
    return answer(200, "obj", obj);
  }

  private static Object switchValues(Map<String, String> form) {
    Map<String, Object> data = switches.get(form.get("channel"));
    return data == null ? answer(201, "msg", "no switches for channel") : answer(200, "data", data);
  }

  private static Map<String, Object> answer(int code, String key, Object value) {
    Map<String, Object> out = new LinkedHashMap<>();
    out.put("code", code);
    out.put(key, value);
    return out;
  }
}
