// Stand-in for RxHttp's cache settings (not served).
package rxhttp;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import rxhttp.wrapper.cahce.CacheMode;

/**
 * Stand-in for RxHttp's cache settings (not served): answers kept in a folder, read back by the
 * cache mode's rule; the excluded keys are left out of the cache key.
 */
public class RxHttpPlugins {
  private static File dir;
  private static long maxSize;
  private static CacheMode mode = CacheMode.ONLY_NETWORK;
  private static final Set<String> excluded = new HashSet<>();

  /** Sets the cache folder, its size limit in bytes and the mode. */
  public static void setCache(File cacheDir, long maxBytes, CacheMode cacheMode) {
    dir = cacheDir;
    maxSize = maxBytes;
    mode = cacheMode;
  }

  /** Sets the parameter names that do not count in a cache key. */
  public static void setExcludeCacheKeys(String... keys) {
    excluded.addAll(Arrays.asList(keys));
  }

  public static String key(String url, Map<String, String> params) {
    Map<String, String> kept = new TreeMap<>(params);
    kept.keySet().removeAll(excluded);
    return Integer.toHexString((url + kept).hashCode());
  }

  public static void write(String key, String text) {
    // maxSize caps each answer's length in chars here, not the folder's total as in RxHttp.
    if (dir == null || mode == CacheMode.ONLY_NETWORK || text.length() > maxSize) {
      return;
    }
    try {
      dir.mkdirs();
      Files.write(new File(dir, key).toPath(), text.getBytes(StandardCharsets.UTF_8));
    } catch (Exception ignored) {
      // a cache that can't be written is no cache
    }
  }

  public static String readOnFailure(String key) {
    if (dir == null || mode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) {
      return null;
    }
    try {
      File file = new File(dir, key);
      return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
    } catch (Exception e) {
      return null;
    }
  }
}
