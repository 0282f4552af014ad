// Stand-in for RxHttp's cookie store (not served).
package cookie;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/** Stand-in for RxHttp's cookie store (not served): cookies per host, kept in a folder. */
public class FileCookieJar implements CookieJar {
  private final File dir;
  private final Map<String, List<Cookie>> cookies = new HashMap<>();

  public FileCookieJar(File dir) {
    this.dir = dir;
  }

  @Override
  public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
    List<Cookie> kept = new ArrayList<>(loadForRequest(url));
    for (Cookie cookie : received) {
      kept.removeIf(old -> old.name().equals(cookie.name()));
      if (cookie.expiresAt() > System.currentTimeMillis()) {
        kept.add(cookie);
      }
    }
    cookies.put(url.host(), kept);
    ArrayList<String> lines = new ArrayList<>();
    for (Cookie cookie : kept) {
      lines.add(cookie.toString());
    }
    try {
      dir.mkdirs();
      try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, url.host())))) {
        out.writeObject(lines);
      }
    } catch (IOException ignored) {
      // kept in memory only
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public synchronized List<Cookie> loadForRequest(HttpUrl url) {
    List<Cookie> kept = cookies.get(url.host());
    if (kept == null) {
      kept = new ArrayList<>();
      File file = new File(dir, url.host());
      if (file.exists()) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
          for (String line : (List<String>) in.readObject()) {
            Cookie cookie = Cookie.parse(url, line);
            if (cookie != null) {
              kept.add(cookie);
            }
          }
        } catch (IOException | ClassNotFoundException ignored) {
          // an unreadable store starts empty
        }
      }
      cookies.put(url.host(), kept);
    }
    kept.removeIf(cookie -> cookie.expiresAt() <= System.currentTimeMillis());
    return kept;
  }
}
