package app.login;

/** Server addresses; settings that a start or a test points at the server it uses. */
public class UrlConfig {
  /** Default domain of relative request paths; ends with a slash. */
  public static String baseUrl = System.getProperty("backend.url", "http://127.0.0.1:8080/");
  /** The SMS service that sends the login codes; a relative path goes to the default domain. */
  public static String smsUrl = "sms/sendcode.action";
}
