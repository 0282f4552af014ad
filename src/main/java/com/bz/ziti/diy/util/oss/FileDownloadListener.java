package com.bz.ziti.diy.util.oss;

/**
 * Hears a download of {@link OssClient}: progress while bytes arrive, then the file (null when the
 * download failed). Called on a worker thread.
 */
public interface FileDownloadListener<T> {
  /**
   * Optional. totalBytes is -1 when the answer gives no length.
   */
  default void onProgress(long bytesRead, long totalBytes) {
  }

  void onComplete(T t);
}
