/*
 * A rewarded video ad object for MetaAdApi. It counts as ready as soon as it is prepared, and each
 * show hands the SDK a fresh VideoAdCallback. That callback updates the clicked, rewarded and
 * closed flags and reports through AdvManager.
 */
package cn.norrovia.module.sdk;

import cn.norrovia.base.adv.AdvManager;
import cn.norrovia.base.adv.ULAdvObjectBase;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;
import com.meta.android.mpg.cm.MetaAdApi;

public class ULAdv233UnionVideo extends ULAdvObjectBase {
    static final String TAG="ULAdv233UnionVideo";

    /**
     * Package-private so VideoAdCallback can set them; they are reset on every show, so click and
     * close are reported at most once per show.
     */
    boolean clicked=false;
    boolean rewarded=false;
    boolean closed=false;
    public ULAdv233UnionVideo(String params) {
        // For params p1 the third argument is ULAdv233UnionVideo_p1, matching the key
        // ULAdv233Union looks up for Video show events.
        super(params, AdvManager.AdvType.video.name(),String.format("%s_%s", ULAdv233UnionVideo.class.getSimpleName(),params));
        setAdvSdkKey(ULAdv233Union.ADV_KEY);
    }

    @Override
    protected void onPrepare() {

    }

    @Override
    protected void onLoad() {
    }

    @Override
    protected void onReady() {
        startShow();
    }

    @Override
    public void showAdv(JsonObject param) {
        setShowParam(param);
        clicked=false;
        rewarded=false;
        closed=false;
        // A new callback per show, bound to this object, routes that show's SDK events through the
        // flags just reset.
        MetaAdApi.get().showVideoAd(new VideoAdCallback(this));
    }

    @Override
    public void setReady(boolean isReady) {
        // Keeps the inherited ready flag and sets the ad state to 1 through startShow only when
        // ready becomes true.
        this.ready=isReady;
        if(isReady){
            startShow();
        }
    }

    @Override
    protected void startShow() {
        setAdvState(1);
    }



    @Override
    public void onRelease() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public String getChannel(String advName) {
        return null;
    }

    @Override
    public String getSdkParam(String param) {
        return null;
    }

    @Override
    public String getAdvTag() {
        return ULAdv233Union.class.getSimpleName();
    }

    @Override
    public JsonObject getExtraConfig(JsonObject param) {
        return null;
    }

    @Override
    public void onCallbackData(JsonValue params) {

    }
}
