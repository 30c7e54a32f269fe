/*
 * Drives the cop debug page through its widgets on a Robolectric activity. Every test starts the
 * app so the page sits on the root layout, finds widgets by their visible text, and checks
 * dialogs, saved preferences and the root's children. Saved preferences are read as a sorted map
 * so the order of keys is fixed.
 */
package cn.norrovia.module.modulecheck.copdebug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import cn.norrovia.GameActivity;
import cn.norrovia.Screen;
import cn.norrovia.base.adv.AdvManager;
import cn.norrovia.module.modulecheck.MCULManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import event.bus.core.EventDispatcher;

@RunWith(RobolectricTestRunner.class)
public class CopDebugPageTest {
    private ViewGroup root;

    @Before
    public void startApp() {
        Robolectric.buildActivity(GameActivity.class).setup();
        // This is the same activity that was just built, so the call returns the layout the page
        // was added to.
        root = MCULManager.getRootLayout();
    }

    private TextView view(String text) {
        TextView view = Screen.find(root, text);
        assertNotNull(text, view);
        return view;
    }

    private void click(String text) {
        view(text).performClick();
        // Idling the main looper runs anything the click posted before the test checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Switch copSwitch() {
        // The cop switch is the view with id 1 under the root.
        return root.findViewById(1);
    }

    private void select(String shown, int position) {
        ((Spinner) view(shown).getParent()).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private String saved() {
        return new TreeMap<>(root.getContext().getSharedPreferences("ul_mc_config", Context.MODE_PRIVATE).getAll()).toString();
    }

    @Test
    public void switchWithoutCityShowsTipAndStaysOff() {
        // No city has been chosen, so turning the switch on must show the tip, flip the switch
        // back off and save nothing.
        copSwitch().setChecked(true);
        assertEquals("请选择要测试的城市id", dialogMessage());
        assertFalse(copSwitch().isChecked());
        assertEquals("{}", saved());
    }

    @Test
    public void switchOnSavesChoicesKeepsThemOnReopenAndOffClearsThem() {
        select("0_未选择", 1);
        select("0_未知", 2);
        copSwitch().setChecked(true);
        assertEquals("你已开启cop调试模式,请谨慎使用该功能,策略将在下次启动应用时生效", dialogMessage());
        assertEquals("知道了", ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("{copDebugCityId=110100, copDebugProviderId=2, copDebugTemplateId=10001, isCopDebugOpen=true}", saved());

        // While the switch is on, each edit and each selection is saved at once, without toggling
        // the switch again.
        view("10001").setText("20002");
        select("110100_北京", 3);
        assertEquals("{copDebugCityId=440100, copDebugProviderId=2, copDebugTemplateId=20002, isCopDebugOpen=true}", saved());

        // A second start makes a new activity and a new root; the saved preferences must restore
        // the switch and all three choices.
        startApp();
        assertTrue(copSwitch().isChecked());
        view("440100_广州");
        view("2_联通");
        view("20002");

        copSwitch().setChecked(false);
        assertEquals("cop测试模式已关闭", dialogMessage());
        assertEquals("{copDebugCityId=0, copDebugProviderId=0, copDebugTemplateId=, isCopDebugOpen=false}", saved());
    }

    @Test
    public void closeTakesThePageOffTheRootAndItOpensAgain() {
        // The page is kept so it can be added again: its close listener still holds the panel, so
        // closing works a second time.
        View page = root.getChildAt(0);
        click("关闭");
        assertEquals(0, root.getChildCount());
        root.addView(page);
        click("关闭");
        assertEquals(0, root.getChildCount());
    }

    @Test
    public void testPanelShowsEachAdObject() {
        List<String> results = new ArrayList<>();
        // Collects every ad result that the game would receive.
        EventDispatcher.getInstance().addEventListener(AdvManager.EVENT_ADV_RESULT, 0, event -> results.add(event.data.toString()));
        for (int open = 0; open < 2; open++) {
            click("测试cop");
            // The opened panel is the root's second child, after the debug page.
            assertEquals(2, root.getChildCount());
            click("ULAdv233UnionVideo_reward");
            // Searched inside the panel, because the first 关闭 under the root belongs to the debug
            // page.
            Screen.find(root.getChildAt(1), "关闭").performClick();
            assertEquals(1, root.getChildCount());
        }
        // Five results per shown video, twice over; index 3 is the first show's reward.
        assertEquals(10, results.size());
        assertTrue(results.get(3), results.get(3).contains("\"type\":\"reward\""));
    }

    @Test
    public void paramPanelListsTheConfig() {
        for (int open = 0; open < 2; open++) {
            click("cop参数配置");
            assertNotNull(Screen.find(root.getChildAt(1), "s_sdk_adv_233union_appkey: 233demo"));
            Screen.find(root.getChildAt(1), "关闭").performClick();
            assertEquals(1, root.getChildCount());
        }
    }
}
