/*
 * Keeps an editable polygon as a list of pixel points and draws it filled and outlined, with a
 * handle circle on each corner. A single touch can drag one corner at a time. Shape changes and
 * finished drags push a copy of the previous polygon onto a history stack, and
 * retreatToPreviousOperationPoints pops it; setVertices and revertToDefaultPoints clear it. After
 * every push, pop or clear, the listener, if set, learns whether the stack is non-empty. Default
 * corners scale with the current width and height.
 */
package com.xm.ui.widget.drawgeometry.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.xm.ui.widget.drawgeometry.listener.RevokeStateListener;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * A polygon drawn over the view whose corners the user drags. Each shape change or drag is an
 * operation that can be taken back; the listener hears whether one can.
 */
public class DrawGeometry extends View {
    /**
     * These are indices into DEFAULT_POINTS, whose rows give 3, 4, 5, 6 and 8 corners in this
     * order. setGeometryType ignores any other value.
     */
    public static final int GEOMETRY_TRIANGLE = 0, GEOMETRY_RECTANGLE = 1, GEOMETRY_PENTAGRAM = 2,
            GEOMETRY_L = 3, GEOMETRY_CONCAVE = 4;

    /** Each shape's default corners, as fractions of the view's width and height. */
    private static final float[][] DEFAULT_POINTS = {
            {0.5f, 0.2f, 0.8f, 0.8f, 0.2f, 0.8f},
            {0.2f, 0.2f, 0.8f, 0.2f, 0.8f, 0.8f, 0.2f, 0.8f},
            {0.5f, 0.15f, 0.85f, 0.4f, 0.7f, 0.85f, 0.3f, 0.85f, 0.15f, 0.4f},
            {0.2f, 0.2f, 0.4f, 0.2f, 0.4f, 0.6f, 0.8f, 0.6f, 0.8f, 0.8f, 0.2f, 0.8f},
            {0.2f, 0.2f, 0.8f, 0.2f, 0.8f, 0.8f, 0.6f, 0.8f, 0.6f, 0.5f, 0.4f, 0.5f, 0.4f, 0.8f, 0.2f, 0.8f},
    };

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Grab distance for a corner is 24 dp in pixels, for example 48 px at density 2, where handles
     * are drawn with radius 16 px.
     */
    private final float mTouchRadius;
    /**
     * Push and pop both work at the head, so each take-back restores the polygon from just before
     * the latest operation.
     */
    private final Deque<List<PointF>> mHistory = new ArrayDeque<>();
    private List<PointF> mPoints = new ArrayList<>();
    /**
     * A copy of all corners is taken when a drag starts and is recorded on release only if the
     * grabbed corner moved.
     */
    private List<PointF> mBeforeDrag;
    private RevokeStateListener mRevokeStateListener;
    /**
     * The type starts as rectangle but mPoints starts empty, so nothing is drawn until corners are
     * set or a default is applied.
     */
    private int mGeometryType = GEOMETRY_RECTANGLE;
    private int mDirection;
    private int mDragIndex = -1;

    public DrawGeometry(Context context) {
        this(context, null);
    }

