/*
 * Builds a debug page for the cop debug mode and caches it, so the same views and field values
 * come back on every createView call. buildCopDebugSettings loads the saved provider id, city id
 * and template id from the ul_mc_config prefs and restores them into two spinners and a text box.
 * Their listeners copy each change into fields, and write it to prefs only while isCopDebugOpen is
 * already true. The switch is where all four prefs are written together on enable and cleared on
 * disable. Tool buttons open test and parameter panels in the root layout.
 */
package cn.norrovia.module.modulecheck.copdebug;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import cn.norrovia.base.ULLog;
import cn.norrovia.base.NorroViaManager;
import cn.norrovia.module.modulecheck.MCULManager;
import cn.norrovia.module.modulecheck.ViewFactory;
import cn.norrovia.utils.DialogHelper;
import cn.norrovia.utils.PrefsHelper;
import cn.norrovia.utils.ResourceHelper;
import cn.norrovia.utils.ULTool;

import java.util.HashMap;
import java.util.Map;

public class CopDebugPage extends DebugPage{
    /**
     * Ids parsed from the chosen spinner entries; both stay 0 until a spinner reports a selection,
     * and the switch refuses to turn on while cityId is 0.
     */
    private int cityId;
    private int providerId;
    /**
     * Loaded from prefs in buildCopDebugSettings, falling back to defaultTemplateId when the saved
     * value is empty, then replaced on every edit of the text box.
     */
    private String templateId;
    private String defaultTemplateId;
    /**
     * Kept as a field because the city listener reads it by the selected position.
     */
    private String[] cityOptions;
    /**
     * Built once and then returned as is, so repeated calls hand back the same tree with its
     * spinner and switch state intact.
     */
    private View contentView;
    private  View settingsView;
    /**
     * Each panel is created on the first press of its button and reused afterwards.
     */
    private TestPanel testPanel;
    private ParamPanel paramPanel;

