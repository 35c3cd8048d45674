/*
 * Keeps an int value beside the TextView's selected state, so the checked look follows the value.
 */
package com.xm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A two-state button: value 1 is checked (shown selected), 0 unchecked.
 */
public class ButtonCheck extends TextView {

    private int btnValue;

    public ButtonCheck(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getBtnValue() {
        return btnValue;
    }

    public void setBtnValue(int btnValue) {
        this.btnValue = btnValue;
        // Only 1 selects the view. Any other value, for example 2, shows unchecked while
        // getBtnValue still returns 2.
        setSelected(btnValue == 1);
    }
}
