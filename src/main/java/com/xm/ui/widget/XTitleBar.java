/*
 * Inflates the bar's layout into itself and offers two hooks: the title text, and a click callback
 * on the left view.
 */
package com.xm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iot.cyrizo.R;

/**
 * A screen's title bar: a back button on the left and the title.
 */
public class XTitleBar extends LinearLayout {

    public interface OnLeftClickListener {
        void onLeftClick();
    }

    private final TextView titleText;
    private final TextView leftButton;

    public XTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot set to true the layout's views are added inside this bar, which is why
        // findViewById on the bar finds them next.
        LayoutInflater.from(context).inflate(R.layout.xm_title_bar, this, true);
        titleText = findViewById(R.id.title_text);
        leftButton = findViewById(R.id.title_left);
    }

    public void setLeftClick(OnLeftClickListener listener) {
        // A null listener is wrapped as is and throws when the left view is clicked.
        leftButton.setOnClickListener(v -> listener.onLeftClick());
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }
}
