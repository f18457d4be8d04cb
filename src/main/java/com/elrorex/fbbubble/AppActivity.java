/*
 * Hosts the Cocos2d-x game and passes each overridden lifecycle, result, intent, configuration and
 * state callback on to SDKWrapper, so the services it loads see them. onCreateView builds the GL
 * view and has SDKWrapper load its services. onCreate then initialises those services, installs
 * this activity into JSBridge, and sets up the ad container and payments. AnalyticsControl also
 * gets pause, resume and destroy calls, and GooglePay gets a destroy call.
 */
package com.elrorex.fbbubble;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.framework.pay.GooglePay;
import com.plugin.analytics.AnalyticsControl;
import com.elrorex.fbbubble.bridge.JSBridge;
import com.elrorex.fbbubble.sdk.ADMgr;
import com.elrorex.fbbubble.sdk.PayMgr;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity {

    public final void initAds() {
        // addContentView stacks this match-parent layout over the game view instead of replacing
        // it; ADMgr receives it below.
        RelativeLayout layout = new RelativeLayout(this);
        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addContentView(layout, params);

        ADMgr.initAD(this, layout);
    }

    public final void initPay() {
        PayMgr.getInstance().init(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Services see the back press before super.onBackPressed, which may finish the activity.
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-root start skips SDK init, the bridge install, ads and pay, so JSBridge.activity
        // stays unset. The other callbacks below still forward to SDKWrapper.
        if (!isTaskRoot()) {
            //后面的代码将不会被执行
            return;
        }

        // SDKWrapper.onCreate iterates the service list that SDKWrapper.onCreateView builds, so
        // the view must already exist at this point. JSBridge.install must also come before
        // anything that calls JSBridge.callJs.
        SDKWrapper.getInstance().onCreate(this);
        JSBridge.install(this);
        initAds();
        initPay();
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // RGB565, 16-bit depth and 8-bit stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        // This is where SDKWrapper reads project.json and instantiates its services, then hands
        // each of them this view.
        SDKWrapper.getInstance().onCreateView(glSurfaceView, this);

        return glSurfaceView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AnalyticsControl.onDestroy();
        GooglePay.destroy();
        SDKWrapper.getInstance().onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsControl.onPause();
        SDKWrapper.getInstance().onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsControl.onResume();
        SDKWrapper.getInstance().onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        // Services are told before the framework's onStart runs. Save, restore and configuration
        // changes also reach the services first, while pause, stop and destroy reach them after
        // super.
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }
}
