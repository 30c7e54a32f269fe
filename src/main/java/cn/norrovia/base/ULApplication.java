/*
 * Stores the application context statically when the process starts, so ULConfig can open assets
 * before any activity exists.
 */
package cn.norrovia.base;

import android.app.Application;
import android.content.Context;

public class ULApplication extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
