// Stand-in for the RxHttp library (not served).
package rxhttp.wrapper.param;

import app.login.UrlConfig;
import com.google.gson.Gson;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.parse.SimpleParser;

/**
 * Stand-in for the RxHttp library (not served): a form POST sent through OkHttp on the io
 * scheduler, its JSON answer parsed with Gson. A relative url is resolved against the default
 * domain, {@link UrlConfig#baseUrl}.
 */
public class RxHttp {
  private static OkHttpClient client;
  private static boolean debug;

  private final String url;
  private final Map<String, String> form = new TreeMap<>();
  private final Request.Builder request = new Request.Builder();

  private RxHttp(String url) {
    this.url = url.startsWith("http") ? url : UrlConfig.baseUrl + url;
  }

  /** Sets the client that requests go through. */
  public static void init(OkHttpClient okHttpClient) {
    client = okHttpClient;
  }

  /** Sets the debug log flags. */
  public static void setDebug(boolean debugLog, boolean segmentPrint) {
    // segmentPrint is ignored and nothing is logged here, unlike RxHttp.
    debug = debugLog;
  }

  private static synchronized OkHttpClient client() {
    if (client == null) {
      client = new OkHttpClient();
    }
    return client;
  }

  public static RxHttp postForm(String url) {
    return new RxHttp(url);
  }

  /** Adds a form field. */
  public RxHttp add(String key, Object value) {
    form.put(key, String.valueOf(value));
    return this;
  }

  /** Adds a header. */
  public RxHttp addHeader(String key, String value) {
    request.header(key, value);
    return this;
  }

  /** The answer as an instance of {@code type}. */
  public <T> Observable<T> asClass(Class<T> type) {
    return parse(type);
  }

  /** The answer as the parser's type. */
  public <T> Observable<T> asParser(SimpleParser<T> parser) {
    return parse(parser.getType());
  }

  private <T> Observable<T> parse(Type type) {
    return Observable.fromCallable(() -> new Gson().<T>fromJson(execute(), type))
        .subscribeOn(Schedulers.io());
  }

  private String execute() throws IOException {
    FormBody.Builder body = new FormBody.Builder();
    for (Map.Entry<String, String> e : form.entrySet()) {
      body.add(e.getKey(), e.getValue());
    }
    String cacheKey = RxHttpPlugins.key(url, form);
    try (Response response = client().newCall(request.url(url).post(body.build()).build()).execute()) {
      ResponseBody responseBody = response.body();
      if (!response.isSuccessful() || responseBody == null) {
        throw new IOException("HTTP " + response.code() + " for " + url);
      }
      String text = responseBody.string();
      RxHttpPlugins.write(cacheKey, text);
      return text;
    } catch (IOException e) {
      String cached = RxHttpPlugins.readOnFailure(cacheKey);
      if (cached == null) {
        throw e;
      }
      return cached;
    }
  }
}
