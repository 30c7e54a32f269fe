/*
 * Small helpers for reading config strings and for showing a long toast or a one-button tip
 * dialog.
 */
package cn.norrovia.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import cn.norrovia.base.ULConfig;

import com.eclipsesource.json.JsonObject;

public class ULTool {
    public static String getJsonString(JsonObject json, String key, String defaultValue) {
        // The default is used only when the key is absent; a value that is present but not a
        // string throws instead.
        return json.getString(key, defaultValue);
    }

    public static String getConfigString(String key, String defaultValue) {
        return getJsonString(ULConfig.getConfig(), key, defaultValue);
    }

    public static void showToast(Activity activity, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }

    public static void showTip(Activity activity, String title, String msg) {
        // The button has no listener, so a tap just closes the dialog.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(msg).setPositiveButton("确定", null).show();
    }
}
