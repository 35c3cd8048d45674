/*
 * Draws a looping loading animation frame by frame: in square mode four small squares fill in
 * clockwise around the centre, and in circle mode four dots in a row pass their colours one step
 * to the right each frame. Each onDraw paints the frame named by the shared shape state and also
 * moves that state on. The animation therefore advances only when the view redraws, whether
 * through changeShape(), the auto-mode delayed redraw or any ordinary invalidation. Constructors
 * read the XML attributes and then build the paint and colours, which must exist before the first
 * draw. All sizes are fractions of the current width and height, so the picture scales with the
 * view.
 */
package com.xm.ui.widget.rotateloadingview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.xm.uilibrary.R;

/**
 * Loading Anim Views
 * <p>
 * Use loadingType to choose the ShapeType;
 * Use loadingAuto="true" to refresh automatically;
 * Use changeShape() to refresh manually;
 */
public class LoadingView extends View {
    public static final int SHAPE_TYPE_SQUARE = 0;
    public static final int SHAPE_TYPE_ROUND = 1;

    private Paint paint;
    private Path path;
    private DisplayMetrics displayMetrics;
    /**
     * Frame state shared by both draw methods; each draw switches it to the following frame, so
     * between draws it names the frame the next onDraw will show.
     */
    private Shape shape = Shape.SHAPE_ONE;
    /**
     * Chosen once from the loadingType attribute: 0 draws squares, 1 draws circles, and onDraw
     * falls back to squares for any other value.
     */
    private int loadingType = 0;
    private String loadingText;

    private int textAppearance;
    /**
     * When true, onDraw schedules its own next redraw; it is cleared on detach, after which
     * redraws happen only on request.
     */
    private boolean autoLoading;
    /**
     * Bound to the main looper so scheduled redraws run on the UI thread; the runnable only
     * requests a redraw, and the resulting onDraw schedules the next one.
     */
    private final Handler autoHandler = new Handler(Looper.getMainLooper());
    private final Runnable autoRunnable = new Runnable() {
        @Override
        public void run() {
            postInvalidate();
        }
    };

    /**
     * Resolved colour values from the one to four colour resources; square mode gives each corner
     * a fixed colour, while circle mode rotates them across the four dots.
     */
    private int colorOne, colorTwo, colorThree, colorFour;

    public LoadingView(Context context) {
        // Passes null attributes, so initAttributes keeps the defaults: squares and manual
        // refresh.
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initAttributes(context, attrs);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoadingView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initAttributes(context, attrs);
    }

