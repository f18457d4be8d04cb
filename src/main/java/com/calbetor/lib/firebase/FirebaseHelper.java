/*
 * Wraps RemoteConfig so reads, initialisation and push-group registration fall back to fixed
 * defaults or do nothing when its availability checks fail. Each getter returns 0, false or the
 * empty string when RemoteConfig.isAvailable() is false, so a caller cannot tell an unavailable
 * config from a real zero or empty value. getGMT turns the device time zone into whole hours, and
 * setPushStatus(boolean) uses those hours to pick a per-offset push group.
 */
package com.calbetor.lib.firebase;

import android.content.Context;

import com.calbetor.lib.base.Tools;

import java.util.Calendar;
import java.util.TimeZone;

import unnamed.RemoteConfig;

public class FirebaseHelper {
    public static double getRemoteDouble(String key) {
        if (RemoteConfig.isAvailable()) {
            return RemoteConfig.getDouble(key);
        }
        return 0;
    }

    public static long getRemoteLong(String key) {
        if (RemoteConfig.isAvailable()) {
            return RemoteConfig.getLong(key);
        }
        return 0;
    }

    public static boolean getRemoteBoolean(String key) {
        if (RemoteConfig.isAvailable()) {
            return RemoteConfig.getBoolean(key);
        }
        return false;
    }

    public static String getRemoteString(String key) {
        if (RemoteConfig.isAvailable()) {
            return RemoteConfig.getString(key);
        }
        return "";
    }

    public static void init(Context context) {
        // Initialisation is skipped whenever Tools.inProcess returns false for the package name,
        // and RemoteConfig.init runs only while needsInit() reports true.
        if (!Tools.inProcess(context, context.getPackageName())) {
            return;
        }
        if (RemoteConfig.needsInit()) {
            RemoteConfig.init(context);
        }
    }

    public static int getGMT() {
        int timezoneOffset = 0;
        try {
            final Calendar calendar = Calendar.getInstance();
            final TimeZone timeZone = calendar.getTimeZone();
            // The zone's current standard offset, so daylight saving in effect today does not
            // change it.
            timezoneOffset = timeZone.getRawOffset();
            timezoneOffset = timezoneOffset / 1000;
        } catch (Exception ex) {
        }

        // Seconds divide to whole hours, truncated toward zero: +5:30 gives 19800 / 3600 = 5, and
        // -3:30 gives -12600 / 3600 = -3. Any exception above leaves the result at 0.
        return timezoneOffset / 3600;
    }

    public static void setPushStatus(boolean enable) {
        // For example, a device in UTC+8 registers under "daily1_8" and one in UTC-5 under
        // "daily1_-5".
        setPushStatus(enable, "daily1_" + getGMT());
    }

    public static void setPushStatus(boolean enable, String iGroup) {
        if (RemoteConfig.isPushAvailable()) {
            RemoteConfig.setPushStatus(enable, iGroup);
        }
    }
}
