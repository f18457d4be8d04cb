/*
 * Launches the app through LaunchedAppTest and checks what startup builds. That covers the
 * application class, an empty service list, JSBridge's activity, and a content view holding the GL
 * surface first and a full-size ad layout second. The ad layout holds the banner, and the reward
 * video and pay manager must be ready. The second test injects a recording service and checks that
 * SDKWrapper forwards each lifecycle call in Android's order.
 */
package com.elrorex.fbbubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adControler.AdControler;
import com.elrorex.fbbubble.app.BBApplication;
import com.elrorex.fbbubble.bridge.JSBridge;
import com.elrorex.fbbubble.sdk.ADMgr;
import com.elrorex.fbbubble.sdk.PayMgr;
import com.elrorex.fbbubble.service.SDKClass;
import com.framework.pay.GooglePay;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppActivityTest extends LaunchedAppTest {

    @Test
    public void launchSetsUpTheGameHost() throws Exception {
        launch();

        assertTrue(activity.getApplication() instanceof BBApplication);
        // No services are loaded by default, which is why the next test adds its own.
        assertEquals(new ArrayList<>(), SDKWrapper.getInstance().services);
        assertSame(activity, JSBridge.activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        RelativeLayout adLayout = (RelativeLayout) content.getChildAt(1);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, adLayout.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, adLayout.getLayoutParams().height);
        // AdControler.init adds the banner to the layout it is given, so this shows that the ad
        // layout is the one passed there.
        assertSame(adLayout, AdControler.banner.getParent());
        // Only AdControler.start makes the reward video ready, so start must have run during
        // launch.
        assertTrue(ADMgr.rewardVideo != null && AdControler.isRewardVideoReady());
        // GooglePay logs only in initPaySDK and consumePurchase, so any GooglePay log right after
        // launch shows that the pay SDK was initialised.
        assertTrue(PayMgr.instance != null && !ShadowLog.getLogsForTag(GooglePay.TAG).isEmpty());
    }

    @Test
    public void servicesFollowTheActivityLifecycle() throws Exception {
        List<String> calls = new ArrayList<>();
        // Each override records its name. Hooks this run never reaches, such as onRestart, keep
        // their empty defaults.
        SDKClass service = new SDKClass() {
            @Override public void setGLSurfaceView(GLSurfaceView view) { calls.add("setGLSurfaceView"); }
            @Override public void init(Context context) { calls.add("init"); }
            @Override public void onStart() { calls.add("onStart"); }
            @Override public void onResume() { calls.add("onResume"); }
            @Override public void onBackPressed() { calls.add("onBackPressed"); }
            @Override public void onPause() { calls.add("onPause"); }
            @Override public void onStop() { calls.add("onStop"); }
            @Override public void onDestroy() { calls.add("onDestroy"); }
        };
        // forgetLastRun cleared the static instance. Setting it here, before launch, makes startup
        // use this subclass.
        SDKWrapper.instance = new SDKWrapper() {
            @Override
            public void loadServices() {
                // super keeps the normal loading, and the recorder is appended after whatever it
                // loads.
                super.loadServices();
                services.add(service);
            }
        };

        launch();
        activity.onBackPressed();
        // Robolectric's setup in launch already ran create, start and resume; this drives the rest
        // of the lifecycle.
        controller.pause().stop().destroy();

        // setGLSurfaceView comes before init, so a service has its view before it initialises.
        assertEquals(Arrays.asList("setGLSurfaceView", "init", "onStart", "onResume", "onBackPressed",
                "onPause", "onStop", "onDestroy"), calls);
    }
}
