/*
 * Small file helpers. They create or overwrite files, write a string to a file, make directories,
 * delete paths and build timestamped names with a random suffix. Failures come back as return
 * values, log lines or printed stack traces, never as thrown exceptions.
 */
package com.bz.ziti.diy.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public class FileUtils {
    private static final String TAG = "FileUtils";

    public static File createFile(String pathName) {
        File file = new File(pathName);
        // An existing file is deleted first so createNewFile starts empty. If that delete fails,
        // createNewFile returns false and the old file is left as it was.
        if (file.exists()) {
            boolean b = file.delete();
            log("createFile(): ", "exists-delete=" + b);
        }
        try {
            boolean b = file.createNewFile();
            log("createFile(): ", "create=" + b);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public static File writeFile(String filePath, String data) {
        File file = createFile(filePath);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // getBytes() without a charset uses the platform default encoding, which is UTF-8 on
            // Android.
            fileOutputStream.write(data.getBytes());
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public static String createDir(String path) {
        String msg = "文件夹已存在，无需创建";
        File file = new File(path);
        // When the path already exists as a directory, neither branch runs and the "already
        // exists" message is returned.
        if (!file.exists()) {
            if (file.mkdirs()) {
                msg = "创建文件夹成功";
            } else {
                msg = "创建文件夹失败";
            }
        } else if (file.isFile()) {
            if (file.mkdirs()) {
                msg = "创建文件夹成功";
            } else {
                msg = "创建文件夹失败";
            }
        }
        return msg;
    }

    public static boolean deleteFile(String filePath) {
        boolean b = true;
        // A null or empty path counts as deleted, and so does a path that does not exist. false
        // comes only from a failed delete.
        if (TextUtils.isEmpty(filePath)) {
            return true;
        }
        File file = new File(filePath);
        if (file.exists()) {
            b = file.delete();
        }
        return b;
    }

    public static String createTimeStamp() {
        return createUniqueName("yyyyMMdd_HHmmss");
    }

    public static String createUniqueName(String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            // A null or empty pattern falls back to a date-only stamp.
            pattern = "yyyyMMdd";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        // Appends a number from 10000 to 99999. nextDouble is in [0,1); multiplied by 90000 and
        // cast, it gives 0..89999, and adding 10000 shifts that range. With the yyyyMMdd_HHmmss
        // pattern the result is 8 digits, 6 digits and 5 digits joined by underscores.
        return sdf.format(calendar.getTime()) + "_" + (10000 + (int) (new Random().nextDouble() * (99999 - 10000 + 1)));
    }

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
