// Stand-in for LitePal (not served): the query that LitePal.order(...) starts.
package org.litepal;

import android.database.Cursor;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FluentQuery {
  private final String order;

  FluentQuery(String order) {
    this.order = order;
  }

  /** Every row of the model's table in this query's order, as new model objects. */
  public <T> List<T> find(Class<T> modelClass) {
    List<T> list = new ArrayList<>();
    try (Cursor cursor = LitePal.table(modelClass).query(LitePal.tableName(modelClass), null, null, null, null, null, order)) {
      while (cursor.moveToNext()) {
        T model = modelClass.getDeclaredConstructor().newInstance();
        for (Field field : LitePal.columns(modelClass)) {
          LitePal.read(cursor, model, field);
        }
        ((LitePalSupport) model).assignId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
        list.add(model);
      }
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    return list;
  }
}
