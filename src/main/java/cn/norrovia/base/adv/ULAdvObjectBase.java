/*
 * Shared state and lifecycle for one ad object. A subclass reports SDK init through
 * onSdkInitResult, which on success runs the prepare, load and ready hooks in that order. The
 * result of a show reaches the game as an EVENT_ADV_RESULT event via AdvManager, or becomes only a
 * log line via AdvReporter.
 */
package cn.norrovia.base.adv;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import event.bus.core.EventDispatcher;

public abstract class ULAdvObjectBase implements AdvObject {
    private static final String TAG = "ULAdvObjectBase";
    protected boolean ready = false;
    public String errorMsg;
    private final String params;
    private final String advType;
    private final String advKey;
    private String advSdkKey;
    private JsonObject showParam;
    /**
     * Set only by setAdvState, which subclasses call, and by markShown, which sets 2; getAdvInfo
     * prints it.
     */
    private int advState = 0;
    private boolean showing = false;

    public ULAdvObjectBase(String params, String advType, String advKey) {
        this.params = params;
        this.advType = advType;
        this.advKey = advKey;
    }

    protected abstract void onPrepare();

    protected abstract void onLoad();

    protected abstract void onReady();

    protected abstract void startShow();

    public abstract void onRelease();

    public abstract void onDestroy();

    public abstract String getChannel(String advName);

    public abstract String getSdkParam(String param);

    public abstract String getAdvTag();

    public abstract JsonObject getExtraConfig(JsonObject param);

    public abstract void onCallbackData(JsonValue params);

    /**
     * onReady runs only when the flag turns true; passing false just clears the flag.
     */
    public void setReady(boolean isReady) {
        ready = isReady;
        if (isReady) onReady();
    }

    public void setAdvSdkKey(String advSdkKey) {
        this.advSdkKey = advSdkKey;
    }

    public void setShowParam(JsonObject showParam) {
        this.showParam = showParam;
    }

    public JsonObject getShowParam() {
        return showParam;
    }

    public String getAdvKey() {
        return advKey;
    }

    protected void setAdvState(int advState) {
        this.advState = advState;
    }

    /**
     * Before any setter runs this gives, for example,
     * "advKey=k,advType=video,sdk=null,params=,state=0,ready=false,showing=false"; the tests match
     * parts of this text.
     */
    public String getAdvInfo() {
        return String.format("advKey=%s,advType=%s,sdk=%s,params=%s,state=%s,ready=%s,showing=%s",
                advKey, advType, advSdkKey, params, advState, ready, showing);
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public void markShown() {
        setAdvState(2);
    }

    public void sendEvent(String name, String msg) {
        EventDispatcher.getInstance().dispatchEvent(name, msg);
    }

    public void handleShowSuccess() {
        errorMsg = null;
        AdvReporter.getInstance().report(AdvReporter.getInstance().buildMessage(TAG, "handleShowSuccess", getAdvInfo()));
    }

    /**
     * Unlike handleShowSuccess, this sends a showFailed result event to the game and writes no log
     * line.
     */
    public void handleShowFailed(JsonObject param, String msg) {
        AdvManager.callback("showFailed", advKey, msg, null, param);
    }

    /**
     * On failure, ready is forced to false and the hooks are skipped; on success, ready is set
     * last, after loading.
     */
    public void onSdkInitResult(boolean isSucceed) {
        if (!isSucceed) {
            ready = false;
            errorMsg = "sdk init failed";
            return;
        }
        onPrepare();
        onLoad();
        setReady(true);
    }
}
