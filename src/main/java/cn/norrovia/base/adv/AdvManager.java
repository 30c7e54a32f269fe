/*
 * Keeps the ad objects the config lists and turns ad outcomes into events for the game.
 * createAdvObjects builds them by class name into advObjectMap, grouped by tag, and getAdvObject
 * finds one by key. The callback methods all go through callback, while markShown, reportShowFail
 * and onShowFailed only write a log line through AdvReporter.
 */
package cn.norrovia.base.adv;

import cn.norrovia.base.ULLog;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonArray;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import event.bus.core.EventDispatcher;

public class AdvManager {
    public enum AdvType { video }

    private static final String TAG = "AdvManager";
    /** The one event through which the game learns every ad result. */
    public static final String EVENT_ADV_RESULT = "eventAdvResult";
    public static final String rewardFailMsg = "广告未看完,无法获得奖励";
    /**
     * Maps each tag to its ad objects in creation order; each createAdvObjects call rebuilds it.
     */
    public static final Map<String, ArrayList<ULAdvObjectBase>> advObjectMap = new HashMap<>();

    /** Makes the ad objects that the config lists: [{"class": "...", "param": "..."}]. */
    public static void createAdvObjects(JsonArray objects) {
        // Cleared first so that a later activity start replaces the objects instead of adding
        // duplicates.
        advObjectMap.clear();
        for (JsonValue value : objects) {
            JsonObject object = value.asObject();
            try {
                // A missing class key gives an empty name, which Class.forName rejects, so that
                // entry is logged and skipped. Each class needs a public constructor that takes
                // the param string.
                ULAdvObjectBase adv = (ULAdvObjectBase) Class.forName(object.getString("class", ""))
                        .getConstructor(String.class).newInstance(object.getString("param", ""));
                advObjectMap.computeIfAbsent(adv.getAdvTag(), k -> new ArrayList<>()).add(adv);
            } catch (ReflectiveOperationException e) {
                ULLog.error(TAG, "create adv object " + object + " failed:" + e);
            }
        }
    }

    /**
     * Searches all tags in turn for the first matching key and returns null if none matches; with
     * duplicate keys, HashMap order decides which one wins.
     */
    public static ULAdvObjectBase getAdvObject(String advKey) {
        for (ArrayList<ULAdvObjectBase> list : advObjectMap.values()) {
            for (ULAdvObjectBase adv : list) {
                if (adv.getAdvKey().equals(advKey)) return adv;
            }
        }
        return null;
    }

    static void callback(String type, String advKey, String msg, JsonObject extra, JsonObject param) {
        // For example, callbackClose("k", null) sends
        // {"type":"close","advKey":"k","msg":null,"param":null}. A null string becomes JSON null,
        // but a null JsonObject is swapped for Json.NULL because add rejects a null JsonValue.
        JsonObject data = new JsonObject().add("type", type).add("advKey", advKey).add("msg", msg)
                .add("param", param == null ? Json.NULL : param);
        if (extra != null) data.add("extra", extra);
        EventDispatcher.getInstance().dispatchEvent(EVENT_ADV_RESULT, data);
    }

    public static void callbackShowSuccess(String advKey, String msg, JsonObject param) {
        callback("showSuccess", advKey, msg, null, param);
    }

    public static void callbackReward(String advKey, String msg, JsonObject extra, JsonObject param) {
        callback("reward", advKey, msg, extra, param);
    }

    public static void callbackNoReward(String advKey, String msg, JsonObject param) {
        callback("noReward", advKey, msg, null, param);
    }

    public static void callbackClose(String advKey, JsonObject param) {
        callback("close", advKey, null, null, param);
    }

    public static void callbackClick(String advKey, String msg, JsonObject extra, JsonObject param) {
        callback("click", advKey, msg, extra, param);
    }

    public static void onFullScreenAdvShow() {
        callback("fullScreenAdvShow", null, null, null, null);
    }

    public static void onFullScreenAdvClose() {
        callback("fullScreenAdvClose", null, null, null, null);
    }

    public static void markShown(String advKey) {
        report(TAG, "markShown", advKey);
    }

    public static void reportShowFail(String advKey, String msg) {
        report(TAG, "reportShowFail", advKey, msg);
    }

    public static void onShowFailed(String advKey) {
        report(TAG, "onShowFailed", advKey);
    }

    /**
     * For example, markShown("k1") logs "AdvManager|markShown|k1" at info level.
     */
    private static void report(String... parts) {
        AdvReporter.getInstance().report(AdvReporter.getInstance().buildMessage(parts));
    }
}
