// Stand-in for LitePal (not served): a model saved as one row of its class's table.
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {
  private long baseObjId;

  /** Inserts this model as a new row, or updates its row once it has one. */
  public boolean save() {
    try {
      ContentValues values = new ContentValues();
      for (Field field : LitePal.columns(getClass())) {
        LitePal.put(values, field, field.get(this));
      }
      if (baseObjId > 0) {
        return LitePal.table(getClass()).update(LitePal.tableName(getClass()), values, "id=?", new String[]{String.valueOf(baseObjId)}) > 0;
      }
      long id = LitePal.table(getClass()).insert(LitePal.tableName(getClass()), null, values);
      if (id > 0) {
        assignId(id);
      }
      return id > 0;
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Keeps the row id, also in the model's own id field when it has one. */
  public void assignId(long id) {
    baseObjId = id;
    for (Class<?> c = getClass(); c != LitePalSupport.class; c = c.getSuperclass()) {
      try {
        Field field = c.getDeclaredField("id");
        field.setAccessible(true);
        if (field.getType() == long.class) {
          field.setLong(this, id);
        } else if (field.getType() == int.class) {
          field.setInt(this, (int) id);
        }
        return;
      } catch (NoSuchFieldException | IllegalAccessException ignored) {
        // not in this class: look in the parent
      }
    }
  }
}
