package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Cocos2d-x engine's activity, which can't be had here: onCreate shows the GL
 * view that onCreateView builds, and there is no GL thread, so runOnGLThread runs each task at
 * once on the calling thread.
 */
public class Cocos2dxActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    public void runOnGLThread(Runnable task) {
        task.run();
    }
}
