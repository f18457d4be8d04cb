package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the game's JavaScript engine, which can't be had here: it evaluates nothing and
 * logs each script under TAG, so a run or a test can read what the game would receive.
 */
public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
