/*
 * Reads ul_config.json from the assets once and caches it. Every caller gets the same mutable
 * JsonObject, so a change made through one caller is seen by all of them.
 */
package cn.norrovia.base;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

public class ULConfig {
    private static final String TAG = "ULConfig";
    private static final String CONFIG_FILE = "ul_config.json";
    private static JsonObject config;

    public static JsonObject getConfig() {
        if (config == null) {
            try (Reader reader = new InputStreamReader(ULApplication.getContext().getAssets().open(CONFIG_FILE), "UTF-8")) {
                config = Json.parse(reader).asObject();
            } catch (IOException e) {
                ULLog.error(TAG, "read " + CONFIG_FILE + " failed:" + e);
                config = new JsonObject();
            }
        }
        return config;
    }
}