    /**
     * 绘制四边形
     */
    private void drawRects(Canvas canvas) {
        // Builds the squares up clockwise from the top-right: frames one to four add the
        // top-right, bottom-right, bottom-left and top-left squares in turn, and frame five shows
        // only the top-left square before wrapping. Each square is 10% of the width on a side and
        // sits 1% of the width from the centre lines; vertical offsets also use the width, so the
        // squares stay square in a non-square view. For a 200×200 view the centre is (100,100),
        // the gap 2 and the side 20, so the top-right square spans x 102–122 and y 78–98.
        switch (shape) {
            case SHAPE_ONE:
                shape = Shape.SHAPE_TWO;
                paint.setColor(colorOne);
                canvas.drawRect(scaleWidth(1) / 2 + scaleWidth(0.01f),
                        scaleHeight(1) / 2 - scaleWidth(0.01f) - scaleWidth(0.1f),
                        scaleWidth(1) / 2 + scaleWidth(0.01f) + scaleWidth(0.1f),
                        scaleHeight(1) / 2 - scaleWidth(0.01f), paint);
                break;
            case SHAPE_TWO:
                shape = Shape.SHAPE_THREE;
                paint.setColor(colorOne);
                canvas.drawRect(scaleWidth(1) / 2 + scaleWidth(0.01f),
                        scaleHeight(1) / 2 - scaleWidth(0.01f) - scaleWidth(0.1f),
                        scaleWidth(1) / 2 + scaleWidth(0.01f) + scaleWidth(0.1f),
                        scaleHeight(1) / 2 - scaleWidth(0.01f), paint);
                paint.setColor(colorTwo);
                canvas.drawRect(scaleWidth(1) / 2 + scaleWidth(0.01f),
                        scaleHeight(1) / 2 + scaleWidth(0.01f),
                        scaleWidth(1) / 2 + scaleWidth(0.01f) + scaleWidth(0.1f),
                        scaleHeight(1) / 2 + scaleWidth(0.01f) + scaleWidth(0.1f), paint);
                break;
            case SHAPE_THREE:
                shape = Shape.SHAPE_FOUR;
                paint.setColor(colorOne);
                canvas.drawRect(scaleWidth(1) / 2 + scaleWidth(0.01f),
                        scaleHeight(1) / 2 - scaleWidth(0.01f) - scaleWidth(0.1f),
                        scaleWidth(1) / 2 + scaleWidth(0.01f) + scaleWidth(0.1f),
                        scaleHeight(1) / 2 - scaleWidth(0.01f), paint);
                paint.setColor(colorTwo);
                canvas.drawRect(scaleWidth(1) / 2 + scaleWidth(0.01f),
                        scaleHeight(1) / 2 + scaleWidth(0.01f),
                        scaleWidth(1) / 2 + scaleWidth(0.01f) + scaleWidth(0.1f),
                        scaleHeight(1) / 2 + scaleWidth(0.01f) + scaleWidth(0.1f), paint);
                paint.setColor(colorThree);
                canvas.drawRect(scaleWidth(1) / 2 - scaleWidth(0.01f) - scaleWidth(0.1f),
                        scaleHeight(1) / 2 + scaleWidth(0.01f),
                        scaleWidth(1) / 2 - scaleWidth(0.01f),
                        scaleHeight(1) / 2 + scaleWidth(0.01f) + scaleWidth(0.1f), paint);
                break;
            case SHAPE_FOUR:
                shape = Shape.SHAPE_FIVE;
                paint.setColor(colorOne);
                canvas.drawRect(scaleWidth(1) / 2 + scaleWidth(0.01f),
                        scaleHeight(1) / 2 - scaleWidth(0.01f) - scaleWidth(0.1f),
                        scaleWidth(1) / 2 + scaleWidth(0.01f) + scaleWidth(0.1f),
                        scaleHeight(1) / 2 - scaleWidth(0.01f), paint);
                paint.setColor(colorTwo);
                canvas.drawRect(scaleWidth(1) / 2 + scaleWidth(0.01f),
                        scaleHeight(1) / 2 + scaleWidth(0.01f),
                        scaleWidth(1) / 2 + scaleWidth(0.01f) + scaleWidth(0.1f),
                        scaleHeight(1) / 2 + scaleWidth(0.01f) + scaleWidth(0.1f), paint);
                paint.setColor(colorThree);
                canvas.drawRect(scaleWidth(1) / 2 - scaleWidth(0.01f) - scaleWidth(0.1f),
                        scaleHeight(1) / 2 + scaleWidth(0.01f),
                        scaleWidth(1) / 2 - scaleWidth(0.01f),
                        scaleHeight(1) / 2 + scaleWidth(0.01f) + scaleWidth(0.1f), paint);
                paint.setColor(colorFour);
                canvas.drawRect(scaleWidth(1) / 2 - scaleWidth(0.01f) - scaleWidth(0.1f),
                        scaleHeight(1) / 2 - scaleWidth(0.01f) - scaleWidth(0.1f),
                        scaleWidth(1) / 2 - scaleWidth(0.01f),
                        scaleHeight(1) / 2 - scaleWidth(0.01f), paint);
                break;
            case SHAPE_FIVE:
                // Frame five is reached only in square mode; from here the cycle wraps to frame
                // one.
                shape = Shape.SHAPE_ONE;
                paint.setColor(colorFour);
                canvas.drawRect(scaleWidth(1) / 2 - scaleWidth(0.01f) - scaleWidth(0.1f),
                        scaleHeight(1) / 2 - scaleWidth(0.01f) - scaleWidth(0.1f),
                        scaleWidth(1) / 2 - scaleWidth(0.01f),
                        scaleHeight(1) / 2 - scaleWidth(0.01f), paint);
                break;
        }
    }

    /**
     * 绘制圆
     */
    private void drawCircles(Canvas canvas) {
        // Four dots sit on the horizontal centre line at 17%, 39%, 61% and 83% of the width, 22%
        // apart, each with a radius of 5.5% of the width; for a width of 200 the centres are at x
        // 34, 78, 122 and 166 with radius 11. The colour order shifts one place right each frame
        // and wraps: four-one-two-three, three-four-one-two, two-three-four-one, then
        // one-two-three-four. The cycle has four frames, so shape never reaches SHAPE_FIVE in this
        // mode.
        switch (shape) {
            case SHAPE_ONE:
                shape = Shape.SHAPE_TWO;
                paint.setColor(colorFour);
                canvas.drawCircle(scaleWidth(0.17f), scaleHeight(0.5f), scaleWidth(0.11f) / 2, paint);
                paint.setColor(colorOne);
                canvas.drawCircle(scaleWidth(0.39f), scaleHeight(0.5f), scaleWidth(0.11f) / 2, paint);
                paint.setColor(colorTwo);
                canvas.drawCircle(scaleWidth(0.61f), scaleHeight(0.5f), scaleWidth(0.11f) / 2, paint);
                paint.setColor(colorThree);
                canvas.drawCircle(scaleWidth(0.83f), scaleHeight(0.5f), scaleWidth(0.11f) / 2, paint);
                break;
            case SHAPE_TWO:
                shape = Shape.SHAPE_THREE;
                paint.setColor(colorThree);
                canvas.drawCircle(scaleWidth(0.17f), scaleHeight(0.5f), scaleWidth(0.11f) / 2, paint);
                paint.setColor(colorFour);
                canvas.drawCircle(scaleWidth(0.39f), scaleHeight(0.5f), scaleWidth(0.11f) / 2, paint);
                paint.setColor(colorOne);
                canvas.drawCircle(scaleWidth(0.61f), scaleHeight(0.5f), scaleWidth(0.11f) / 2, paint);
                paint.setColor(colorTwo);
                canvas.drawCircle(scaleWidth(0.83f), scaleHeight(0.5f), scaleWidth(0.11f) / 2, paint);
                break;
            case SHAPE_THREE:
                shape = Shape.SHAPE_FOUR;
                paint.setColor(colorTwo);
                canvas.drawCircle(scaleWidth(0.17f), scaleHeight(0.5f), scaleWidth(0.11f) / 2, paint);
                paint.setColor(colorThree);
                canvas.drawCircle(scaleWidth(0.39f), scaleHeight(0.5f), scaleWidth(0.11f) / 2, paint);
                paint.setColor(colorFour);
                canvas.drawCircle(scaleWidth(0.61f), scaleHeight(0.5f), scaleWidth(0.11f) / 2, paint);
                paint.setColor(colorOne);
                canvas.drawCircle(scaleWidth(0.83f), scaleHeight(0.5f), scaleWidth(0.11f) / 2, paint);
                break;
            case SHAPE_FOUR:
                shape = Shape.SHAPE_ONE;
                paint.setColor(colorOne);
                canvas.drawCircle(scaleWidth(0.17f), scaleHeight(0.5f), scaleWidth(0.11f) / 2, paint);
                paint.setColor(colorTwo);
                canvas.drawCircle(scaleWidth(0.39f), scaleHeight(0.5f), scaleWidth(0.11f) / 2, paint);
                paint.setColor(colorThree);
                canvas.drawCircle(scaleWidth(0.61f), scaleHeight(0.5f), scaleWidth(0.11f) / 2, paint);
                paint.setColor(colorFour);
                canvas.drawCircle(scaleWidth(0.83f), scaleHeight(0.5f), scaleWidth(0.11f) / 2, paint);
                break;
        }
    }

