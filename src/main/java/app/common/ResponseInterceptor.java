/*
 * Logs each response's status code and URL under the tag "http" after the rest of the chain
 * answers, then returns the response unchanged. An exception from proceed skips the log.
 */
package app.common;

import android.util.Log;
import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs each answer's status. */
public class ResponseInterceptor implements Interceptor {
  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    Response response = chain.proceed(request);
    Log.d("http", response.code() + " " + request.url());
    return response;
  }
}
