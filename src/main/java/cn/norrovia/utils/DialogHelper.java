/*
 * Shared singleton that shows a message dialog with one positive button; the listener runs on a
 * tap of that button, and the dialog then closes.
 */
package cn.norrovia.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class DialogHelper {
    private static final DialogHelper instance = new DialogHelper();

    public static DialogHelper getInstance() {
        return instance;
    }

    public void showAlert(Activity activity, String msg, String buttonText, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity).setMessage(msg).setPositiveButton(buttonText, listener).show();
    }
}
