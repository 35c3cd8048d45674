/*
 * A LinearLayout that animates its own scale up to a given factor and back to normal size, each
 * over 200 ms.
 */
package com.xm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FoucsLinearLayout extends LinearLayout {

    /**
     * Last factor passed to scaleUp. scaleDown skips the animation only while this is 1, as it is
     * initially.
     */
    private float scale = 1.f;

    public FoucsLinearLayout(Context context) {
        super(context);
    }

    public FoucsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FoucsLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FoucsLinearLayout(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void scaleDown() {
        if (scale != 1.f) {
            animate().setDuration(200).scaleX(1.f).scaleY(1.f).start();
        }
    }

    public void scaleUp(float scale) {
        animate().setDuration(200).scaleX(scale).scaleY(scale).start();
        // The target is recorded at once, before the animation finishes.
        this.scale = scale;
    }

}
