// Stand-in for RxHttp's HTTPS helper (not served).
package https;

import java.security.KeyStore;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** Stand-in for RxHttp's HTTPS helper (not served): the platform's trust store. */
public class HttpsUtils {
  public static class SslParams {
    public SSLSocketFactory sslSocketFactory;
    public X509TrustManager trustManager;
  }

  public static SslParams getSslSocketFactory() {
    try {
      TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      factory.init((KeyStore) null);
      SslParams params = new SslParams();
      params.trustManager = (X509TrustManager) factory.getTrustManagers()[0];
      SSLContext context = SSLContext.getInstance("TLS");
      context.init(null, new X509TrustManager[] {params.trustManager}, null);
      params.sslSocketFactory = context.getSocketFactory();
      return params;
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }
}
