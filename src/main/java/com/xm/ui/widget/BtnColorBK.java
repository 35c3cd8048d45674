package com.xm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button drawn on its background colour.
 */
public class BtnColorBK extends Button {

    public BtnColorBK(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
