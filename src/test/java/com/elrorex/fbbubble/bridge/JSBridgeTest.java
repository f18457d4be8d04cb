/*
 * Calls each JSBridge method on a launched activity. It checks the JS call sent back, or the
 * device state that changed: channel id, Android ID, OAID preference, clipboard and vibration. It
 * also checks onHide and onShow as the activity goes to the background and returns.
 */
package com.elrorex.fbbubble.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;

import com.elrorex.fbbubble.LaunchedAppTest;
import com.elrorex.fbbubble.sdk.oaid.OAIDMgr;
import com.elrorex.fbbubble.utils.DeviceUtils;

import org.junit.Test;

import java.util.Arrays;

public class JSBridgeTest extends LaunchedAppTest {

    @Test
    public void getChannelIdFallsBackAndDropsEveryM() throws Exception {
        launch();
        // Runs before the meta-data is replaced; the test expects the fallback value 20166 from
        // it.
        JSBridge.getChannelId();
        Bundle metaData = new Bundle();
        metaData.putString(DeviceUtils.CHANNEL_KEY, "m3m07");
        // Replaces the installed package's meta-data, so the next lookup reads the new channel.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
        // Every "m" is dropped, not only the leading one: "m3m07" becomes "307".
        JSBridge.getChannelId();

        assertEquals(Arrays.asList(call("getChannelId", "20166"), call("getChannelId", "307")), js());
    }

    @Test
    public void getDeviceIdSendsTheAndroidId() throws Exception {
        launch();
        // Written through the content resolver, which is where getDeviceId reads ANDROID_ID.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        JSBridge.getDeviceId();

        assertEquals(Arrays.asList(call("getDeviceId", "9774d56d682e549c")), js());
    }

    @Test
    public void getIdentifyPrefersTheOaidOverTheDeviceId() throws Exception {
        launch();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // OAIDMgr was reset in forgetLastRun and reports no support, so the Android ID is sent.
        JSBridge.getIdentify();
        // Both fields are needed: getIdentify ignores the OAID unless support is reported and the
        // id is non-empty.
        OAIDMgr.getInstance().supported = true;
        OAIDMgr.getInstance().oaid = "oaid-1";
        JSBridge.getIdentify();

        assertEquals(Arrays.asList(call("getIdentify", "9774d56d682e549c"), call("getIdentify", "oaid-1")), js());
    }

    @Test
    public void copyToClipboardPutsTheText() throws Exception {
        launch();
        JSBridge.copyToClipboard("invite-42");

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The bridge answers with an empty value, not with the copied text.
        assertEquals(Arrays.asList(call("copyToClipboard", "")), js());
    }

    @Test
    public void vibrateFor30Ms() throws Exception {
        launch();
        JSBridge.vibrate();

        // Reads the duration the shadow vibrator was last asked for.
        assertEquals(30, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void backgroundSendsOnHideAndReturnSendsOnShow() throws Exception {
        launch();
        // Going to the background spans pause and stop, and coming back spans restart, start and
        // resume. Each move must still send exactly one call.
        controller.pause().stop();
        controller.restart().start().resume();

        assertEquals(Arrays.asList(call("onHide", ""), call("onShow", "")), js());
    }
}
