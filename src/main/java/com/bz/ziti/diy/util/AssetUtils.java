/*
 * Reads files packaged in the app's assets through the App instance. It can either copy one byte
 * for byte to a path on disk or decode it whole as UTF-8 text. Both methods catch every exception
 * and signal failure by return value: false from the copy, an empty string from the read.
 */
package com.bz.ziti.diy.util;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.Log;

import com.bz.ziti.diy.App;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AssetUtils {
    private static final String TAG = "AssetUtils";

    // debug log
    private static void log(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * @param assetsFileName asset目录下的文件名，如：【abc.jpg】；或【音频文件/abc.mp3】等子目录中的文件名
     * @return 是否复制成功
     */
    public static boolean copyAssetToFile(String assetsFileName, String destFileName) {
        AssetManager am = App.getInstance().getAssets();
        // Both streams are closed when the try ends, also on an exception.
        try (InputStream is = am.open(assetsFileName);
             FileOutputStream fos = new FileOutputStream(destFileName)) {
            int len;
            byte[] bs = new byte[1024];
            // Copies in 1 KB chunks until read returns -1 at end of stream; only the len bytes
            // actually read are written.
            while ((len = is.read(bs)) != -1) {
                fos.write(bs, 0, len);
            }
            fos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String readAssetText(String assetFileName) {
        String s = "";
        try {
            Resources resources = App.getInstance().getResources();
            InputStream is = resources.getAssets()
                    .open(assetFileName);
            // The whole text comes from one read into a buffer sized by available(). The returned
            // count is logged but not used to trim the buffer before decoding.
            byte[] buf = new byte[is.available()];
            int len = is.read(buf);
            log("getText(): read " + len);
            is.close();
            s = new String(buf, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            s = "";
        }
        return s;
    }
}
