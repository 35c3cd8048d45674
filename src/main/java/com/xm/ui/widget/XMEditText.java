package com.xm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A text field whose content is read as a String.
 */
public class XMEditText extends EditText {

    public XMEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getEditText() {
        return getText().toString();
    }
}
