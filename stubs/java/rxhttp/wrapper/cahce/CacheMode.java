// Stand-in for RxHttp's cache modes (not served).
package rxhttp.wrapper.cahce;

/** Stand-in for RxHttp's cache modes (not served). */
public enum CacheMode {
  /**
   * RxHttp has more modes, such as ONLY_CACHE.
   */
  ONLY_NETWORK,
  REQUEST_NETWORK_FAILED_READ_CACHE
}
