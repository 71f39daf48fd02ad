// Stand-in for the outside helper library's PreferenceHelper: a thin wrapper over one SharedPreferences file.
package com.future.android.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceHelper {
    private final SharedPreferences prefs;

    private PreferenceHelper(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static PreferenceHelper get(Context context, String file) {
        return new PreferenceHelper(context.getSharedPreferences(file, Context.MODE_PRIVATE));
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }
}
