/*
 * Adapts MetaAdApi to the ad framework. onInitModule registers show events, then starts the SDK
 * with the app key from the config. The SDK's init callback passes success or failure to every ad
 * object listed under this class's simple name. Each show event looks up its ad object by a key
 * built from the ad type and the event's param and calls showAdv on it. When no object matches, a
 * toast is shown instead.
 */
package cn.norrovia.module.sdk;

import cn.norrovia.base.ULApplication;
import cn.norrovia.base.ULConfig;
import cn.norrovia.base.ULLog;
import cn.norrovia.base.NorroViaManager;
import cn.norrovia.base.adv.AdvManager;
import cn.norrovia.base.adv.AdvObject;
import cn.norrovia.base.adv.AdvReporter;
import cn.norrovia.base.adv.ULAdvBase;
import cn.norrovia.base.adv.ULAdvObjectBase;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonObject;
import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.InitCallback;

import java.util.ArrayList;

import event.bus.core.Event;
import event.bus.core.EventDispatcher;

public class ULAdv233Union extends ULAdvBase {


    public static final String ADV_KEY="UL233UnionAdv";

    private static final String TAG="ULAdv233Union";




    @Override
    public String getChannel(String advName) {
        return null;
    }

    @Override
    public void onInitModule() {
        ULLog.info(TAG,"onInitModule!");
        registerEvents();
        // When the config has no app key, an empty string is passed to init.
        String appId = ULTool.getJsonString(ULConfig.getConfig(), "s_sdk_adv_233union_appkey", "");
        InitCallback callback=new InitCallback() {
            @Override
            public void onInitFailed(int msgCode, String msg) {
                String msgShow=String.format("code=%s,msg=%s",msgCode,msg);
                ULLog.info(TAG,"onInitialized:"+msgShow);
                AdvReporter.getInstance().report(AdvReporter.getInstance().buildMessage( TAG, "onInitModule", "onInitialized", msgShow));
                notifyInitResult(false);
            }

            @Override
            public void onInitSuccess() {
                ULLog.info(TAG,"onInitSuccess:");
                AdvReporter.getInstance().report(AdvReporter.getInstance().buildMessage( TAG, "onInitModule", "onInitSuccess"));
                notifyInitResult(true);
            }
        };
        // The result arrives later through the callback above and is passed on by
        // notifyInitResult; the SDK version is logged and reported as soon as this call returns.
        MetaAdApi.get().init(ULApplication.getContext(), appId,callback);
        ULLog.info(TAG,"SDK_VERSION:"+ MetaAdApi.get().getApiVersion());
        AdvReporter.getInstance().report(AdvReporter.getInstance().buildMessage( TAG, "onInitModule", "SDK_VERSION", MetaAdApi.get().getApiVersion()));
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void registerEvents() {
        // One listener per type, on events named eventShow233Union plus the type plus Adv, so
        // Video listens on eventShow233UnionVideoAdv.
        String[] advTypes = new String[]{"Inter","InterAd","Video","Banner"};
        for (final String advType:advTypes) {
            EventDispatcher.getInstance().addEventListener("eventShow233Union"+advType+"Adv", -1, new Event.Listener() {
                @Override
                public void onEvent(Event event) {
                    // The event is consumed before any lookup, so it is consumed even when no
                    // matching ad object exists.
                    event.consume();
                    JsonObject param=(JsonObject)event.data;
                    String pName = ULTool.getJsonString(param,"param","");
                    // For advType Video and param p1 the key is ULAdv233UnionVideo_p1, the same
                    // form ULAdv233UnionVideo builds in its constructor.
                    AdvObject advObject = AdvManager.getAdvObject(ULAdv233Union.class.getSimpleName() + advType + "_" + pName);
                    if (advObject!=null){
                        advObject.showAdv(param);
                    }else {
                        ULTool.showToast(NorroViaManager.getGameActivity(),"该参数无对应的广告对象，请检查是否与cop配置的参数一致或相应模板是否有正常使用");
                    }
                }
            });
        }

    }


    @Override
    public String getSdkParam(String param) {
        return null;
    }

    @Override
    public JsonObject getExtraConfig(JsonObject param) {
        return null;
    }

    @Override
    public void notifyInitResult(boolean isSucceed) {
        // Objects are grouped under ULAdv233Union, the string ULAdv233UnionVideo returns from
        // getAdvTag; a null list means none are registered and nothing is notified.
        ArrayList<ULAdvObjectBase> list = AdvManager.advObjectMap.get(ULAdv233Union.class.getSimpleName());
        if (list == null) {
            return;
        }
        for (ULAdvObjectBase oBase:list) {
            oBase.onSdkInitResult(isSucceed);
        }
    }
}
