package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

/**
 * Stand-in for the cocos2d-x engine's activity (the engine is not rebuilt): it only sets the
 * subclass's layout, built around the subclass's view, as the content.
 */
public abstract class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike cocos2d-x, this loads no native library and starts no engine.
        super.onCreate(savedInstanceState);
        setContentView(onCreateLayout(onCreateView()));
    }

    public abstract ViewGroup onCreateLayout(Cocos2dxGLSurfaceView gLSurfaceView);

    public abstract Cocos2dxGLSurfaceView onCreateView();
}
