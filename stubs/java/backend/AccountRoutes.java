// Part of the backend stand-in.
package backend;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the backend stand-in: accounts: register, login, vip state, sms codes, customer service,
 * policy pages. Each server keeps its own users.
 */
final class AccountRoutes {
  /** Login type of the sign-in by SMS code: the code, not a password, proves the number. */
  private static final String LOGIN_TYPE_SMS = "6";
  private static final String KEFU_QQ = "800012345";

  private final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
  private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
  private final AtomicLong nextId = new AtomicLong(1000);
  private final SecureRandom random = new SecureRandom();

  private AccountRoutes() {
  }

  static void register(BackendServer server) {
    AccountRoutes routes = new AccountRoutes();
    server.route("api/doRegisterOnNew", routes::register);
    server.route("api/doLoginOnNew", routes::login);
    server.route("api/userIsVip", routes::userIsVip);
    server.route("api/payNotify", routes::payNotify);
    server.route("sms/sendcode.action", routes::sendCode);
    server.route("api/getKefuQq", form -> answer(200, "", KEFU_QQ));
    server.route("api/getPolicyInfo", form -> pageInfo(form, "privacy"));
    server.route("api/getUser/PackageName", form -> pageInfo(form, "user"));
    server.route("api/getVip/PackageName", form -> pageInfo(form, "vip"));
    for (String page : new String[] {"privacy", "user", "vip"}) {
      server.route("policy/" + page, form -> page(form, page));
    }
  }

  private Object register(Map<String, String> form) {
    String username = form.getOrDefault("username", "");
    if (username.isEmpty() || form.getOrDefault("pwd", "").isEmpty()) {
      return answer(0, "账号或密码为空", null);
    }
    if (LOGIN_TYPE_SMS.equals(form.get("loginType")) && !smsCodes.containsKey(username)) {
      return answer(0, "请先获取验证码", null);
    }
    Map<String, Object> user = new LinkedHashMap<>();
    user.put("userId", String.valueOf(nextId.incrementAndGet()));
    user.put("username", username);
    user.put("nickName", form.getOrDefault("nickName", username));
    user.put("password", form.get("pwd"));
    user.put("loginType", form.getOrDefault("loginType", "1"));
    user.put("isVip", 0);
    if (users.putIfAbsent(username, user) != null) {
      return answer(1, "该账号已注册", null);
    }
    smsCodes.remove(username);
    return answer(200, "注册成功", withoutPassword(user));
  }

  private Object login(Map<String, String> form) {
    String username = form.getOrDefault("username", "");
    Map<String, Object> user = users.get(username);
    if (user == null) {
      return answer(0, "账号不存在", null);
    }
    if (LOGIN_TYPE_SMS.equals(form.get("loginType"))) {
      if (smsCodes.remove(username) == null) {
        return answer(0, "请先获取验证码", null);
      }
    } else if (!user.get("password").equals(form.get("pwd"))) {
      return answer(0, "密码错误", null);
    }
    return answer(200, "登录成功", withoutPassword(user));
  }

  private Object userIsVip(Map<String, String> form) {
    Map<String, Object> user = byId(form.get("userId"));
    return user == null ? answer(-1, "用户不存在", null) : answer(200, "", withoutPassword(user));
  }

  /** What the payment service reports after a paid purchase: the user becomes VIP. */
  private Object payNotify(Map<String, String> form) {
    Map<String, Object> user = byId(form.get("userId"));
    if (user == null) {
      return answer(-1, "用户不存在", null);
    }
    user.put("isVip", 1);
    return answer(200, "", withoutPassword(user));
  }

  /** Sends a code of codeLen digits to an 11-digit number and answers it, as the SMS service does. */
  private Object sendCode(Map<String, String> form) {
    String mobile = form.getOrDefault("mobile", "");
    if (!mobile.matches("1\\d{10}")) {
      Map<String, Object> error = answer(414, "参数错误", null);
      error.put("desc", "手机号码格式错误");
      return error;
    }
    int length = Integer.parseInt(form.getOrDefault("codeLen", "4"));
    StringBuilder code = new StringBuilder();
    for (int i = 0; i < length; i++) {
      code.append(random.nextInt(10));
    }
    smsCodes.put(mobile, code.toString());
    return answer(200, "", code.toString());
  }

  private static Object pageInfo(Map<String, String> form, String page) {
    String app = form.getOrDefault("umengid", "");
    if (app.isEmpty()) {
      return answer(0, "缺少应用标识", null);
    }
    Map<String, Object> info = new LinkedHashMap<>();
    info.put("pageUrl", "policy/" + page + "?app=" + app);
    return answer(200, "", info);
  }

  private static byte[] page(Map<String, String> form, String page) {
    String title = page.equals("privacy") ? "隐私政策" : page.equals("user") ? "用户协议" : "购买须知";
    return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
        + "</h3><p>" + form.getOrDefault("app", "") + "</p></body></html>")
        .getBytes(java.nio.charset.StandardCharsets.UTF_8);
  }

  private Map<String, Object> byId(String id) {
    for (Map<String, Object> user : users.values()) {
      if (user.get("userId").equals(id)) {
        return user;
      }
    }
    return null;
  }

  private static Map<String, Object> withoutPassword(Map<String, Object> user) {
    Map<String, Object> copy = new LinkedHashMap<>(user);
    copy.remove("password");
    return copy;
  }

  private static Map<String, Object> answer(int code, String msg, Object obj) {
    Map<String, Object> answer = new LinkedHashMap<>();
    answer.put("code", code);
    answer.put("msg", msg);
    answer.put("obj", obj);
    return answer;
  }
}
