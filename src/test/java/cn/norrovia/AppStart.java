/*
 * A manual run rather than a check: it starts GameActivity through create, start and resume, then
 * prints the class and text of every TextView under the window.
 */
package cn.norrovia;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as Android would and prints its log lines and the texts on its screen: mvn -q test -Dtest=AppStart */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        // Must be set before the activity starts, or the start-up log lines are not printed.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        System.out.println("--- on screen ---");
        for (TextView textView : Screen.textViews(activity.getWindow().getDecorView())) {
            System.out.println(textView.getClass().getSimpleName() + ": " + textView.getText());
        }
    }
}
