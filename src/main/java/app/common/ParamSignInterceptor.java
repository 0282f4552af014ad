/*
 * An OkHttp interceptor that rewrites form bodies. The fields go into a sorted map, a "time" field
 * with the current milliseconds is added, and the body is rebuilt in key order with a "sign" field
 * at the end. Other bodies and requests without a body pass on unchanged.
 */
package app.common;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.ByteString;

/** Adds a time stamp and a signature (md5 of the sorted fields) to every form post. */
public class ParamSignInterceptor implements Interceptor {
  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    if (!(request.body() instanceof FormBody)) {
      return chain.proceed(request);
    }
    FormBody form = (FormBody) request.body();
    // The TreeMap sorts by key and keeps only the last value of a repeated name; a "time" field
    // sent by the caller is overwritten.
    Map<String, String> fields = new TreeMap<>();
    for (int i = 0; i < form.size(); i++) {
      fields.put(form.name(i), form.value(i));
    }
    fields.put("time", String.valueOf(System.currentTimeMillis()));
    FormBody.Builder signed = new FormBody.Builder();
    StringBuilder plain = new StringBuilder();
    for (Map.Entry<String, String> e : fields.entrySet()) {
      signed.add(e.getKey(), e.getValue());
      // For example, a=1 and time=5 give "a=1&time=5&", trailing "&" included, which is hashed
      // with md5 and written in lowercase hex.
      plain.append(e.getKey()).append('=').append(e.getValue()).append('&');
    }
    signed.add("sign", ByteString.encodeUtf8(plain.toString()).md5().hex());
    return chain.proceed(request.newBuilder().post(signed.build()).build());
  }
}
