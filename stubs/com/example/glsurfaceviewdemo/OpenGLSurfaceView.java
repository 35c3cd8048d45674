// Stand-in for the Raysharp SDK's OpenGLSurfaceView, whose renderer draws the native library's
// decoded frames of the session set by SetPreviewID. With no native renderer there is nothing to
// draw, so requestRender (which fails on a GLSurfaceView without a renderer) does nothing.
package com.example.glsurfaceviewdemo;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class OpenGLSurfaceView extends GLSurfaceView {
    private long previewId;

    public OpenGLSurfaceView(Context context) {
        super(context);
    }

    public OpenGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void SetPreviewID(long previewId) {
        this.previewId = previewId;
    }

    /** The session shown, 0 for none (the start prints it). */
    public long GetPreviewID() {
        return previewId;
    }

    @Override
    public void requestRender() {
    }
}