    public DrawGeometry(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mTouchRadius = 24 * density;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * density);
        mFillPaint.setStyle(Paint.Style.FILL);
        setLineColor(Color.GREEN);
    }

    public void setOnRevokeStateListener(RevokeStateListener listener) {
        mRevokeStateListener = listener;
    }

    public void setLineColor(int color) {
        mLinePaint.setColor(color);
        mFillPaint.setColor(color);
        // The alpha is set after setColor because setColor replaces alpha with the colour's own,
        // so the fill always ends at 0x40 opacity.
        mFillPaint.setAlpha(0x40);
        invalidate();
    }

    /** The alarm direction the drawing starts with. */
    public void initDirection(int direction) {
        mDirection = direction;
        invalidate();
    }

    public void setDirection(int direction) {
        mDirection = direction;
        invalidate();
    }

    public int getDirection() {
        return mDirection;
    }

    /** Replaces the polygon by the shape's default corners; the old polygon can be taken back. */
    public void setGeometryType(int geometryType) {
        // An out-of-range type changes nothing and adds no history entry.
        if (geometryType < 0 || geometryType >= DEFAULT_POINTS.length) {
            return;
        }
        mGeometryType = geometryType;
        // The old polygon is pushed even when the type is unchanged. If nothing was drawn yet, an
        // empty list is pushed, and taking it back blanks the view.
        record(copy(mPoints));
        // Before layout, width and height are 0, which puts every default corner at the origin.
        mPoints = defaultPoints();
        invalidate();
    }

    public int getGeometryType() {
        return mGeometryType;
    }

    /** The corners, in pixels of this view. */
    public List<PointF> getVertices() {
        return copy(mPoints);
    }

    /** Draws the given corners (pixels) as the starting polygon: nothing before it can be taken back. */
    public void setVertices(List<PointF> points) {
        mPoints = copy(points);
        // History is cleared together with the new corners, and the listener then hears false.
        mHistory.clear();
        notifyRevoke();
        invalidate();
    }

    public void revertToDefaultPoints() {
        mPoints = defaultPoints();
        mHistory.clear();
        notifyRevoke();
        invalidate();
    }

    public void retreatToPreviousOperationPoints() {
        if (!mHistory.isEmpty()) {
            // The popped list has left the stack, so it can become the live polygon without a
            // copy.
            mPoints = mHistory.pop();
            notifyRevoke();
            invalidate();
        }
    }

    private List<PointF> defaultPoints() {
        // Each row holds x,y fractions. For a 200 by 100 view the rectangle row gives (40,20),
        // (160,20), (160,80) and (40,80).
        float[] f = DEFAULT_POINTS[mGeometryType];
        List<PointF> points = new ArrayList<>();
        for (int i = 0; i < f.length; i += 2) {
            points.add(new PointF(f[i] * getWidth(), f[i + 1] * getHeight()));
        }
        return points;
    }

    private void record(List<PointF> before) {
        mHistory.push(before);
        notifyRevoke();
    }

    private void notifyRevoke() {
        if (mRevokeStateListener != null) {
            mRevokeStateListener.onRevokeEnable(!mHistory.isEmpty());
        }
    }

    /**
     * A deep copy is needed because drags move PointF objects in place. If the objects were
     * shared, history entries would change along with the live polygon.
     */
    private static List<PointF> copy(List<PointF> points) {
        List<PointF> out = new ArrayList<>();
        for (PointF p : points) {
            out.add(new PointF(p.x, p.y));
        }
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPoints.isEmpty()) {
            return;
        }
        Path path = new Path();
        path.moveTo(mPoints.get(0).x, mPoints.get(0).y);
        for (int i = 1; i < mPoints.size(); i++) {
            path.lineTo(mPoints.get(i).x, mPoints.get(i).y);
        }
        path.close();
        // The fill is drawn before the outline so the line stays on top of the translucent fill.
        canvas.drawPath(path, mFillPaint);
        canvas.drawPath(path, mLinePaint);
        for (PointF p : mPoints) {
            canvas.drawCircle(p.x, p.y, mTouchRadius / 3, mLinePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are clamped to the view. In a 200 px wide view, an x of -15 becomes 0 and an x
        // of 230 becomes 200, so a dragged corner never leaves the view.
        float x = Math.max(0, Math.min(event.getX(), getWidth()));
        float y = Math.max(0, Math.min(event.getY(), getHeight()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragIndex = -1;
                // Picks the nearest corner within mTouchRadius. Because the test is <=, an equally
                // close later corner wins over an earlier one.
                float best = mTouchRadius;
                for (int i = 0; i < mPoints.size(); i++) {
                    float d = (float) Math.hypot(mPoints.get(i).x - x, mPoints.get(i).y - y);
                    if (d <= best) {
                        best = d;
                        mDragIndex = i;
                    }
                }
                // Returning false when no corner is hit means the view gets no further events of
                // that gesture.
                mBeforeDrag = mDragIndex < 0 ? null : copy(mPoints);
                return mDragIndex >= 0;
            case MotionEvent.ACTION_MOVE:
                if (mDragIndex >= 0) {
                    mPoints.get(mDragIndex).set(x, y);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap that leaves the corner in place records nothing. A cancelled drag keeps
                // its moved corner and is recorded like a release.
                if (mDragIndex >= 0 && mBeforeDrag != null) {
                    PointF was = mBeforeDrag.get(mDragIndex);
                    if (was.x != mPoints.get(mDragIndex).x || was.y != mPoints.get(mDragIndex).y) {
                        record(mBeforeDrag);
                    }
                }
                mDragIndex = -1;
                mBeforeDrag = null;
                return true;
            default:
                return false;
        }
    }
}
