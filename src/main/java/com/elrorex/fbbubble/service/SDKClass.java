/*
 * Gives every lifecycle hook an empty default, so a service overrides only the hooks it needs. The
 * class has no abstract method; being abstract only keeps plain instances from being made.
 */
package com.elrorex.fbbubble.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 * Base class of the services that project.json names. SDKWrapper forwards the activity's
 * lifecycle to each one; every hook does nothing until a service overrides it.
 */
public abstract class SDKClass {
    /**
     * AppActivityTest expects setGLSurfaceView to arrive before this, so a view a service stores
     * there is already set when init runs.
     */
    public void init(Context context) {
    }

    public void setGLSurfaceView(GLSurfaceView view) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onDestroy() {
    }

    public void onBackPressed() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }
}
