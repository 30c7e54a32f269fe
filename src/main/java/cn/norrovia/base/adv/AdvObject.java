/*
 * The one action every ad object offers: show the ad with a caller's param object.
 */
package cn.norrovia.base.adv;

import com.eclipsesource.json.JsonObject;

public interface AdvObject {
    void showAdv(JsonObject param);
}
