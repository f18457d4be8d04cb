/*
 * Reads device and install details: the channel from the manifest meta-data, the Android ID
 * through the application context, and an identifier that prefers OAIDMgr's OAID. It also puts
 * text on the clipboard. Every method is static, and the class keeps no state of its own.
 */
package com.elrorex.fbbubble.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import com.elrorex.fbbubble.app.BBApplication;
import com.elrorex.fbbubble.sdk.oaid.OAIDMgr;

public class DeviceUtils {
    /**
     * The application meta-data key of the install channel. Its value starts with "m" so that
     * aapt keeps a numeric channel as a string.
     */
    public static final String CHANNEL_KEY = "CHANNEL";

    /**
     * Returns null when the manifest names no channel.
     */
    public static String getChannelId(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the manifest declares no meta-data. getString also gives null
            // when the key is missing or holds a value that is not a string, such as a numeric
            // channel without its "m".
            return metaData == null ? null : metaData.getString(CHANNEL_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getDeviceId() {
        // Goes through the application context, so it needs no activity. It gives null when
        // ANDROID_ID is not set.
        return Settings.Secure.getString(BBApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The OAID when the device supports it; otherwise the device id, or "" when useDeviceId is
     * false.
     */
    public static String getIdentify(Activity activity, boolean useDeviceId) {
        OAIDMgr oaidMgr = OAIDMgr.getInstance();
        // The OAID counts only when support is reported and the id is non-empty; an unsupported
        // device, or an empty id, falls through.
        if (oaidMgr.isOaidSupported() && !StringUtils.isEmpty(oaidMgr.getOaid())) {
            return oaidMgr.getOaid();
        }
        // Example: with no usable OAID, false gives "" and never null, while true gives the
        // Android ID, which may itself be null.
        return useDeviceId ? getDeviceId() : "";
    }

    public static boolean copy(Activity activity, String text) {
        try {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
            // Success means only that the clipboard now holds some clip; it doesn't compare that
            // clip with the text.
            return clipboard.hasPrimaryClip();
        } catch (Exception e) {
            LogUtils.e("DeviceUtils", "copy failed: " + e);
            return false;
        }
    }
}
