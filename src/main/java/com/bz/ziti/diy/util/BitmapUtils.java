/*
 * Writes a Bitmap to parentPath/fileName in the given format and quality, then passes the absolute
 * path to MediaUtils.refreshSystemMedia. saveJpegBitmap is the shortcut: JPEG, quality 100, and a
 * name from generateImageName.
 */
package com.bz.ziti.diy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.doris.media.picker.utils.MediaUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    private static final String TAG = "BitmapUtils";

    /**
     * The saved path is returned either way; only a written file is passed to MediaUtils.refreshSystemMedia, and a
     * failed write leaves no file at the path, so callers check that it exists.
     */
    public static String saveBitmap(Context con,
            Bitmap bmp, Bitmap.CompressFormat format, String parentPath, String fileName, int quality) {
        // parentPath must already be an existing directory; FileOutputStream does not create
        // missing parents, so opening the file fails and control goes to the catch.
        File file = new File(parentPath, fileName);
        try (FileOutputStream fOut = new FileOutputStream(file)) {
            // 压缩格式, 图质
            if (!bmp.compress(format, quality, fOut)) {
                throw new IOException("compress failed");
            }
            fOut.flush();
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return file.getAbsolutePath();
        }
        String savePath = file.getAbsolutePath();
        MediaUtils.refreshSystemMedia(con, savePath);
        log("saveBitmap(): ", savePath);
        return savePath;
    }

    public static String saveJpegBitmap(Context con, Bitmap bmp, String parentPath) {
        // Quality 100 is the top of Bitmap.compress's 0-100 scale, which for JPEG means the least
        // compression.
        return saveBitmap(con, bmp, Bitmap.CompressFormat.JPEG, parentPath, generateImageName(), 100);
    }

    public static String generateImageName() {
        // Builds a name from IMG_, a yyyyMMdd_HHmmss stamp, a five-digit random suffix and .jpg.
        // Two saves in the same second still get different names unless their suffixes happen to
        // match.
        return "IMG_" + FileUtils.createTimeStamp() + ".jpg";
    }

    /**
     * Joins the parts with no separator, so callers end labels with a space, as in "saveBitmap():
     * " followed by the path.
     */
    private static void log(String... msgList) {
        StringBuilder sBuilder = new StringBuilder();
        if (msgList != null && msgList.length > 0) {
            for (String msg : msgList) {
                sBuilder.append(msg);
            }
        }
        Log.d(TAG, sBuilder.toString());
    }
}
