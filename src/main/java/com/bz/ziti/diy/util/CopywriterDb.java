/*
 * Queries a SQLite database that ships in the app's assets as copywriters2.db. On first use it is
 * copied into the app's databases directory, and later calls open that copy. Each static query
 * builds a new CopywriterDb, opens the database, maps every cursor row into a list, then closes
 * the cursor and database, so nothing stays open between successful calls. Errors are printed, and
 * whatever list was gathered so far is returned; it may be partial or empty.
 */
package com.bz.ziti.diy.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bz.ziti.diy.App;
import com.bz.ziti.diy.model.CollectModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CopywriterDb {

    //搜索文案
    public static List<CollectModel> searchCopywriters(String keyword, int page) {
        List<CollectModel> copywriterModels = new ArrayList<>();
        try {
            CopywriterDb db = new CopywriterDb();
            SQLiteDatabase database = db.openDatabase();

            // The keyword is wrapped in % and bound as a parameter, so it matches as a substring
            // of content, type1, type2 or title. A % or _ inside the keyword still acts as a LIKE
            // wildcard.
            String key = "%" + keyword + "%";
            Cursor cursor = null;
            // The page size is fixed at 50 and the offset is concatenated into the SQL: page 0
            // reads rows 0-49, and page 2 starts at row 100. group by content folds rows with the
            // same content into one, so a text stored under several types is returned once.
            String sql = "select content,title,collect from copywriters where content like ? or type1 like ? or type2 like ? or title like ? group by content limit 50 offset " + (50 * page);

            cursor = database.rawQuery(sql, new String[]{key, key, key, key});
            if (cursor.moveToFirst()) {
                do {
                    CollectModel model = new CollectModel(CollectModel.TYPE_COPYWRITERS);
                    model.setContent(cursor.getString(0));
                    model.setTitle(cursor.getString(1));
                    model.setCollect(cursor.getInt(2));
                    copywriterModels.add(model);
                } while (cursor.moveToNext());
            }
            cursor.close();
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return copywriterModels;
    }

    //分页查询文案
    public static List<String> queryCopywriters(int size, int page) {
        List<String> copywriters = new ArrayList<>();
        try {
            CopywriterDb db = new CopywriterDb();
            SQLiteDatabase database = db.openDatabase();

            String sql = "select content from copywriters limit ? offset ?";
            Cursor cursor = null;

            // The limit and offset are bound as strings. For size 20 and page 3, the query skips
            // 60 rows and returns up to the next 20.
            cursor = database.rawQuery(sql, new String[]{size + "", (size * page) + ""});
            if (cursor.moveToFirst()) {
                do {
                    String content = cursor.getString(0);
                    copywriters.add(content);
                } while (cursor.moveToNext());
            }
            cursor.close();
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return copywriters;
    }

    //按类型查询颜文字
    public static List<String> queryTextsByType(String type) {
        List<String> copywriters = new ArrayList<>();
        try {
            CopywriterDb db = new CopywriterDb();
            SQLiteDatabase database = db.openDatabase();

            String sql = "select text from yanwenzimodel where type=?";
            Cursor cursor = null;

            // Matches type exactly; a type with no rows yields an empty list.
            cursor = database.rawQuery(sql, new String[]{type});
            if (cursor.moveToFirst()) {
                do {
                    String content = cursor.getString(0);
                    copywriters.add(content);
                } while (cursor.moveToNext());
            }
            cursor.close();
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return copywriters;
    }

    /**
     * Returns an open database at dataDir/databases/copywriters2.db. If the file is missing, it
     * first copies the asset of the same name there.
     */
    public SQLiteDatabase openDatabase() {
        //在手机设备上的数据库路径
        String pathStr = App.getInstance().getApplicationInfo().dataDir + "/databases";
        //文件名
        String fileNameStr = "copywriters2.db";

        SQLiteDatabase database = null;
        File dbFile = null;

        //得到/data/data/包名/databases/copywriters2.db的文件路径
        dbFile = new File(pathStr + "/" + fileNameStr);

        //判断数据库文件是否存在
        if (dbFile.exists()) {
            //如果存在则直接使用openOrCreateDatabase方法获取此数据库
            Log.i("test", "存在数据库");
            // Opens the copied file read-write, so later queries read this copy and not the asset.
            database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        } else {
            //如果不存在: 1.指定路径下创建文件夹；2.将字节数据写入文件中
            File pathFile = new File(pathStr);
            Log.i("test", "pathStr=" + pathFile);

            // mkdir creates only the last level and also returns false when databases already
            // exists, so the failure log alone does not mean the copy below will fail.
            if (pathFile.mkdir()) {
                Log.i("test", "创建成功");
            } else {
                Log.i("test", "创建失败");
            }

            //得到assets下面的文件输入流，获取写入文件的路径；两个流在 try 结束时关闭
            try (InputStream inputStream = App.getInstance().getAssets().open(fileNameStr);
                 FileOutputStream fos = new FileOutputStream(dbFile)) {
                Log.i("test", inputStream + "");
                //将输入流得到的字节数据写入此文件中
                byte[] buffer = new byte[1024];
                int len = 0;
                // The loop ends at end of stream, where read returns -1.
                while ((len = inputStream.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                }
                //刷新流
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
                // A copy cut short leaves no file, so the next call copies again. On a copy error
                // the method returns null and does not recurse, so callers hit an exception on a
                // null database and fall into their catch.
                dbFile.delete();
                return null;
            }

            //最后重新执行一次完整的方法openDatabase()
            database = this.openDatabase();

        }
        //返回数据库
        return database;
    }

    public CopywriterDb() {
    }
}
