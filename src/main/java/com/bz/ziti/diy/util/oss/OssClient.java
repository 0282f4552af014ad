/*
 * One shared instance sends each request as a blocking form POST to UrlConfig.baseUrl plus a path,
 * always on its own thread pool. listFiles parses the answer with Gson into a list of OssFile.
 * downloadFile streams the body into a file in the app's download folder and reports progress
 * after each chunk. Both callbacks run on the pool thread, so callers must switch threads before
 * touching views.
 */
package com.bz.ziti.diy.util.oss;

import android.util.Log;

import com.bz.ziti.diy.App;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.login.UrlConfig;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Client of the backend's font store: lists a folder (such as "字体/黑体") and downloads a file by
 * its id into the download folder. Answers come on a worker thread.
 */
public class OssClient {
  private static final String TAG = "OssClient";
  /**
   * Created lazily by getInstance, which is synchronized so two threads cannot each build one.
   */
  private static OssClient instance;

  private final OkHttpClient client = new OkHttpClient();
  /**
   * A cached pool makes threads on demand and reuses idle ones, so several lists and downloads can
   * run at once.
   */
  private final ExecutorService executor = Executors.newCachedThreadPool();

  public interface ListCallback {
    /** The folder's files, or null when the store could not be reached. */
    void onResult(List<OssFile> files);
  }

  public static synchronized OssClient getInstance() {
    if (instance == null) {
      instance = new OssClient();
    }
    return instance;
  }

  /**
   * Blocks until the answer arrives, so it is called only from executor tasks. On a non-success
   * status the response is closed here before throwing, because the caller's try-with-resources
   * never receives it.
   */
  private Response post(String path, String key, String value) throws Exception {
    Request request = new Request.Builder().url(UrlConfig.baseUrl + path)
        .post(new FormBody.Builder().add(key, value).build()).build();
    Response response = client.newCall(request).execute();
    if (!response.isSuccessful()) {
      response.close();
      throw new IllegalStateException("font store answered " + response.code() + " for " + value);
    }
    return response;
  }

  public void listFiles(String folder, ListCallback callback) {
    executor.execute(() -> {
      List<OssFile> files = null;
      // Any failure (network, HTTP status or JSON parse) leaves files null, and the callback still
      // runs with that null.
      try (Response response = post("oss/list", "folder", folder)) {
        files = new Gson().fromJson(response.body().string(), new TypeToken<List<OssFile>>() { }.getType());
      } catch (Exception e) {
        Log.w(TAG, "listFiles " + folder, e);
      }
      callback.onResult(files);
    });
  }

  /** Saves the file under its name (the id's last part); a failed download leaves no file. */
  public void downloadFile(String fileId, FileDownloadListener<File> listener) {
    executor.execute(() -> {
      // The name is the text after the last '/': for "fonts/sans/a.ttf" it is "a.ttf". An id with
      // no '/' gives lastIndexOf -1, so the whole id is used.
      File file = new File(App.getInstance().getDownloadPath(), fileId.substring(fileId.lastIndexOf('/') + 1));
      try (Response response = post("oss/download", "fileId", fileId)) {
        ResponseBody body = response.body();
        // OkHttp gives -1 when the length is unknown, so onProgress can receive a total of -1.
        long total = body.contentLength();
        long read = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
          int len;
          while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
            read += len;
            listener.onProgress(read, total);
          }
        }
      } catch (Exception e) {
        Log.w(TAG, "downloadFile " + fileId, e);
        // The partial file is deleted, the listener gets null, and return skips the success call
        // below.
        file.delete();
        listener.onComplete(null);
        return;
      }
      // Reached only when the copy hit end of stream and both streams closed without error.
      listener.onComplete(file);
    });
  }
}
