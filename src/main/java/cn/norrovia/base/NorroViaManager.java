/*
 * Keeps the current game activity in a static field and, when it is created, builds the ad objects
 * and modules that the config lists. If the config asks for it, it then lays the cop debug page
 * over the screen.
 */
package cn.norrovia.base;

import android.app.Activity;

import cn.norrovia.base.adv.AdvManager;
import cn.norrovia.base.adv.ULAdvBase;
import cn.norrovia.module.modulecheck.MCULManager;
import cn.norrovia.module.modulecheck.copdebug.CopDebugPage;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

public class NorroViaManager {
    private static final String TAG = "NorroViaManager";
    private static Activity gameActivity;

    public static Activity getGameActivity() {
        return gameActivity;
    }

    public static void onCreate(Activity activity) {
        gameActivity = activity;
        JsonObject config = ULConfig.getConfig();
        AdvManager.createAdvObjects(config.get("a_adv_objects").asArray());
        for (JsonValue module : config.get("a_modules").asArray()) {
            // Each a_modules entry must name a ULAdvBase subclass with a no-argument constructor.
            // Only reflective failures are logged and skipped, so the loop goes on to the next
            // name.
            try {
                ((ULAdvBase) Class.forName(module.asString()).getDeclaredConstructor().newInstance()).onInitModule();
            } catch (ReflectiveOperationException e) {
                ULLog.error(TAG, "create module " + module + " failed:" + e);
            }
        }
        if (config.getBoolean("b_open_module_check", false)) {
            MCULManager.getRootLayout().addView(new CopDebugPage().createView(activity));
        }
    }
}
