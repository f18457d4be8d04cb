/*
 * Checks FirebaseHelper against RemoteConfig's static state. It covers the typed getters and their
 * defaults, the push group built from the time zone's offset, and that init leaves RemoteConfig
 * unavailable outside the main process. Because that state is static, each test starts from
 * emptied maps and sets initialized itself where it matters.
 */
package com.calbetor.lib.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.TimeZone;

import unnamed.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class FirebaseHelperTest {
    public Application app;

    @Before
    public void startedApp() {
        app = RuntimeEnvironment.getApplication();
        // values and pushGroups are static, so they are emptied here to keep an earlier test's
        // entries out.
        RemoteConfig.values.clear();
        RemoteConfig.pushGroups.clear();
    }

    @Test
    public void remoteConfigGivesValuesOnceInitialised() {
        RemoteConfig.values.put("bonus_rate", "1.5");
        RemoteConfig.values.put("daily_coins", "120");
        RemoteConfig.values.put("show_wheel", "true");
        RemoteConfig.values.put("event", "winter");

        assertEquals(1.5, FirebaseHelper.getRemoteDouble("bonus_rate"), 0);
        assertEquals(120, FirebaseHelper.getRemoteLong("daily_coins"));
        assertEquals(true, FirebaseHelper.getRemoteBoolean("show_wheel"));
        assertEquals("winter", FirebaseHelper.getRemoteString("event"));
        // A missing key gives "" rather than null.
        assertEquals("", FirebaseHelper.getRemoteString("missing"));
        // Once initialized is cleared, each getter returns its type's default (0, false, "") even
        // though the values are still stored.
        RemoteConfig.initialized = false;
        assertEquals(0, FirebaseHelper.getRemoteDouble("bonus_rate"), 0);
        assertEquals(0, FirebaseHelper.getRemoteLong("daily_coins"));
        assertEquals(false, FirebaseHelper.getRemoteBoolean("show_wheel"));
        assertEquals("", FirebaseHelper.getRemoteString("event"));
    }

    @Test
    public void pushGroupCarriesTheTruncatedGmtOffset() {
        // The default time zone is JVM-wide, so it is saved and restored in finally to keep it
        // from leaking into later tests.
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"));
            FirebaseHelper.setPushStatus(true);
            TimeZone.setDefault(TimeZone.getTimeZone("GMT-03:30"));
            FirebaseHelper.setPushStatus(true);
        } finally {
            TimeZone.setDefault(zone);
        }

        // The offset is whole hours, truncated toward zero: +05:30 gives 5 and -03:30 gives -3
        // (not -4). Each is appended to "daily1_", and both calls add a group.
        assertEquals(new HashSet<>(Arrays.asList("daily1_5", "daily1_-3")), RemoteConfig.pushGroups);
    }

    @Test
    public void initOutsideTheMainProcessLeavesRemoteConfigAlone() {
        // Cleared first, so isAvailable can be true only if init itself initialises RemoteConfig.
        RemoteConfig.initialized = false;
        // Lists our own pid under the package name plus ":push", so the running process does not
        // carry the package's own name.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName() + ":push", Process.myPid(), null);
        // The shadow's list replaces what getRunningAppProcesses returns during init.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        FirebaseHelper.init(app);

        assertFalse(RemoteConfig.isAvailable());
    }
}