    /**
     * 初始化Paint（颜色）
     */
    private void initPaint() {
        // The initial colour never shows, because each draw method sets a colour before every
        // shape; FILL_AND_STROKE with anti-aliasing gives solid shapes with smooth edges.
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.one));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Colours are read only here, during construction, so a running view keeps the values it
        // started with.
        colorOne = getResources().getColor(R.color.one);
        colorTwo = getResources().getColor(R.color.two);
        colorThree = getResources().getColor(R.color.three);
        colorFour = getResources().getColor(R.color.four);
        path = new Path();
        displayMetrics = new DisplayMetrics();
    }

    /**
     * 初始化自定义属性
     */
    private void initAttributes(Context context, AttributeSet attrs) {

        // Attributes are read only when a set is supplied; without one, the type stays 0 and auto
        // mode stays off. The TypedArray is recycled after its values are copied out.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
            loadingText = typedArray.getString(R.styleable.LoadingView_loadingText);
            textAppearance = typedArray.getResourceId(R.styleable.LoadingView_loadingTextAppearance, -1);
            loadingType = typedArray.getInteger(R.styleable.LoadingView_loadingType, 0);
            autoLoading = typedArray.getBoolean(R.styleable.LoadingView_loadingAuto, false);
            typedArray.recycle();
        }
        // Runs whether or not attributes were given, so the paint and colours exist for every
        // constructor.
        initPaint();
    }

    /**
     * 高度
     */
    private float scaleHeight(float ratio) {
        // Returns 0 until the view has been laid out, so a frame drawn at zero size paints nothing
        // visible; scaleWidth behaves the same way.
        return getHeight() * ratio;
    }

    /**
     * 宽度
     */
    private float scaleWidth(float ratio) {
        return getWidth() * ratio;
    }

    /**
     * refresh the loadingview
     */
    public void changeShape() {
        // Requests one redraw; because onDraw advances the frame, each call moves the animation
        // one step. invalidate has to be called on the UI thread.
        invalidate();
    }

    /**
     * get current Shape
     *
     * @return shape
     */
    public Shape getShape() {
        // Returns the frame the next draw will show, because each draw has already moved the state
        // on.
        return shape;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops onDraw from scheduling more redraws; nothing in this class sets the flag true
        // again, so a view attached again later refreshes only on request.
        autoLoading = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every draw advances the frame, so redraws triggered by layout or other invalidations
        // also move the animation.
        switch (loadingType) {
            case 0:
                drawRects(canvas);
                break;
            case 1:
                drawCircles(canvas);
                break;
            default:
                drawRects(canvas);
                break;
        }
        // In auto mode each draw posts a redraw on the main looper 300 ms later. The animation
        // keeps itself going at about one frame per 300 ms until autoLoading turns false. Any
        // other redraw also advances a frame and replaces the pending follow-up.
        if (autoLoading) {
            autoHandler.removeCallbacks(autoRunnable);
            autoHandler.postDelayed(autoRunnable, 300);
        }
    }

    /**
     * Five frame states; square mode cycles through all five, while circle mode uses only the
     * first four.
     */
    public enum Shape {
        SHAPE_ONE, SHAPE_TWO, SHAPE_THREE, SHAPE_FOUR, SHAPE_FIVE
    }

    public enum ShapeType {
        SQUARE, ROUND
    }
}
