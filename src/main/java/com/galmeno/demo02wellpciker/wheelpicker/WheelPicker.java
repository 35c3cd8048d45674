/*
 * The whole wheel state is one number, mScrollY, and everything else reads from it. Touch events
 * move mScrollY through scrollTo while the finger is down. On release they hand a fling or a snap
 * to the Scroller and post this Runnable. run() then steps mScrollY once per frame. When the
 * Scroller stops, run() rounds mScrollY to a row, wraps it into the data and reports the new
 * selection. onDraw places each row only from its offset to mScrollY, so a scroll, a setter or a
 * resize is drawn after invalidate.
 */
package com.galmeno.demo02wellpciker.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text rows. Dragging moves it, a release flings it, and it always comes to
 * rest with one row in the middle: that row is the selected one. A cyclic wheel wraps around.
 * The listeners hear only of moves made by the user; setSelectedItemPosition is silent.
 */
public class WheelPicker extends View implements Runnable {
    /**
     * Reported through onWheelScrollStateChanged. DRAGGING starts when a move passes the touch
     * slop, SCROLLING while a fling or snap runs, and IDLE once run() settles.
     */
    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SCROLLING = 2;

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public interface OnWheelChangeListener {
        /**
         * Receives the raw mScrollY in pixels, not a row position. In cyclic mode it can be
         * negative or larger than the data during a scroll.
         */
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Scroller mScroller;
    /**
     * Taken from ViewConfiguration, so they are already scaled to the screen density.
     */
    private final int mTouchSlop, mMinFlingVelocity, mMaxFlingVelocity;
    private VelocityTracker mTracker;
    private OnItemSelectedListener mOnItemSelectedListener;
    private OnWheelChangeListener mOnWheelChangeListener;

    /**
     * Never null, because setData turns null into an empty list. Several paths check it for
     * emptiness before dividing or taking a modulo by its size.
     */
    private List<?> mData = new ArrayList<>();
    /**
     * Kept odd by setVisibleItemCount, so one row sits exactly in the middle.
     */
    private int mVisibleItemCount = 7;
    private int mItemTextSize;
    private int mItemTextColor = 0xFF888888;
    private int mSelectedItemTextColor = Color.BLACK;
    private int mIndicatorColor = 0xEE3333EE;
    private int mIndicatorSize;
    private boolean mCyclic, mCurved, mAtmospheric, mIndicator;

    /** How far the wheel has turned, in pixels: row i is centred when it equals i times the row height. */
    private int mScrollY;
    /**
     * Changes only when run() settles or setSelectedItemPosition is called. During a drag,
     * mScrollY can already point at another row.
     */
    private int mCurrentItemPosition;
    private int mState = SCROLL_STATE_IDLE;
    /**
     * mDownY is used only for the touch-slop test. mLastY gives the distance of each move.
     */
    private float mLastY, mDownY;
    /**
     * Becomes true once the finger passes the slop. A release without it counts as a tap and
     * starts no snap.
     */
    private boolean mDragged;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mItemTextSize = Math.round(18 * density);
        // Keeps the indicator at least 1 px tall on low-density screens.
        mIndicatorSize = Math.max(1, Math.round(density));
        // Centre alignment lets onDraw draw at x = 0 after translating to the content's horizontal
        // centre.
        mPaint.setTextAlign(Paint.Align.CENTER);
        mScroller = new Scroller(context);
        ViewConfiguration conf = ViewConfiguration.get(context);
        mTouchSlop = conf.getScaledTouchSlop();
        mMinFlingVelocity = conf.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = conf.getScaledMaximumFlingVelocity();
    }

    // ---- data and selection ----

    public void setData(List data) {
        mData = data == null ? new ArrayList<>() : data;
        mScroller.forceFinished(true);
        // Keeps the current position when it still fits the new data, otherwise takes the last
        // row. For example, position 9 with 5 new rows becomes 4. An empty list ends at position 0
        // with mScrollY 0.
        setSelectedItemPosition(Math.min(mCurrentItemPosition, Math.max(0, mData.size() - 1)));
        requestLayout();
    }

    public List getData() {
        return mData;
    }

    /** Centres the row at position (clamped to the data) at once, without telling the listeners. */
    public void setSelectedItemPosition(int position) {
        mScroller.forceFinished(true);
        // Clamps into [0, size - 1]. With empty data, size - 1 is -1, so the outer max makes it 0.
        mCurrentItemPosition = Math.max(0, Math.min(position, mData.size() - 1));
        // Before layout getItemHeight uses the text-based fallback, so onSizeChanged calls this
        // again once the real height is known.
        mScrollY = mCurrentItemPosition * getItemHeight();
        invalidate();
    }

    public int getCurrentItemPosition() {
        return mCurrentItemPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        mOnWheelChangeListener = listener;
    }

    // ---- looks ----

