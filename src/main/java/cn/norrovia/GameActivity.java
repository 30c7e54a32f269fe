/*
 * Runs the platform's activity setup first, then starts the config-driven ad and module setup with
 * this activity as the game activity.
 */
package cn.norrovia;

import android.app.Activity;
import android.os.Bundle;

import cn.norrovia.base.NorroViaManager;

/** The app's start, standing where a game's activity would: it hands itself to NorroViaManager. */
public class GameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NorroViaManager.onCreate(this);
    }
}
