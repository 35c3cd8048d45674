/*
 * Shows a row of five shape buttons with at most one highlighted. A tap reports the button's index
 * (0 to 4) to the registered callback and then highlights that button, while selectIndex lets the
 * owner move the highlight without reporting anything. setCallback must run before any tap, since
 * onClick calls the callback directly.
 */
package com.caltazo.UI.ScopeAlarm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.iot.cyrizo.R;

public class FunctionViewAlarmScope extends LinearLayout implements View.OnClickListener {
    ImageButton btn1, btn2, btn3, btn4, btn5;
    FunctionViewAlarmScopeInterface callback;

    /**
     * Puts every button back to its normal image so that selectIndex can then highlight a single
     * one.
     */
    private void resetAllStateImageButton() {
        btn1.setImageResource(R.drawable.smart_analyze_shape_triangle_nor);
        btn2.setImageResource(R.drawable.smart_analyze_shape_rectangle_nor);
        btn3.setImageResource(R.drawable.smart_analyze_shape_pentagram_nor);
        btn4.setImageResource(R.drawable.smart_analyze_shape_l_nor);
        btn5.setImageResource(R.drawable.smart_analyze_shape_concave_nor);
    }

    /**
     * Resets all buttons first, then highlights the one for index; any index outside 0 to 4, such
     * as -1 or 5, leaves all five unhighlighted.
     */
    public void selectIndex(int index) {
        resetAllStateImageButton();
        switch (index) {
            case 0:
                btn1.setImageResource(R.drawable.smart_analyze_shape_triangle_sel);
                break;
            case 1:
                btn2.setImageResource(R.drawable.smart_analyze_shape_rectangle_sel);
                break;
            case 2:
                btn3.setImageResource(R.drawable.smart_analyze_shape_pentagram_sel);
                break;
            case 3:
                btn4.setImageResource(R.drawable.smart_analyze_shape_l_sel);
                break;
            case 4:
                btn5.setImageResource(R.drawable.smart_analyze_shape_concave_sel);
                break;
        }

    }

    public void setCallback(FunctionViewAlarmScopeInterface callback) {
        this.callback = callback;
    }

    public FunctionViewAlarmScope(Context context) {
        super(context);
        init(context, null, 0);
    }

    public FunctionViewAlarmScope(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public FunctionViewAlarmScope(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * All three constructors end here. The layout must be inflated before the buttons can be found
     * and given this view as their click listener.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Load layout
        inflate(context, R.layout.function_view_alarm_scope, this);

        // Lấy các view từ layout
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);
        btn5 = findViewById(R.id.btn5);

        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        // Each button reports its zero-based position before the highlight moves to it, so btn3
        // reports 2. Ids that match no button are ignored.
        switch (view.getId()) {
            case R.id.btn1:
                callback.onClickItem(0);
                selectIndex(0);
                break;
            case R.id.btn2:
                callback.onClickItem(1);
                selectIndex(1);
                break;
            case R.id.btn3:
                callback.onClickItem(2);
                selectIndex(2);
                break;
            case R.id.btn4:
                callback.onClickItem(3);
                selectIndex(3);
                break;
            case R.id.btn5:
                callback.onClickItem(4);
                selectIndex(4);
                break;
        }
    }
}
