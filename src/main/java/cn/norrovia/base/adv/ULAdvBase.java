/*
 * Contract for the SDK modules listed in a_modules; NorroViaManager builds each one with its
 * no-argument constructor and then calls onInitModule.
 */
package cn.norrovia.base.adv;

import com.eclipsesource.json.JsonObject;

public abstract class ULAdvBase {
    public abstract String getChannel(String advName);

    public abstract void onInitModule();

    public abstract void onRelease();

    public abstract void registerEvents();

    public abstract String getSdkParam(String param);

    public abstract JsonObject getExtraConfig(JsonObject param);

    public abstract void notifyInitResult(boolean isSucceed);
}
