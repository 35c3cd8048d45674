// Stand-in for material's MaterialShapeDrawable (Google's Maven only): a rectangle drawn with the
// stroke set on it, and the padding it reports to the view it backs.
package com.google.android.material.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class MaterialShapeDrawable extends Drawable {
    private final Paint mStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect mPadding;

    public MaterialShapeDrawable() {
        mStroke.setStyle(Paint.Style.STROKE);
        mStroke.setStrokeWidth(0);
    }

    public void setStroke(float strokeWidth, int strokeColor) {
        mStroke.setStrokeWidth(strokeWidth);
        mStroke.setColor(strokeColor);
        invalidateSelf();
    }

    public void setPadding(int left, int top, int right, int bottom) {
        mPadding = new Rect(left, top, right, bottom);
        invalidateSelf();
    }

    @Override
    public boolean getPadding(Rect padding) {
        if (mPadding == null) {
            return super.getPadding(padding);
        }
        padding.set(mPadding);
        return true;
    }

    /**
     * Only the stroke is painted, as a plain rectangle inset by half its width; the library's
     * drawable also paints its fill and follows its shape's corners.
     */
    @Override
    public void draw(Canvas canvas) {
        if (mStroke.getStrokeWidth() > 0) {
            float half = mStroke.getStrokeWidth() / 2;
            RectF r = new RectF(getBounds());
            r.inset(half, half);
            canvas.drawRect(r, mStroke);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mStroke.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mStroke.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
