/*
 * Reads and writes single values in named private SharedPreferences files. Each call looks the
 * file up by name, so callers pass the context and the file name every time.
 */
package cn.norrovia.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    private static final PrefsHelper instance = new PrefsHelper();

    public static PrefsHelper getInstance() {
        return instance;
    }

    private SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public String getString(Context context, String file, String key, String defaultValue) {
        return prefs(context, file).getString(key, defaultValue);
    }

    public void putString(Context context, String file, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after the call already sees the new value.
        prefs(context, file).edit().putString(key, value).apply();
    }

    public int getInt(Context context, String file, String key, int defaultValue) {
        // Reading a key that was stored with another type throws ClassCastException; the default
        // is returned only when the key is absent.
        return prefs(context, file).getInt(key, defaultValue);
    }

    public void putInt(Context context, String file, String key, int value) {
        prefs(context, file).edit().putInt(key, value).apply();
    }

    public boolean getBoolean(Context context, String file, String key, boolean defaultValue) {
        return prefs(context, file).getBoolean(key, defaultValue);
    }

    public void putBoolean(Context context, String file, String key, boolean value) {
        prefs(context, file).edit().putBoolean(key, value).apply();
    }
}
