// Stand-in for LitePal (not served): one SQLite database ("litepal.db") in the app's databases
// folder; each model class gets a table named after it, with an "id" key and a column per field.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePal {
  private static Context context;
  private static SQLiteDatabase database;

  /**
   * Only keeps the context; unlike LitePal, this reads no litepal.xml, so the database name and
   * version are fixed.
   */
  public static void initialize(Context context) {
    LitePal.context = context.getApplicationContext();
  }

  public static FluentQuery order(String column) {
    return new FluentQuery(column);
  }

  /** Deletes the rows of the model's table that match conditions[0] with the rest as its arguments. */
  public static int deleteAll(Class<?> modelClass, String... conditions) {
    String where = conditions.length > 0 ? conditions[0] : null;
    String[] args = new String[Math.max(0, conditions.length - 1)];
    System.arraycopy(conditions, Math.min(1, conditions.length), args, 0, args.length);
    return table(modelClass).delete(tableName(modelClass), where, args);
  }

  /** The stored columns of a model: its own fields and its parents' below LitePalSupport, less id. */
  public static List<Field> columns(Class<?> modelClass) {
    List<Field> fields = new ArrayList<>();
    for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
      for (Field field : c.getDeclaredFields()) {
        int mod = field.getModifiers();
        if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic() || "id".equals(field.getName())) {
          continue;
        }
        field.setAccessible(true);
        fields.add(field);
      }
    }
    return fields;
  }

  public static String tableName(Class<?> modelClass) {
    return modelClass.getSimpleName().toLowerCase();
  }

  /** The database with the model's table created when it is missing. */
  public static synchronized SQLiteDatabase table(Class<?> modelClass) {
    if (database == null || !database.isOpen() || !database.getPath().equals(context.getDatabasePath("litepal.db").getPath())) {
      if (database != null) {
        database.close();
      }
      context.getDatabasePath("litepal.db").getParentFile().mkdirs();
      database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }
    // Tables are only created, never altered for new fields, unlike LitePal's upgrades by version.
    StringBuilder sql = new StringBuilder("create table if not exists " + tableName(modelClass)
        + " (id integer primary key autoincrement");
    for (Field field : columns(modelClass)) {
      Class<?> type = field.getType();
      // All numbers become integer and put stores longValue, so fractions drop; LitePal uses real
      // for float and double.
      boolean number = type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class;
      sql.append(", ").append(field.getName().toLowerCase()).append(number ? " integer" : " text");
    }
    database.execSQL(sql.append(")").toString());
    return database;
  }

  public static void put(ContentValues values, Field field, Object value) {
    String column = field.getName().toLowerCase();
    if (value == null) {
      values.putNull(column);
    } else if (value instanceof Boolean) {
      values.put(column, (Boolean) value ? 1 : 0);
    } else if (value instanceof Number) {
      values.put(column, ((Number) value).longValue());
    } else {
      values.put(column, value.toString());
    }
  }

  public static void read(Cursor cursor, Object model, Field field) throws IllegalAccessException {
    int index = cursor.getColumnIndex(field.getName().toLowerCase());
    Class<?> type = field.getType();
    if (index < 0 || cursor.isNull(index)) {
      return;
    }
    // Other field types, such as double or Date, stay unread, unlike LitePal.
    if (type == int.class || type == Integer.class) {
      field.set(model, cursor.getInt(index));
    } else if (type == long.class || type == Long.class) {
      field.set(model, cursor.getLong(index));
    } else if (type == boolean.class || type == Boolean.class) {
      field.set(model, cursor.getInt(index) != 0);
    } else if (type == String.class) {
      field.set(model, cursor.getString(index));
    }
  }
}
