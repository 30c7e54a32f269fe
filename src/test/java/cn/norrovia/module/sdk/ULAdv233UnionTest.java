/*
 * Checks the 233 ad module's video object end to end against MetaAdApi. Every test starts the app,
 * which inits the module from the config, and records each ad result and each raw show callback in
 * dispatch order. Results are compared by their type field.
 */
package cn.norrovia.module.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.norrovia.GameActivity;
import cn.norrovia.base.ULConfig;
import cn.norrovia.base.adv.AdvManager;

import com.eclipsesource.json.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import event.bus.core.EventDispatcher;

@RunWith(RobolectricTestRunner.class)
public class ULAdv233UnionTest {
    private final List<JsonObject> results = new ArrayList<>();
    private final List<Object> advCallbacks = new ArrayList<>();

    @Before
    public void startApp() {
        Robolectric.buildActivity(GameActivity.class).setup();
        EventDispatcher.getInstance().addEventListener(AdvManager.EVENT_ADV_RESULT, 0, event -> results.add((JsonObject) event.data));
        // Records the raw callback strings sent under the module's own event name, separately from
        // the ad results.
        EventDispatcher.getInstance().addEventListener("eventShow233UnionAdvCallBack", 0, event -> advCallbacks.add(event.data));
    }

    private static ULAdv233UnionVideo video() {
        return (ULAdv233UnionVideo) AdvManager.getAdvObject("ULAdv233UnionVideo_reward");
    }

    private static void show(String name) {
        // Sends the show request the game would send; param picks the ad object by name.
        EventDispatcher.getInstance().dispatchEvent("eventShow233UnionVideoAdv", new JsonObject().add("param", name));
    }

    private List<String> types() {
        return results.stream().map(result -> result.getString("type", "")).toList();
    }

    @Test
    public void initSuccessMakesTheVideoReady() {
        // After a successful init, the object reports state 1 and ready true.
        assertTrue(video().getAdvInfo(), video().getAdvInfo().contains("state=1,ready=true"));
    }

    @Test
    public void showEventPlaysTheVideoEachTimeAndUnknownNameShowsToast() {
        show("reward");
        show("reward");
        // One show gives these five results, and a second show repeats them, so the object can be
        // shown again.
        List<String> once = List.of("fullScreenAdvShow", "showSuccess", "fullScreenAdvClose", "reward", "close");
        assertEquals(once, types().subList(0, 5));
        assertEquals(once, types().subList(5, 10));
        assertEquals("ULAdv233UnionVideo_reward", results.get(3).getString("advKey", ""));
        // The show request's data comes back as the result's param.
        assertEquals("reward", results.get(3).get("param").asObject().getString("param", ""));

        show("unknown");
        // An unknown name adds no result and only shows the toast.
        assertEquals(10, results.size());
        assertEquals("该参数无对应的广告对象，请检查是否与cop配置的参数一致或相应模板是否有正常使用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void initWithEmptyKeyFailsAndShowFails() {
        JsonObject config = ULConfig.getConfig();
        String appKey = config.getString("s_sdk_adv_233union_appkey", "");
        // Blanks the key in the cached config object, which the module reads; finally puts the key
        // back so the config does not stay blank.
        config.set("s_sdk_adv_233union_appkey", "");
        try {
            new ULAdv233Union().onInitModule();
        } finally {
            config.set("s_sdk_adv_233union_appkey", appKey);
        }
        // The failed init leaves the video object not ready, and MetaAdApi's shared instance stays
        // uninitialised, so the next show fails.
        assertTrue(video().getAdvInfo().contains("ready=false"));
        assertTrue(ShadowLog.getLogsForTag("AdvReporter").stream().anyMatch(log -> log.msg.contains("onInitialized|code=1001,msg=app key is empty")));

        show("reward");
        assertEquals(List.of("showFailed"), types());
        assertEquals("code=1002,msg=sdk is not initialized", results.get(0).getString("msg", ""));
        assertEquals(List.of("code=1002,msg=sdk is not initialized"), advCallbacks);
    }

    @Test
    public void callbackGivesNoRewardWithoutRewardAndCountsCloseAndClickOnce() {
        // Feeds callbacks straight in, without a show: repeated clicks and closes each yield one
        // result, and a close without a reward gives noReward before close.
        VideoAdCallback callback = new VideoAdCallback(video());
        callback.onAdClick();
        callback.onAdClick();
        callback.onAdClose();
        callback.onAdClose();
        assertEquals(List.of("click", "fullScreenAdvClose", "noReward", "close"), types());
        assertEquals(AdvManager.rewardFailMsg, results.get(2).getString("msg", ""));
    }
}
