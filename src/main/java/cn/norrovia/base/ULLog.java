/*
 * Thin wrapper over android.util.Log: info and error take the caller's tag, while print always
 * logs at debug level under ULLog.
 */
package cn.norrovia.base;

import android.util.Log;

public class ULLog {
    private static final String TAG = "ULLog";

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void print(String msg) {
        Log.d(TAG, msg);
    }
}
