/*
 * Flies a list of drawable icons, one after another, along a quadratic Bézier curve from the
 * centre of one view to the centre of another, scaling and rotating each as it goes.
 * setAnimationPositionAndResource must come first: it builds the ImageViews and waits for each
 * view's first layout to record its window-coordinate centre, from which a single control point is
 * derived. animate then starts the icons 80 ms apart. Each icon is added to this layout for its
 * run and removed when it ends.
 */
package com.xm.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.xm.uilibrary.R;

import java.util.List;

public class FeederAnimationView extends FrameLayout {
    int duration;
    int iconSize;
    /**
     * Top of the activity's content area in the window, subtracted from window-space y so icons
     * land in content coordinates. It stays 0 when the context is not an Activity.
     */
    int offsetY = 0;
    PointF startPoint;
    PointF endPoint;
    PointF controlPoint;
    /**
     * Set by animate and cleared only when the highest-indexed icon's animation ends.
     */
    boolean animating = false;
    int scaleDuration;
    private ImageView[] icons;

    public FeederAnimationView(Context context) {
        this(context, null);
    }

    public FeederAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeederAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FeederAnimationView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Defaults are 1500 ms for the flight, 100 px icons and 300 ms for the grow-in.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FeederAnimationView,
                defStyleAttr, defStyleRes);
        duration = array.getInt(R.styleable.FeederAnimationView_duration, 1500);
        iconSize = array.getDimensionPixelSize(R.styleable.FeederAnimationView_iconSize, 100);
        scaleDuration = array.getInt(R.styleable.FeederAnimationView_scaleDuration, 300);
        array.recycle();
    }


    private void createIcons(Drawable[] drawables) {
        for (int i = 0; i < drawables.length; i++) {
            LayoutParams params = new LayoutParams(iconSize, iconSize);
            params.gravity = Gravity.END;
            ImageView imageView = new ImageView(getContext());
            imageView.setImageDrawable(drawables[i]);
            imageView.setLayoutParams(params);
            // The icons array must already be sized to drawables.length. Gravity END only matters
            // until setX/setY override the position.
            icons[i] = imageView;
        }
    }

    private void computeControlPoint() {
        if (startPoint == null || endPoint == null) {
            return;
        }
        // The control point is computed once, by whichever layout callback finds both points set;
        // later calls leave it unchanged.
        if (controlPoint != null) {
            return;
        }
        controlPoint = new PointF();
        // This is the midpoint of start and end shifted 200 px left and up. For example, start
        // (800,1000) and end (200,400) give midpoint (500,700) and control (300,500).
        controlPoint.set((startPoint.x - endPoint.x) / 2 + endPoint.x - 200,
                (endPoint.y - startPoint.y) / 2 + startPoint.y - 200);
    }


    private AnimatorSet createScaleRotateAnimator(ImageView icon, int index) {
        // Each icon grows from 40% to full size over scaleDuration, which at the default 300 ms is
        // a fraction of the 1500 ms flight.
        ObjectAnimator s1 = ObjectAnimator.ofFloat(icon, "scaleX", 0.4f, 0.8f, 1f);
        ObjectAnimator s2 = ObjectAnimator.ofFloat(icon, "scaleY", 0.4f, 0.8f, 1f);
        s1.setDuration(scaleDuration);
        s2.setDuration(scaleDuration);
        ObjectAnimator rotate;
        // Odd-indexed icons get an extra wobble and finish their turn to -90 degrees 200 ms
        // sooner, e.g. 1300 ms with the default duration.
        if (index % 2 == 1) {
            rotate = ObjectAnimator.ofFloat(icon, "rotation", 0, 0, 0, -45, 0, -45, 0, -45, -90);
        } else {
            rotate = ObjectAnimator.ofFloat(icon, "rotation", 0, 0, 0, -45, 0, -45, -90);
        }
        rotate.setDuration((index % 2 == 1) ? (duration - 200) : (duration));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(s1, s2, rotate);
        return animatorSet;
    }

    private AnimatorSet createBezierAnimator(ImageView icon) {
        AnimatorSet set = new AnimatorSet();
        // The evaluator keeps the control point as it is now, so this must run after
        // computeControlPoint has set it.
        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(controlPoint),
                startPoint, endPoint);
        animator.setInterpolator(new PathInterpolator(.1f, .2f, .5f, 1f));
        // Every frame moves the icon so its centre sits on the current curve point.
        animator.addUpdateListener(animation -> updateIconPosition(icon, animation));
        set.play(animator);
        set.setDuration(duration);
        return set;
    }

    private void initIcons(List<Integer> icons) {
        if (getContext() instanceof Activity) {
            View content = ((Activity) getContext()).findViewById(android.R.id.content);
            // Posting defers reading the content view's window position to a later message on the
            // UI thread.
            post(() -> FeederAnimationView.this.computeOffsetY(content));
        }
        this.icons = new ImageView[icons.size()];
        Drawable[] drawables = new Drawable[icons.size()];
        for (int i = 0; i < icons.size(); i++) {
            drawables[i] = ContextCompat.getDrawable(getContext(), icons.get(i));
        }
        createIcons(drawables);
    }

    private void startIconAnimation(int i, FeederAnimationListener listener) {
        runIconAnimation(icons[i], i, listener);
    }


    private void updateIconPosition(ImageView icon, ValueAnimator animation) {
        PointF pointF = (PointF) animation.getAnimatedValue();
        // Subtracting half the icon size centres the icon on the point; offsetY converts window y
        // into the content area's y.
        icon.setX(pointF.x - iconSize / 2.f);
        icon.setY(pointF.y - iconSize / 2.f - offsetY);
    }

    private void computeOffsetY(View content) {
        int[] ls = new int[2];
        content.getLocationInWindow(ls);
        offsetY = ls[1];
    }

    private void runIconAnimation(ImageView icon, int i, FeederAnimationListener listener) {
        // The icon is placed at the start point before it is attached, so it first appears there.
        icon.setX(startPoint.x - iconSize / 2.f);
        icon.setY(startPoint.y - iconSize / 2.f - offsetY);
        addView(icon);
        AnimatorSet bezierSet = createBezierAnimator(icon);
        AnimatorSet scaleSet = createScaleRotateAnimator(icon, i);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(bezierSet, scaleSet);
        set.setTarget(icon);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Only the first icon reports the start, and only the last index reports the end
                // and clears animating, so the listener sees one start and one end per run.
                if (i == 0 && listener != null) {
                    listener.onAnimatorStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(icon);
                if (i == icons.length - 1) {
                    animating = false;
                    if (listener != null) {
                        listener.onAnimatorEnd();
                    }
                }
            }
        });
        set.start();
    }


    public void animate(FeederAnimationListener listener) {
        // The start and end points stay null until both views have had a layout pass after
        // setAnimationPositionAndResource, and icons stays null until that call.
        if (startPoint == null || endPoint == null || icons == null) {
            throw new RuntimeException(
                    "call setAnimationPosition after setContentView or initView...");
        }
        // A second call while a run is in progress is ignored.
        if (animating) {
            return;
        }
        animating = true;
        for (int i = 0; i < icons.length; i++) {
            int index = i;
            // Icon i begins i × 80 ms later, e.g. the fourth icon at 240 ms.
            postDelayed(() -> FeederAnimationView.this.startIconAnimation(index, listener),
                    (long) (i) * 80);
        }
    }

    public void setAnimationPositionAndResource(View startView, View endView, List<Integer> icons) {
        startView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // centre of the start view in window coordinates
                int[] location = new int[2];
                startView.getLocationInWindow(location);
                startPoint = new PointF(location[0] + startView.getWidth() / 2f,
                        location[1] + startView.getHeight() / 2f);
                computeControlPoint();
                // Removing the listener keeps later layouts from moving the start point.
                startView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        endView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // centre of the end view in window coordinates
                int[] location = new int[2];
                endView.getLocationInWindow(location);
                endPoint = new PointF(location[0] + endView.getWidth() / 2f,
                        location[1] + endView.getHeight() / 2f);
                computeControlPoint();
                endView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        initIcons(icons);
    }


    /**
     * Quadratic Bézier with point1 as the control: (1−t)²·P0 + 2t(1−t)·P1 + t²·P2. At t = 0.5 with
     * P0 (800,1000), P1 (300,500) and P2 (200,400), it gives (400,600).
     */
    public static class BezierEvaluator implements TypeEvaluator<PointF> {
        private final PointF point1;

        public BezierEvaluator(PointF point1) {
            this.point1 = point1;
        }

        @Override
        public PointF evaluate(float t, PointF point0, PointF point2) {
            PointF pointF = new PointF();
            pointF.x = (1 - t) * (1 - t) * point0.x + 2 * t * (1 - t) * point1.x + t * t * point2.x;
            pointF.y = (1 - t) * (1 - t) * point0.y + 2 * t * (1 - t) * point1.y + t * t * point2.y;
            return pointF;
        }
    }

    public interface FeederAnimationListener {
        void onAnimatorStart();

        void onAnimatorEnd();
    }
}
