/*
 * Draws the letters A to Z in a column and reports the letter a finger touches or slides onto. The
 * height is split into equal slots, one per letter. onDraw and onTouchEvent use the same slot
 * size, so a touch maps to the letter drawn in that slot. Choosing a letter vibrates, redraws it
 * in the selected colour and calls the listener. The highlight stays after the finger lifts, until
 * another letter is chosen.
 */
package com.xm.ui.widget.searchbar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 带触摸效果的字母索引控件
 */

public class LetterView extends View {

    private Paint paint;
    /**
     * Drawing and touch mapping both use this list's size, so slots follow its length.
     */
    public List<String> letters;
    private OnLetterSelectListener selectListener;
    /**
     * -1 means no letter is highlighted, because it matches no slot.
     */
    private int selectedIndex = -1;
    private int selectedColor = Color.RED;//点击选中的字母颜色，默认红色

    public LetterView(Context context) {
        this(context, null);
    }

    public LetterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LetterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        letters = new ArrayList<>();
        // Code points 65 to 90 are the 26 letters A to Z.
        for (int i = 65; i < 91; i++) {
            letters.add(String.format(Locale.CHINA, "%c", i));
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        // The size is in raw pixels, not scaled for screen density.
        paint.setTextSize(32);
    }

    private void vibrate2() {
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(40);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int letterSize = letters.size();

        for (int i = 0; i < letterSize; i++) {
            float textWidth = paint.measureText(letters.get(i));
            // Integer division gives each letter a slot, and the baseline sits at the slot's
            // bottom. For example, a height of 520 gives slots of 20, so A is drawn at 20 and Z at
            // 520.
            int y = height / letterSize;
            if (selectedIndex == i) {
                paint.setColor(selectedColor);
            } else {
                paint.setColor(Color.BLACK);
            }
            // The x position centres each letter in the column.
            canvas.drawText(letters.get(i), (width - textWidth) / 2, y * (i + 1), paint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is fixed at twice the width of "M", and the height comes from the parent's
        // measurement.
        int textWith = (int) paint.measureText("M");
        setMeasuredDimension(textWith * 2, getMeasuredHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch y is divided by the same slot size. For example, y = 45 with 20-pixel slots
        // gives index 2, which is C.
        int currentIndex = (int) (event.getY() / (getMeasuredHeight() / letters.size()));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                    if (currentIndex < letters.size() && currentIndex >= 0) {
                        selectedIndex = currentIndex;
                        vibrate2();
                        if (selectListener != null) {
                            selectListener.onSelected(letters.get(currentIndex));
                        }
                        postInvalidate();
                    }
                break;
            case MotionEvent.ACTION_MOVE:
                    // While moving, the listener fires only when the finger enters a different
                    // slot, not on every move inside one letter.
                    if (selectedIndex != currentIndex && currentIndex < letters.size()) {
                        if (currentIndex >= 0) {
                            selectedIndex = currentIndex;
                            vibrate2();
                            if (selectListener != null) {
                                selectListener.onSelected(letters.get(currentIndex));
                            }
                            postInvalidate();
                        }
                    }
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        // Consuming every event, including ACTION_DOWN, is what keeps the following ACTION_MOVE
        // events coming to this view.
        return true;
    }

    public void setColorId(int colorId){
        this.selectedColor = colorId;
    }

    public interface OnLetterSelectListener {
        void onSelected(String letter);
    }

    public void setOnLetterSelectListener(OnLetterSelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
