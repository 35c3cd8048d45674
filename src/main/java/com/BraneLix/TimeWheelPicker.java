package com.BraneLix;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmeno.demo02wellpciker.SingleWheelPicker;

/**
 * Time picker dạng 2 SingleWheelPicker (giờ và phút) nằm cạnh nhau.
 *
 * <p>Ví dụ sử dụng trong XML:
 * <pre>{@code
 * <com.BraneLix.TimeWheelPicker
 *     android:id="@+id/timePicker"
 *     android:layout_width="match_parent"
 *     android:layout_height="200dp" />
 * }</pre>
 *
 * <p>Sử dụng trong code:
 * <pre>{@code
 * timePicker.setTime(8, 30);                          // đặt 8:30
 * timePicker.setOnTimeSelectedListener((h, m) -> {}); // nghe thay đổi
 * int hour = timePicker.getSelectedHour();
 * }</pre>
 */
public class TimeWheelPicker extends LinearLayout {

    /**
     * Stays null until set. notifyListener then does nothing.
     */
    private OnTimeSelectedListener onTimeSelectedListener;
    private SingleWheelPicker hourPicker;
    private SingleWheelPicker minutePicker;
    private TextView colonView;

    /**
     * Cached copies of the wheel values. They start at 0, the lower bound of both ranges.
     */
    private int selectedHour = 0;
    private int selectedMinute = 0;

    /**
     * Every constructor calls init, so the child wheels exist before any setter runs. The attrs
     * are not read.
     */
    public TimeWheelPicker(Context context) {
        super(context);
        init(context);
    }

    public TimeWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimeWheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Truyền màu chữ mờ cho cả hai picker (giờ và phút).
     */
    public void setItemTextColor(int color) {
        hourPicker.setItemTextColor(color);
        minutePicker.setItemTextColor(color);
        if (colonView != null) colonView.setTextColor(color);
    }

    /**
     * Only the wheels change here. The colon keeps the color from setItemTextColor.
     */
    public void setSelectedItemTextColor(int color) {
        hourPicker.setSelectedItemTextColor(color);
        minutePicker.setSelectedItemTextColor(color);
    }

    /**
     * Truyền cỡ chữ cho cả hai picker.
     */
    public void setItemTextSize(int sizeSp) {
        hourPicker.setItemTextSize(sizeSp);
        minutePicker.setItemTextSize(sizeSp);
    }

    /**
     * Truyền font chữ cho cả hai picker.
     */
    public void setTypeface(Typeface typeface) {
        hourPicker.setTypeface(typeface);
        minutePicker.setTypeface(typeface);
    }

    /**
     * Bật/tắt dải tô sáng ở giữa cho cả hai picker.
     */
    public void setIndicator(boolean enabled) {
        hourPicker.setIndicator(enabled);
        minutePicker.setIndicator(enabled);
    }

    /**
     * Tô màu dải indicator cho cả hai picker.
     */
    public void setIndicatorColor(int color) {
        hourPicker.setIndicatorColor(color);
        minutePicker.setIndicatorColor(color);
    }

    /**
     * Chỉnh kích thước indicator cho cả hai picker.
     */
    public void setIndicatorSize(int sizePx) {
        hourPicker.setIndicatorSize(sizePx);
        minutePicker.setIndicatorSize(sizePx);
    }

    // ── Khởi tạo layout con ──────────────────────────────────────────────────

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // ── Giờ (0–23) ───────────────────────────────────────────────────────
        hourPicker = new SingleWheelPicker(context);
        hourPicker.setRange(0, 23);
        // A width of 0 with weight 1 makes the hour and minute wheels split the space left after
        // the colon equally.
        LayoutParams hourParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
        hourPicker.setLayoutParams(hourParams);

        // ── Dấu hai chấm ─────────────────────────────────────────────────────
        colonView = new TextView(context);
        colonView.setText(":");
        // setTextSize(float) is in sp units.
        colonView.setTextSize(28f);
        colonView.setGravity(Gravity.CENTER);
        LayoutParams colonParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The margins are raw pixels, not dp.
        colonParams.setMargins(8, 0, 8, 0);
        colonView.setLayoutParams(colonParams);

        // ── Phút (0–59) ──────────────────────────────────────────────────────
        minutePicker = new SingleWheelPicker(context);
        minutePicker.setRange(0, 59);
        LayoutParams minuteParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
        minutePicker.setLayoutParams(minuteParams);

        // The add order sets the left-to-right order: hour, colon, minute.
        addView(hourPicker);
        addView(colonView);
        addView(minutePicker);

        // Bắt sự kiện từ từng picker và gộp lại
        hourPicker.setOnValueSelectedListener(hour -> {
            selectedHour = hour;
            notifyListener();
        });
        minutePicker.setOnValueSelectedListener(minute -> {
            selectedMinute = minute;
            notifyListener();
        });
    }

    private void notifyListener() {
        if (onTimeSelectedListener != null) {
            onTimeSelectedListener.onTimeSelected(selectedHour, selectedMinute);
        }
    }

    /**
     * Đặt giờ mặc định.
     *
     * @param hour   giờ (0–23)
     * @param minute phút (0–59)
     */
    public void setTime(int hour, int minute) {
        // The fields are set before the wheels, so the getters return the new time right away.
        // There is no range check here.
        selectedHour = hour;
        selectedMinute = minute;
        hourPicker.setSelectedValue(hour);
        minutePicker.setSelectedValue(minute);
    }

    /**
     * Returns the cached value, which is updated by the wheel callbacks or by setTime.
     */
    public int getSelectedHour() {
        return selectedHour;
    }

    public int getSelectedMinute() {
        return selectedMinute;
    }

    /**
     * Trả về chuỗi thời gian dạng "HH:mm".
     */
    public String getTimeString() {
        // Pads to two digits, for example 8 and 5 give "08:05".
        return String.format("%02d:%02d", selectedHour, selectedMinute);
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.onTimeSelectedListener = listener;
    }

    // ── Listener ─────────────────────────────────────────────────────────────
    public interface OnTimeSelectedListener {
        /**
         * Called with both values whenever either wheel reports a change.
         */
        void onTimeSelected(int hour, int minute);
    }
}
