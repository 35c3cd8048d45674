package com.xm.ui.widget.searchbar.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * 滚动控制
 */

public class TopLinearSmoothScroller extends LinearSmoothScroller {
    /**
     * Constructor to create a Linear Smooth Scroller.
     *
     * @param context Current context.
     */
    public TopLinearSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int getVerticalSnapPreference() {
        // Ends the scroll with the target item's top aligned to the list's top, not at whichever
        // edge is nearest.
        return LinearSmoothScroller.SNAP_TO_START;
    }
}
