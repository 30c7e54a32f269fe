/*
 * Builds the plain Android widgets that the debug pages are made of, in code rather than from XML
 * layouts. Sizes go through dp2px so they scale with screen density.
 */
package cn.norrovia.module.modulecheck;

import android.content.Context;
import android.graphics.Color;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

public class ViewFactory {
    public static int dp2px(Context context, float dp) {
        // Scales by the screen density and adds 0.5 before the int cast so the result rounds: 10dp
        // at density 2.75 is 27.5 + 0.5 = 28px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static LinearLayout createRowLayout(Context context) {
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return ll;
    }

    public static LinearLayout createContentLayout(Context context) {
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        // The same padding goes on all four sides; no layout params are set, so the parent's
        // defaults apply.
        int padding = dp2px(context, 10);
        ll.setPadding(padding, padding, padding, padding);
        return ll;
    }

    public static ScrollView createScrollView(Context context) {
        ScrollView scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.setBackgroundColor(Color.WHITE);
        return scrollView;
    }

    public static Button createButton(Context context, String text) {
        // Gravity 0 equals Gravity.NO_GRAVITY, so the button sits wherever its row places it.
        return createSizedButton(context, text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
    }

    public static Button createSizedButton(Context context, String text, int width, int height, int gravity) {
        Button button = new Button(context);
        button.setText(text);
        // These are LinearLayout params, so the width, height and gravity only take effect inside
        // a LinearLayout parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.gravity = gravity;
        button.setLayoutParams(params);
        return button;
    }

    public static View createDivider(Context context) {
        View divider = new View(context);
        // One dp wide and as tall as its parent: a vertical line for a horizontal row.
        divider.setLayoutParams(new LinearLayout.LayoutParams(dp2px(context, 1), ViewGroup.LayoutParams.MATCH_PARENT));
        divider.setBackgroundColor(Color.LTGRAY);
        return divider;
    }

    public static TextView createLabel(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        return textView;
    }

    public static Spinner createSpinner(Context context, String[] options) {
        Spinner spinner = new Spinner(context);
        // Shows the options with the platform's simple item layout; the first option is selected
        // at the start.
        spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, options));
        return spinner;
    }

    public static EditText createEditText(Context context, String hint) {
        EditText editText = new EditText(context);
        editText.setHint(hint);
        return editText;
    }

    /**
     * Returns the row to add to a layout together with the switch, so callers can listen to the
     * switch. The id lets findViewById reach it later, as the tests do with id 1.
     */
    public static Pair<View, Switch> createSwitchItem(Context context, String text, int id) {
        LinearLayout ll = createRowLayout(context);
        ll.addView(createLabel(context, text));
        Switch switchView = new Switch(context);
        switchView.setId(id);
        ll.addView(switchView);
        return new Pair<View, Switch>(ll, switchView);
    }
}
