/*
 * Draws red outline rectangles over detected face regions, scaled from a source frame's coordinate
 * space to this view's size. setFaceFeature stores the features and two scale factors, then
 * schedules a redraw. onDraw wipes the canvas and strokes each non-null face rectangle using those
 * factors.
 */
package com.xm.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.xm.linke.face.FaceFeature;

public class FaceFrameView extends View {

    private Paint paint;
    private float scaleX;
    private float scaleY;
    private FaceFeature[] features;

    public FaceFrameView(Context context) {
        this(context, null);
    }

    public FaceFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing with CLEAR first erases the previous boxes. The mode is then set to SRC so the
        // rectangles below draw opaquely.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPaint(paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        if (features != null) {
            for (FaceFeature feature : features) {
                if (feature == null) {
                    continue;
                }
                RectF faceRect = feature.faceRect;
                if (faceRect != null) {
                    canvas.drawRect(faceRect.left * scaleX,
                            faceRect.top * scaleY,
                            faceRect.right * scaleX,
                            faceRect.bottom * scaleY, paint);
                }
            }
        }
    }

    public void setFaceFeature(FaceFeature[] features, int width, int height) {
        // Null features or a zero dimension drop all boxes, which also keeps the divisions below
        // from using a zero divisor.
        if (features == null || width == 0 || height == 0) {
            this.features = null;
        } else {
            // The factors use the view's size at the time of this call. For example, a 640-wide
            // frame in a 1080-wide view gives 1.6875, so a left edge of 100 draws at 168.75.
            scaleX = getWidth() * 1f / (width * 1f);
            scaleY = getHeight() * 1f / (height * 1f);
            this.features = features;
        }
        // postInvalidate lets this be called off the UI thread.
        postInvalidate();
    }
}
