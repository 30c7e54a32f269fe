/*
 * Finds an array resource id by name in the app's own package; an unknown name gives 0.
 */
package cn.norrovia.utils;

import android.content.Context;

public class ResourceHelper {
    public static int getArrayId(Context context, String name) {
        return context.getResources().getIdentifier(name, "array", context.getPackageName());
    }
}
