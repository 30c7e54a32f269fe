/*
 * Keeps one full-screen FrameLayout per game activity, laid over its content, for debug pages to
 * be added to.
 */
package cn.norrovia.module.modulecheck;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.norrovia.base.NorroViaManager;

public class MCULManager {
    private static FrameLayout rootLayout;

    /** The layout laid over the game activity that the debug pages are added to. */
    public static FrameLayout getRootLayout() {
        Activity activity = NorroViaManager.getGameActivity();
        // Rebuilt when the activity changes, since the cached layout belongs to the previous
        // activity's window; a new activity start gets a fresh, empty layout.
        if (rootLayout == null || rootLayout.getContext() != activity) {
            rootLayout = new FrameLayout(activity);
            activity.addContentView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return rootLayout;
    }
}
