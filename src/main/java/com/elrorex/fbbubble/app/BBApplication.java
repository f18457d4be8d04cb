/*
 * Application object that keeps a static application context, starts OAID, analytics, Firebase and
 * crash handling, and tracks whether the app is in the foreground. OAIDMgr loads in
 * attachBaseContext and is initialised at the end of onCreate. Lifecycle callbacks count started
 * activities. The app counts as hidden when that count falls to zero, and as shown again when
 * AppActivity starts while hidden; each change reaches the script side through JSBridge as onShow
 * or onHide.
 */
package com.elrorex.fbbubble.app;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.plugin.analytics.AnalyticsControl;
import com.calbetor.lib.firebase.FirebaseHelper;
import com.elrorex.fbbubble.AppActivity;
import com.elrorex.fbbubble.bridge.JSBridge;
import com.elrorex.fbbubble.sdk.oaid.OAIDMgr;
import com.elrorex.fbbubble.tools.CrashHandler;
import com.elrorex.fbbubble.utils.LogUtils;

public class BBApplication extends MultiDexApplication {
    public static Context context;
    public boolean isRunInBackground;
    public int appCount;

    /**
     * Time of the last return to the foreground in milliseconds. It is set in onCreate and
     * back2App and cleared to 0 by leaveApp.
     */
    public long mDuration = 0;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        OAIDMgr.getInstance().load(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mDuration = System.currentTimeMillis();
        context = getApplicationContext();
        MultiDex.install(this);

        //Analytics
        AnalyticsControl.initAnalytics(this);
        FirebaseHelper.init(this);

        // From Android P, a WebView data directory cannot be shared by several processes, so any
        // process other than the main one gets its own suffix. getProcessName exists only from
        // that API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final String processName = getProcessName();
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        initBackgroundCallBack();
        CrashHandler.getInstance().init();
        OAIDMgr.getInstance().init(this);
    }

    private void back2App(Activity activity) {
        isRunInBackground = false;
        mDuration = System.currentTimeMillis();
        LogUtils.e("BallApplication", "==============onShow");
        // Needs JSBridge.install to have run, since callJs posts through the installed activity;
        // leaveApp's onHide call has the same need.
        JSBridge.callJs("onShow", "");
    }

    public static Context getAppContext(){
        return context;
    }

    private void leaveApp(Activity activity) {
        isRunInBackground = true;
        if (mDuration != 0) {
            long time = System.currentTimeMillis() - mDuration;
            mDuration = 0;
        }
        LogUtils.e("BallApplication", "==============onHide");
        JSBridge.callJs("onHide", "");
    }

    private void initBackgroundCallBack() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Counts started activities: A starts (1), B starts (2), A stops (1), B stops (0),
                // and only that last stop calls leaveApp.
                appCount++;
                // Only AppActivity ends the background state, so another activity starting first
                // leaves isRunInBackground true. The first launch never calls back2App because the
                // flag starts false.
                if (isRunInBackground && activity instanceof AppActivity) {
                    // 从后台回到前台
                    back2App(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                appCount--;
                if (appCount == 0) {
                    // 应用进入后台
                    leaveApp(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
