package com.plugin.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics SDK, which can't be had here: it logs each call and sends nothing.
 */
public class AnalyticsControl {
    public static final String TAG = "AnalyticsControl";

    public static void initAnalytics(Context context) {
        Log.i(TAG, "initAnalytics");
    }

    public static void activeThinkingData(Activity activity, String appId, String serverUrl, boolean autoTrack) {
        Log.i(TAG, "activeThinkingData " + appId + " " + serverUrl);
    }

    public static void onPause() {
        Log.i(TAG, "onPause");
    }

    public static void onResume() {
        Log.i(TAG, "onResume");
    }

    public static void onDestroy() {
        Log.i(TAG, "onDestroy");
    }
}
