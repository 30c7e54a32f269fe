/*
 * Base for the debug pages: a subclass builds its content layout and wraps it with createPanel,
 * whose close button removes the whole panel from its parent.
 */
package cn.norrovia.module.modulecheck.copdebug;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.norrovia.module.modulecheck.ViewFactory;

public abstract class DebugPage {
    public abstract View createView(Activity activity);

    protected void closePage(View view) {
        // A view that has already been taken off has no parent, so a second close does nothing.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) parent.removeView(view);
    }

    /** A scrolling panel: a close button above the given content. */
    protected View createPanel(Activity activity, LinearLayout llContent) {
        final ScrollView scrollView = ViewFactory.createScrollView(activity);
        Button btnClose = ViewFactory.createSizedButton(activity, "关闭", ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.NO_GRAVITY);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the ScrollView, so the whole panel goes, and the same view can be added
                // and closed again.
                closePage(scrollView);
            }
        });
        llContent.addView(btnClose, 0);
        scrollView.addView(llContent);
        return scrollView;
    }
}