    /**
     * Returns a row holding the two panel buttons and a divider, appended below the settings by
     * createView.
     */
    private View buildToolButtons(final Activity activity){
        LinearLayout ll= ViewFactory.createRowLayout(activity);
        Button btnTestCop=ViewFactory.createButton(activity,"测试cop");
        btnTestCop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every press adds one more view from the same panel to the root layout, built on
                // the game activity rather than the page's activity.
                if(testPanel==null)testPanel=new TestPanel();
                View view= testPanel.createView(NorroViaManager.getGameActivity());
                MCULManager.getRootLayout().addView(view);
            }
        });
        Button btnTestParam=ViewFactory.createButton(activity,"cop参数配置");
        btnTestParam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paramPanel == null) paramPanel = new ParamPanel();
                View view = paramPanel.createView(NorroViaManager.getGameActivity());
                MCULManager.getRootLayout().addView(view);
            }
        });
        ll.addView(btnTestCop);
        ll.addView(btnTestParam);
        ll.addView(ViewFactory.createDivider(activity));
        return ll;
    }

    private View buildCopDebugSettings(final Activity activity){
        // A second call returns the cached view, so the prefs below are read and the listeners
        // attached only once.
        if(settingsView!=null)return settingsView;
        LinearLayout llSettingsTitle=new LinearLayout(activity);
        LinearLayout.LayoutParams llSettingsTitleParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llSettingsTitle.setOrientation(LinearLayout.VERTICAL);
        llSettingsTitle.setLayoutParams(llSettingsTitleParams);
        TextView tvSettingsTitle=new TextView(activity);
        LinearLayout.LayoutParams tvSettingsTitleParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvSettingsTitleParams.setMargins(ViewFactory.dp2px(activity,15),ViewFactory.dp2px(activity,20),ViewFactory.dp2px(activity,15),0);
        tvSettingsTitle.setText("开启cop调试模式(慎用!)");
        tvSettingsTitle.setTextColor(Color.RED);
        tvSettingsTitle.setTextSize(20);
        tvSettingsTitle.setGravity(Gravity.CENTER);
        tvSettingsTitle.setLayoutParams(tvSettingsTitleParams);
        llSettingsTitle.addView(tvSettingsTitle);

        LinearLayout llSettings=ViewFactory.createRowLayout(activity);
        TextView tvCitySelect=ViewFactory.createLabel(activity,"选择运营商和城市id");
        tvCitySelect.setTextColor(Color.RED);

        // id -> 下拉框中第一次出现的位置
        Map<Integer,Integer> mapCityId=new HashMap<>();
        // Each entry must start with a number before its first underscore; Integer.valueOf throws
        // NumberFormatException otherwise. With entries at positions 3 and 5 both starting with
        // 10_, id 10 maps to position 3.
        cityOptions=activity.getResources().getStringArray(ResourceHelper.getArrayId(activity,"ul_city_id"));
        for (int i=0;i< cityOptions.length;i++){
            Integer id=Integer.valueOf(cityOptions[i].split("_")[0]);
            if(!mapCityId.containsKey(id))
                mapCityId.put(id,i);
        }
        Map<Integer,Integer> mapProviderId=new HashMap<>();
        // Parsed the same way as the cities: 2_联通 yields id 2 at position 2.
        final String[] providerOptions = new String[]{"0_未知", "1_移动", "2_联通", "3_电信"};
        for (int i=0;i<providerOptions.length;i++){
            Integer id=Integer.valueOf(providerOptions[i].split("_")[0]);
            if(!mapProviderId.containsKey(id))
                mapProviderId.put(id,i);
        }

        // An empty saved value means nothing was stored, so the configured default template id is
        // used instead.
        templateId= PrefsHelper.getInstance().getString(activity,"ul_mc_config","copDebugTemplateId","");
        defaultTemplateId=ULTool.getConfigString("s_sdk_default_cop_debug_template_id","");
        if("".equals(templateId))templateId=defaultTemplateId;

        // Saved ids default to 0; an id with no matching entry falls back to position 0.
        int savedCityId=PrefsHelper.getInstance().getInt(activity,"ul_mc_config","copDebugCityId",0);
        int savedProviderId=PrefsHelper.getInstance().getInt(activity,"ul_mc_config","copDebugProviderId",0);
        Spinner spProviderSelect=ViewFactory.createSpinner(activity,providerOptions);
        spProviderSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected item view is cast to TextView and restyled, so the spinner's item
                // layout has to be a TextView.
                TextView tv = (TextView) view;
                LinearLayout.LayoutParams txlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                tv.setTextSize(10.0f);
                tv.setGravity(Gravity.CENTER);
                tv.setLayoutParams(txlp);
                String str = providerOptions[position];
                // Updates the field every time; the pref is written only while debug mode is on,
                // otherwise the value waits in providerId until the switch is turned on.
                providerId=Integer.valueOf(str.split("_")[0]);
                if( PrefsHelper.getInstance().getBoolean(activity, "ul_mc_config", "isCopDebugOpen",false)){
                    PrefsHelper.getInstance().putBoolean(activity, "ul_mc_config", "isCopDebugOpen",true );
                    PrefsHelper.getInstance().putInt(activity,"ul_mc_config","copDebugProviderId",providerId);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                ULLog.print("onNothingSelected");
            }
        });
        // The listener above receives this selection, which is how providerId picks up the
        // restored choice.
        Integer index=mapProviderId.get(savedProviderId);
        if(index==null)spProviderSelect.setSelection(0);
        else spProviderSelect.setSelection(index);

        Spinner spCitySelect=ViewFactory.createSpinner(activity,cityOptions);
        spCitySelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) view;
                LinearLayout.LayoutParams txlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                tv.setTextSize(10.0f);
                tv.setGravity(Gravity.CENTER);
                tv.setLayoutParams(txlp);
                String str = cityOptions[position];
                // Same rule as the provider spinner: the field always follows the selection, the
                // pref only while debug mode is on.
                cityId=Integer.valueOf(str.split("_")[0]);
                if(PrefsHelper.getInstance().getBoolean(activity, "ul_mc_config", "isCopDebugOpen",false)){
                    PrefsHelper.getInstance().putBoolean(activity, "ul_mc_config", "isCopDebugOpen",true );
                    PrefsHelper.getInstance().putInt(activity,"ul_mc_config","copDebugCityId",cityId);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                ULLog.print("onNothingSelected");
            }
        });
        index=mapCityId.get(savedCityId);
        if(index==null)spCitySelect.setSelection(0);
        else spCitySelect.setSelection(index);

        LinearLayout llTemplateId=ViewFactory.createRowLayout(activity);
        TextView tvTemplateId=ViewFactory.createLabel(activity,"输入cop模板id");
        tvTemplateId.setTextColor(Color.RED);

        EditText etTemplateId=ViewFactory.createEditText(activity,"输入cop模板id");
        // Pre-filled with the resolved id, so the default template shows when nothing was saved.
        etTemplateId.setText(templateId);
        etTemplateId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed on each change; with debug mode off only the field is updated.
                templateId =s.toString().trim();
                if(PrefsHelper.getInstance().getBoolean(activity, "ul_mc_config", "isCopDebugOpen",false)){
                    PrefsHelper.getInstance().putBoolean(activity, "ul_mc_config", "isCopDebugOpen",true );
                    PrefsHelper.getInstance().putString(activity,"ul_mc_config","copDebugTemplateId", templateId);
                }

            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        final Pair<View, Switch> copSwitchPair=ViewFactory.createSwitchItem(activity,"cop调试开关",1);
        final Switch copSwitch = copSwitchPair.second;
        // Setting the restored state before attaching the listener keeps the restore from running
        // either branch below.
        copSwitch.setChecked(PrefsHelper.getInstance().getBoolean(activity, "ul_mc_config", "isCopDebugOpen",false));
        copSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    // Unchecking here calls this listener again with false, so the off branch also
                    // runs, shows its tip and clears the stored values.
                    if(cityId==0){
                        ULTool.showTip(activity,"测试界面","请选择要测试的城市id");
                        copSwitch.setChecked(false);
                        return;
                    }
                    DialogHelper.getInstance().showAlert(activity, "你已开启cop调试模式,请谨慎使用该功能,策略将在下次启动应用时生效", "知道了", null);
                    // All four values are written together from the fields, so choices made while
                    // the mode was off are stored now.
                    PrefsHelper.getInstance().putBoolean(activity, "ul_mc_config", "isCopDebugOpen",true );
                    PrefsHelper.getInstance().putInt(activity,"ul_mc_config","copDebugCityId",cityId);
                    PrefsHelper.getInstance().putInt(activity,"ul_mc_config","copDebugProviderId",providerId);
                    PrefsHelper.getInstance().putString(activity,"ul_mc_config","copDebugTemplateId",templateId);
                }else {
                    ULTool.showTip(activity,"测试界面","cop测试模式已关闭");
                    // Disabling resets every stored value to 0 or an empty string, so the next
                    // build restores defaults and the default template id.
                    PrefsHelper.getInstance().putBoolean(activity, "ul_mc_config", "isCopDebugOpen",false );
                    PrefsHelper.getInstance().putInt(activity,"ul_mc_config","copDebugCityId",0);
                    PrefsHelper.getInstance().putInt(activity,"ul_mc_config","copDebugProviderId",0);
                    PrefsHelper.getInstance().putString(activity,"ul_mc_config","copDebugTemplateId","");
                }
            }
        });

        llSettings.addView(tvCitySelect);
        llSettings.addView(spProviderSelect);
        llSettings.addView(spCitySelect);

        llTemplateId.addView(tvTemplateId);
        llTemplateId.addView(etTemplateId);
        llTemplateId.addView(copSwitchPair.first);

        llSettingsTitle.addView(llSettings);
        llSettingsTitle.addView(llTemplateId);
        // Cached so later calls return this same view.
        settingsView=llSettingsTitle;

        return settingsView;
    }

    @Override
    public View createView(final Activity activity) {
        // Returning the cached scroll view keeps one page instance per object.
        if(contentView!=null)return contentView;
        ScrollView scrollView= ViewFactory.createScrollView(activity);
        LinearLayout llContent=ViewFactory.createContentLayout(activity);

        Button btnClose=ViewFactory.createSizedButton(activity,"关闭",ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.NO_GRAVITY);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the cached root view to closePage.
                closePage(contentView);
            }
        });
        llContent.addView(btnClose);

        // Order on screen: close button, then the settings block, then the tool buttons.
        llContent.addView(buildCopDebugSettings(activity));
        llContent.addView(buildToolButtons(activity));
        scrollView.addView(llContent);
        contentView=scrollView;
        return scrollView;
    }



}
