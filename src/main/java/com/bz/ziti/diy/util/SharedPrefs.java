/*
 * Wraps one named SharedPreferences file, opened in private mode, and reads and writes long and
 * String values by key. Each call fetches the preferences again from the stored Context. Writes
 * use apply, which updates memory at once and saves to disk in the background, so no result says
 * whether the write reached storage.
 */
package com.bz.ziti.diy.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {

    private final Context context;
    private final String fileName;

    private SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    private SharedPreferences getPrefs() {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public SharedPrefs(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    public long getLong(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putLong(key, value);
        editor.apply();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(key, value).apply();
    }
}