    public void setVisibleItemCount(int count) {
        // An even count goes up by one, so 4 becomes 5 and 0 becomes 1. An odd count below 1
        // becomes 1.
        mVisibleItemCount = count % 2 == 0 ? count + 1 : Math.max(1, count);
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setCurved(boolean curved) {
        mCurved = curved;
        invalidate();
    }

    public void setAtmospheric(boolean atmospheric) {
        mAtmospheric = atmospheric;
        invalidate();
    }

    public void setIndicator(boolean indicator) {
        mIndicator = indicator;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        invalidate();
    }

    public void setIndicatorSize(int size) {
        mIndicatorSize = size;
        invalidate();
    }

    public void setItemTextColor(int color) {
        mItemTextColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        mSelectedItemTextColor = color;
        invalidate();
    }

    public void setItemTextSize(int size) {
        mItemTextSize = size;
        // A new text size can change the row height before layout, so mScrollY is recomputed to
        // keep the same row centred.
        setSelectedItemPosition(mCurrentItemPosition);
        requestLayout();
    }

    public void setTypeface(Typeface tf) {
        mPaint.setTypeface(tf);
        requestLayout();
        invalidate();
    }

    /** The height of one row: the view's height shared by the visible rows, or 1.5 text heights before layout. */
    protected int getItemHeight() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // After layout, a 700 px content height with 7 rows gives 100 px rows. Before layout, 36
        // px text gives 54 px rows. Both cases are at least 1, so later divisions never divide by
        // zero.
        return h > 0 ? Math.max(1, h / mVisibleItemCount) : Math.max(1, mItemTextSize * 3 / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measureText depends on the paint's text size, so the size is set before measuring each
        // row's text.
        mPaint.setTextSize(mItemTextSize);
        float textWidth = 0;
        for (Object o : mData) {
            textWidth = Math.max(textWidth, mPaint.measureText(String.valueOf(o)));
        }
        int w = (int) textWidth + getPaddingLeft() + getPaddingRight();
        // Asks for 1.5 text heights per visible row plus padding. This is the same ratio
        // getItemHeight falls back to before layout.
        int h = mItemTextSize * 3 / 2 * mVisibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The row height has changed, so mScrollY is rebuilt from the current position. This also
        // stops any running fling.
        setSelectedItemPosition(mCurrentItemPosition);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = mData.size();
        int itemHeight = getItemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        // One row more than half the visible count on each side, so rows only partly on screen at
        // the edges are drawn too.
        int half = mVisibleItemCount / 2 + 1;
        // floorDiv keeps negative cyclic scrolls right: mScrollY -30 with 100 px rows gives row
        // -1, not 0.
        int first = Math.floorDiv(mScrollY, itemHeight);
        mPaint.setTextSize(mItemTextSize);
        // With 7 visible rows (half = 4) and first = 2, i runs from -2 to 7.
        for (int i = first - half; i <= first + half + 1; i++) {
            // An empty list is skipped before floorMod below, which would divide by zero. A
            // non-cyclic wheel also skips indices outside the data.
            if (size == 0 || (!mCyclic && (i < 0 || i >= size))) {
                continue;
            }
            float dy = i * itemHeight - mScrollY;
            // The distance is 0 at the centre and 1 at about half + 0.5 rows away. With half = 4
            // and 100 px rows, a row at dy = 225 gets 225 / 450 = 0.5.
            float distance = Math.min(1f, Math.abs(dy) / (itemHeight * (half + 0.5f)));
            // The selected colour goes to whichever row is within half a row of the middle, so it
            // switches while the wheel turns.
            boolean selected = Math.abs(dy) < itemHeight / 2f;
            mPaint.setColor(selected ? mSelectedItemTextColor : mItemTextColor);
            // A curved wheel squashes rows by cos(distance × 90°). For example, distance 0.5 gives
            // about 0.71.
            float scale = mCurved ? (float) Math.cos(distance * Math.PI / 2) : 1f;
            if (mAtmospheric) {
                // Fades from full alpha at the centre to 51 at distance 1. Without this option,
                // the setColor call above restores the colour's own alpha on every row.
                mPaint.setAlpha(Math.round(255 * (1 - distance * 0.8f)));
            }
            canvas.save();
            // On a curved wheel a row's offset shrinks by 0.5 + scale / 2, so a row with scale
            // 0.71 sits at about 0.85 of its flat distance.
            canvas.translate(centerX, centerY + dy * (mCurved ? 0.5f + scale / 2 : 1f));
            // The 0.1 floor keeps edge rows from collapsing to zero height.
            canvas.scale(1f, Math.max(0.1f, scale));
            // floorMod wraps cyclic indices: i = -1 with 5 rows draws row 4. The y value puts the
            // text's vertical middle on the row centre.
            canvas.drawText(String.valueOf(mData.get(Math.floorMod(i, size))), 0,
                    -(mPaint.ascent() + mPaint.descent()) / 2, mPaint);
            canvas.restore();
        }
        if (mIndicator) {
            mPaint.setColor(mIndicatorColor);
            float top = centerY - itemHeight / 2f, bottom = centerY + itemHeight / 2f;
            // The two bars sit just outside the middle row, one above its top edge and one below
            // its bottom edge.
            canvas.drawRect(0, top - mIndicatorSize, getWidth(), top, mPaint);
            canvas.drawRect(0, bottom, getWidth(), bottom + mIndicatorSize, mPaint);
        }
    }

    // ---- touch, fling and snap ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled or empty, View's default handling applies, and none of the wheel logic
        // below runs.
        if (!isEnabled() || mData.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (mTracker == null) {
            mTracker = VelocityTracker.obtain();
        }
        mTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking the vertical drag away from the wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A touch stops any running fling or snap at once.
                mScroller.forceFinished(true);
                mLastY = mDownY = event.getY();
                mDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragged && Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    break;
                }
                if (!mDragged) {
                    mDragged = true;
                    setState(SCROLL_STATE_DRAGGING);
                }
                // A finger moving 10 px down lowers mScrollY by 10, which brings earlier rows
                // towards the middle.
                scrollTo(mScrollY - Math.round(event.getY() - mLastY));
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (!mDragged) {
                    recycleTracker();
                    break;
                }
                // Velocity in pixels per second, capped at the system maximum fling speed.
                mTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                int velocity = (int) mTracker.getYVelocity();
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    // A cyclic wheel gets practically unbounded limits. A non-cyclic one is held
                    // between the first and last row.
                    int min = mCyclic ? Integer.MIN_VALUE / 2 : 0;
                    int max = mCyclic ? Integer.MAX_VALUE / 2 : (mData.size() - 1) * getItemHeight();
                    // The velocity is negated because an upward swipe has negative velocity and
                    // must raise mScrollY.
                    mScroller.fling(0, mScrollY, 0, -velocity, 0, 0, min, max);
                    // Moves the fling's end onto the nearest row boundary, so it comes to rest
                    // with a row centred.
                    mScroller.setFinalY(nearestRow(mScroller.getFinalY()));
                } else {
                    // A release slower than the minimum fling speed only snaps to the nearest row.
                    mScroller.startScroll(0, mScrollY, 0, nearestRow(mScrollY) - mScrollY);
                }
                setState(SCROLL_STATE_SCROLLING);
                // Starts the frame loop. run() reposts itself until the Scroller finishes.
                post(this);
                recycleTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                recycleTracker();
                // A cancelled gesture also snaps, so the wheel is never left between rows.
                mScroller.startScroll(0, mScrollY, 0, nearestRow(mScrollY) - mScrollY);
                setState(SCROLL_STATE_SCROLLING);
                post(this);
                break;
            default:
                break;
        }
        // Consuming every event is what keeps later MOVE and UP events coming to this view.
        return true;
    }

    /** One frame of a fling or snap; when it ends, the centred row is the selection. */
    @Override
    public void run() {
        // While the Scroller is still moving, each frame applies its position and schedules the
        // next frame.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrY());
            postOnAnimation(this);
            return;
        }
        // Only a finished fling or snap settles. A stale frame in any other state does nothing.
        if (mState != SCROLL_STATE_SCROLLING) {
            return;
        }
        scrollTo(nearestRow(mScrollY));
        // Wraps a cyclic scroll into the data: -300 with 100 px rows and 5 rows gives floorMod(-3,
        // 5) = 2. mScrollY is then reset to 200 directly, so onWheelScrolled does not hear of this
        // jump.
        int position = Math.floorMod(mScrollY / getItemHeight(), mData.size());
        mCurrentItemPosition = position;
        mScrollY = position * getItemHeight();
        // The state turns IDLE before the listeners run, so they already see the wheel at rest.
        setState(SCROLL_STATE_IDLE);
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(this, mData.get(position), position);
        }
        if (mOnWheelChangeListener != null) {
            mOnWheelChangeListener.onWheelSelected(position);
        }
        invalidate();
    }

    private void scrollTo(int y) {
        if (!mCyclic) {
            // Clamps a non-cyclic wheel between 0 and the last row's offset.
            y = Math.max(0, Math.min(y, (mData.size() - 1) * getItemHeight()));
        }
        // Listeners are told and the view redrawn only when the value really changes.
        if (y != mScrollY) {
            mScrollY = y;
            if (mOnWheelChangeListener != null) {
                mOnWheelChangeListener.onWheelScrolled(mScrollY);
            }
            invalidate();
        }
    }

    private int nearestRow(int y) {
        int itemHeight = getItemHeight();
        // Rounds to the closest row: with 100 px rows, 149 gives row 1 and 150 gives row 2.
        int row = Math.round((float) y / itemHeight);
        if (!mCyclic) {
            row = Math.max(0, Math.min(row, mData.size() - 1));
        }
        return row * itemHeight;
    }

    private void setState(int state) {
        // Repeated calls with the same state are ignored, so listeners hear each change once.
        if (mState != state) {
            mState = state;
            if (mOnWheelChangeListener != null) {
                mOnWheelChangeListener.onWheelScrollStateChanged(state);
            }
        }
    }

    /**
     * Returns the tracker to the system pool. Setting it to null makes the next touch obtain a
     * fresh one.
     */
    private void recycleTracker() {
        if (mTracker != null) {
            mTracker.recycle();
            mTracker = null;
        }
    }
}
