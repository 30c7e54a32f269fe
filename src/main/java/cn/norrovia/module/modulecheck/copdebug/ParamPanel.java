/*
 * Builds a read-only listing of the loaded config inside a closable panel, one label per member in
 * the config's own order.
 */
package cn.norrovia.module.modulecheck.copdebug;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import cn.norrovia.base.ULConfig;
import cn.norrovia.module.modulecheck.ViewFactory;

import com.eclipsesource.json.JsonObject;

/** "cop参数配置": the config's parameters, one "key: value" line each, read-only. */
public class ParamPanel extends DebugPage {
    @Override
    public View createView(Activity activity) {
        LinearLayout llContent = ViewFactory.createContentLayout(activity);
        for (JsonObject.Member member : ULConfig.getConfig()) {
            // Strings are shown without JSON quotes and other values as JSON text, for example
            // "s_sdk_adv_233union_appkey: 233demo" and "b_open_module_check: true".
            String value = member.getValue().isString() ? member.getValue().asString() : member.getValue().toString();
            llContent.addView(ViewFactory.createLabel(activity, member.getName() + ": " + value));
        }
        return createPanel(activity, llContent);
    }
}
