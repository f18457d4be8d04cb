/*
 * Thin wrappers over android.util.Log; d without a tag uses the shared "fbbubble" tag, while e
 * always takes the caller's tag.
 */
package com.elrorex.fbbubble.utils;

import android.util.Log;

public class LogUtils {
    public static final String TAG = "fbbubble";

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
