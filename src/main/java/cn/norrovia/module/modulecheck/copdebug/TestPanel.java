/*
 * Builds a closable panel with one button per ad object in advObjectMap, labelled with that
 * object's key.
 */
package cn.norrovia.module.modulecheck.copdebug;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.norrovia.base.adv.AdvManager;
import cn.norrovia.base.adv.ULAdvObjectBase;
import cn.norrovia.module.modulecheck.ViewFactory;

import com.eclipsesource.json.JsonObject;

import java.util.ArrayList;

/** "测试cop": one button per ad object, a tap shows that ad. */
public class TestPanel extends DebugPage {
    @Override
    public View createView(Activity activity) {
        LinearLayout llContent = ViewFactory.createContentLayout(activity);
        // Button order follows HashMap iteration over the tags, so the order across tags is not
        // fixed.
        for (ArrayList<ULAdvObjectBase> list : AdvManager.advObjectMap.values()) {
            for (final ULAdvObjectBase adv : list) {
                Button btnShow = ViewFactory.createButton(activity, adv.getAdvKey());
                btnShow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes a fresh, empty param on every tap; in the tests, one shown video
                        // gives five result events.
                        adv.showAdv(new JsonObject());
                    }
                });
                llContent.addView(btnShow);
            }
        }
        return createPanel(activity, llContent);
    }
}
