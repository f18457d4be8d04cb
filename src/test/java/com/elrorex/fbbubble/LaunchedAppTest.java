/*
 * Shared base for tests that need a running AppActivity. forgetLastRun clears the singletons
 * between tests, and launch finds the launcher activity in the manifest and runs it through setup.
 * idle, js and call let a test run the posted callbacks and compare the JS calls the bridge
 * logged.
 */
package com.elrorex.fbbubble;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.elrorex.fbbubble.sdk.PayMgr;
import com.elrorex.fbbubble.sdk.oaid.OAIDMgr;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Launches the app as Android does, from the manifest's launcher intent, and reads what the
 * game's JS engine received.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedAppTest {
    public ActivityController<AppActivity> controller;
    public AppActivity activity;

    @Before
    public void forgetLastRun() {
        // These singletons are static and would otherwise carry the previous test's activity,
        // listeners and state into this one.
        SDKWrapper.instance = null;
        PayMgr.instance = null;
        OAIDMgr.instance = null;
    }

    @SuppressWarnings("unchecked")
    public AppActivity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when the manifest has no launcher activity, and the
        // next line then throws.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is loaded by name, so the test follows whichever activity the manifest
        // launches. The cast is unchecked and fails only at controller.get() if that activity is
        // not an AppActivity.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, postCreate and resume, and makes the activity visible.
        controller = (ActivityController<AppActivity>) Robolectric.buildActivity(launcher, intent).setup();
        activity = controller.get();
        return activity;
    }

    /** Runs what the SDKs answer later on the main thread. */
    public static void idle() {
        // Runs every task queued on the main looper, which is where GooglePay and AdControler post
        // their answers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<String> js() {
        // The bridge's JS calls are read back, in order, from the log entries under its tag.
        return ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).stream()
                .map(log -> log.msg).collect(Collectors.toList());
    }

    public static String call(String method, String value) {
        // Builds the expected line without escaping, so it only fits text with no quotes or
        // backslashes; call("onShow", "") gives AppSdk.appCallJs("onShow","");
        return "AppSdk.appCallJs(\"" + method + "\",\"" + value + "\");";
    }
}
