package com.xm.linke.face;

import android.graphics.RectF;

/**
 * A face found in a video frame: where it is, in the frame's pixels.
 */
public class FaceFeature {
    public RectF faceRect;
}
