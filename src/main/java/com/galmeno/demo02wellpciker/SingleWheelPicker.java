/*
 * Provides a cyclic, curved wheel picker of evenly stepped integers that can also take a typed
 * value. setRange builds the item labels from min, max and step, and a position maps back to a
 * value as minValue + position * stepValue, which both the item-selected callback and
 * getSelectedValue use. A touch listener tells a short, still tap on the middle row from a scroll,
 * using the isScrolling flag that the scroll-state callback sets and clears. Such a tap opens a
 * numeric dialog, themed light or dark from a stored JSON setting. The typed value is snapped to
 * the nearest step within range, selected, and reported to the value listener only if it changed.
 */
package com.galmeno.demo02wellpciker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.BraneLix.DialogConfig;
import com.galmeno.demo02wellpciker.wheelpicker.WheelPicker;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SingleWheelPicker extends WheelPicker {

    private static final String TAG = "DEBUGWWW";

    /**
     * Largest vertical travel, in pixels, between finger down and finger up that still counts as a
     * tap rather than a drag.
     */
    private static final float TAP_SLOP = 10f;

    /**
     * Range and step set by setRange; they define the mapping between wheel positions and integer
     * values, and setRange keeps stepValue above zero so the divisions by it stay valid.
     */
    private int minValue = 0;
    private int maxValue = 100;
    private int stepValue = 1;

    private OnValueSelectedListener onValueSelectedListener;

    public interface OnValueSelectedListener {
        void onValueSelected(int value);
    }

    /**
     * Set while the wheel reports a non-idle scroll state and cleared 500 ms after it goes idle,
     * so a finger lift that ends a fling is not taken as a tap.
     */
    private boolean isScrolling = false;
    /**
     * Y of the last ACTION_DOWN, compared with the ACTION_UP Y to measure drag distance.
     */
    private float touchStartY = 0f;

    public SingleWheelPicker(Context context) {
        super(context);
        init();
    }

    public SingleWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Dialog settings supplied by the caller; when null, a default config is built from the
     * current range each time the dialog opens. The prefill is written into whichever config is
     * used on every open.
     */
    private DialogConfig customDialogConfig = null;

    public void setDialogConfig(DialogConfig config) {
        this.customDialogConfig = config;
    }


    /**
     * Applies the display defaults and wires the scroll-state, item-selected and touch listeners;
     * both constructors call it after the base view is built.
     */
    private void init() {
        setCurved(true);
        setAtmospheric(true);
        setVisibleItemCount(5);
        setCyclic(true);
        setIndicator(true);
        setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                Log.d(TAG, "onWheelSelected: " + position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
                Log.d(TAG, "onWheelScrollStateChanged: " + state);

                // Any non-zero state counts as scrolling; the delayed clear gives the wheel time
                // to settle before taps are accepted again.
                if (state != 0) isScrolling = true;
                else setTimeout(() -> isScrolling = false, 500);
            }
        });

        setOnItemSelectedListener((picker, data, position) -> {
            picker.setSelectedItemPosition(position);
            // Turns the position back into a value, e.g. min 0 and step 5 at position 3 gives 15.
            int value = minValue + position * stepValue;

            Log.d(TAG, "init: position=" + position + " / value=" + value + " / step=" + stepValue);

            if (onValueSelectedListener != null) {
                onValueSelectedListener.onValueSelected(value);
            }
        });

        setOnTouchListener((v, event) -> {
            Log.d(TAG, "onClick: hehe");
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartY = event.getY();
                    // Returning false lets the wheel's own touch handling receive the down event,
                    // so scrolling still works.
                    return false;

                case MotionEvent.ACTION_UP: {
                    super.performClick();
                    // A tap needs under 10 px of travel, with no scroll in progress and none ended
                    // in the last 500 ms.
                    boolean isThinkAsClick = Math.abs(event.getY() - touchStartY) < TAP_SLOP && !isScrolling;

                    if (isThinkAsClick && isTapOnSelectedItem(v, event.getY())) {

                        DialogConfig config = customDialogConfig;
                        if (config == null) {
                            // The default dialog shows the range in its title and hint, rejects
                            // values outside it, and limits input to as many characters as
                            // maxValue has, e.g. 3 for a max of 100.
                            config = new DialogConfig().title("Nhập giá trị (" + minValue + " - " + maxValue + ")").hint(minValue + " - " + maxValue).range(minValue, maxValue).maxLength(String.valueOf(maxValue).length());
                        }

                        config.prefill(getSelectedValue());

                        showKeyboardDialog(config, confirmedValue -> {
                            int prev = getSelectedValue();

                            // Snaps the typed value to the nearest step and clamps it between
                            // minValue and the last reachable step. E.g. min 0, max 10, step 3 and
                            // input 7: offset 7, round(2.33) = 2, snapped 6; input 11 rounds to 4
                            // steps = 12 and is clamped to 9.
                            int offset = confirmedValue - minValue;
                            int steps = Math.round((float) offset / stepValue);
                            int snapped = Math.max(minValue, Math.min(minValue + ((maxValue - minValue) / stepValue) * stepValue, minValue + (steps * stepValue)));

                            setSelectedValue(snapped);

                            // Unlike the wheel's item callback, this path only notifies when the
                            // value actually changed.
                            if (onValueSelectedListener != null && snapped != prev) {
                                onValueSelectedListener.onValueSelected(snapped);
                            }
                        });

                        // Consuming the up event keeps the wheel from also handling this lift,
                        // since the view's own touch handling is skipped when the listener returns
                        // true.
                        return true;
                    }

                    return false;
                }
                default:
                    return false;
            }
        });

        setOnClickListener(v -> {
        });
    }

    /**
     * Runs the task on the main thread after delay milliseconds; each call makes a new Handler
     * bound to the main Looper.
     */
    public void setTimeout(Runnable runnable, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delay);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean performClick() {
        // Reports the click as handled whatever the base returns.
        super.performClick();

        return true;
    }

    /**
     * Assumes five equal rows and accepts taps inside the middle one, edges included. E.g. a
     * height of 500 gives rows of 100 and a hit band from 200 to 300. A view not yet laid out
     * (height 0) never counts.
     */
    private boolean isTapOnSelectedItem(View view, float yPos) {
        int h = view.getHeight();
        if (h == 0) return false;

        int visible = 5;
        float itemH = (float) h / visible;
        float topEdge = 2 * itemH;
        float bottomEdge = topEdge + itemH;
        return yPos >= topEdge && yPos <= bottomEdge;
    }

    /**
     * Reads the JSON files in the app's AsyncStorage directory and returns true only when the
     * first file with a KEY_STORE_THEME entry sets it to dark_theme. A missing directory, no such
     * key, or any read or parse error yields false.
     */
    private boolean isDarkTheme(Context context) {
        try {
            File asyncStorageDir = new File(context.getFilesDir(), "RCTAsyncLocalStorage_V1");

            if (!asyncStorageDir.exists()) return false;

            File[] files = asyncStorageDir.listFiles();
            if (files == null) return false;

            for (File f : files) {
                if (f.getName().endsWith(".json")) {

                    byte[] bytes = Files.readAllBytes(f.toPath());
                    String json = new String(bytes, StandardCharsets.UTF_8);
                    JSONObject obj = new JSONObject(json);

                    // Returns on the first file holding the key, so later files are not read.
                    if (obj.has("KEY_STORE_THEME")) {
                        String theme = obj.getString("KEY_STORE_THEME");
                        return "dark_theme".equals(theme);
                    }
                }
            }

        } catch (Exception e) {
            Log.w(TAG, "isDarkTheme: cannot read AsyncStorage – " + e.getMessage());
        }
        return false;
    }

    public interface OnDialogValueConfirmedListener {
        void onConfirmed(int value);
    }

    /**
     * Builds the dialog in code: a rounded vertical card with an optional title, a numeric input
     * and cancel/confirm buttons sharing one row. Confirm validates the text, and only then calls
     * the listener and dismisses; invalid input shows an error on the field and keeps the dialog
     * open.
     */
    public void showKeyboardDialog(DialogConfig config, OnDialogValueConfirmedListener listener) {
        Context ctx = getContext();
        boolean isDark = isDarkTheme(ctx);
        int colorDialogBg = isDark ? Color.parseColor("#2B2B2B") : Color.parseColor("#FFFFFF");
        int colorBtnConfirm = isDark ? Color.parseColor("#52B788") : Color.parseColor("#0DBE79");
        int colorTitle = isDark ? Color.parseColor("#FFFFFF") : Color.parseColor("#000000");
        int colorHint = isDark ? Color.parseColor("#AAAAAA") : Color.parseColor("#8492A6");
        int colorBtnCancel = isDark ? Color.parseColor("#3C3C3C") : Color.parseColor("#F4F4F4");
        int colorInputBorder = isDark ? Color.parseColor("#444444") : Color.parseColor("#E0E4E9");
        int colorInputBg = isDark ? Color.parseColor("#3C3C3C") : Color.parseColor("#F8F9FA");

        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);

        root.setPadding(dp(ctx, 24), dp(ctx, 24), dp(ctx, 24), dp(ctx, 28));

        root.setClipChildren(false);
        root.setClipToPadding(false);

        GradientDrawable bgDialog = new GradientDrawable();
        bgDialog.setColor(colorDialogBg);
        bgDialog.setCornerRadius(dp(ctx, 20));
        root.setBackground(bgDialog);

        if (config.title != null && !config.title.isEmpty()) {
            TextView tvTitle = new TextView(ctx);
            tvTitle.setText(config.title);
            tvTitle.setTextColor(colorTitle);
            tvTitle.setTextSize(17f);
            tvTitle.setTypeface(null, Typeface.BOLD);
            tvTitle.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lpt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lpt.bottomMargin = dp(ctx, 20);
            root.addView(tvTitle, lpt);
        }

        EditText editText = new EditText(ctx);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setGravity(Gravity.CENTER);
        editText.setTextColor(colorTitle);
        editText.setHintTextColor(colorHint);
        editText.setTextSize(30f);
        editText.setTypeface(null, Typeface.BOLD);
        // Caps the typed length at config.maxLength characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(config.maxLength)});

        //Cho phép hiện thanh kéo (cursor) khi được focus
        editText.setCursorVisible(true);

        if (config.hint != null && !config.hint.isEmpty()) editText.setHint(config.hint);
        // Integer.MIN_VALUE marks no prefill, so that value itself can never be prefilled.
        if (config.prefill != Integer.MIN_VALUE) {
            editText.setText(String.valueOf(config.prefill));
            editText.selectAll();
        }

        int inpH = dp(ctx, 16);
        int inpV = dp(ctx, 14);

        editText.setPadding(inpH, inpV, inpH, inpV);

        GradientDrawable bgInput = new GradientDrawable();
        bgInput.setColor(colorInputBg);
        bgInput.setCornerRadius(dp(ctx, 12));
        bgInput.setStroke(dp(ctx, 1), colorInputBorder);
        editText.setBackground(bgInput);

        LinearLayout.LayoutParams lpi = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpi.bottomMargin = dp(ctx, 24);
        root.addView(editText, lpi);

        LinearLayout btnRow = new LinearLayout(ctx);
        btnRow.setOrientation(LinearLayout.HORIZONTAL);
        // A weight sum of 2 with weight 1 on each button splits the row evenly, and the two 8 dp
        // margins leave a 16 dp gap.
        btnRow.setWeightSum(2);

        btnRow.setClipChildren(false);
        btnRow.setClipToPadding(false);

        Button btnCancel = new Button(ctx);
        btnCancel.setText(config.negativeBtn != null ? config.negativeBtn : "Huỷ");
        btnCancel.setTextColor(colorHint);
        btnCancel.setTextSize(14f);
        btnCancel.setAllCaps(false);
        btnCancel.setTypeface(null, Typeface.BOLD);
        GradientDrawable bgCancel = new GradientDrawable();
        bgCancel.setColor(colorBtnCancel);
        bgCancel.setCornerRadius(dp(ctx, 12));
        btnCancel.setBackground(bgCancel);
        LinearLayout.LayoutParams lpCancel = new LinearLayout.LayoutParams(0, dp(ctx, 48), 1f);
        lpCancel.rightMargin = dp(ctx, 8);
        btnRow.addView(btnCancel, lpCancel);

        Button btnOk = new Button(ctx);
        btnOk.setText(config.positiveBtn != null ? config.positiveBtn : "Xác nhận");
        btnOk.setTextColor(Color.WHITE);
        btnOk.setTextSize(14f);
        btnOk.setAllCaps(false);
        btnOk.setTypeface(null, Typeface.BOLD);
        GradientDrawable bgOk = new GradientDrawable();
        bgOk.setColor(colorBtnConfirm);
        bgOk.setCornerRadius(dp(ctx, 12));
        btnOk.setBackground(bgOk);
        LinearLayout.LayoutParams lpOk = new LinearLayout.LayoutParams(0, dp(ctx, 48), 1f);
        lpOk.leftMargin = dp(ctx, 8);
        btnRow.addView(btnOk, lpOk);

        root.addView(btnRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        AlertDialog.Builder dialog = new AlertDialog.Builder(ctx).setView(root);
        AlertDialog alertDialog = dialog.create();

        if (alertDialog.getWindow() != null) {
            // A transparent window background lets the rounded card drawable show as the dialog's
            // shape.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Asks for the keyboard when the window shows and resizes the window to stay clear of
            // it.
            alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        alertDialog.setOnShowListener(d -> {
            editText.requestFocus();

            // Moves the cursor to the end, which replaces the full selection made at prefill time.
            if (editText.getText() != null) editText.setSelection(editText.getText().length());

            InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        });

        btnCancel.setOnClickListener(v -> alertDialog.dismiss());

        btnOk.setOnClickListener(v -> {
            String inputStr = editText.getText().toString().trim();
            if (inputStr.isEmpty()) {
                editText.setError("Vui lòng nhập giá trị");
                return;
            }
            int val;
            try {
                // Text too long to fit an int also throws here and is reported as invalid.
                val = Integer.parseInt(inputStr);
            } catch (NumberFormatException e) {
                editText.setError("Giá trị không hợp lệ");
                return;
            }
            // Integer.MIN_VALUE and MAX_VALUE mean no bound on that side. The checks run in order,
            // so empty, non-numeric, too small and too large input each stop at their own error.
            if (config.minValue != Integer.MIN_VALUE && val < config.minValue) {
                editText.setError("Tối thiểu " + config.minValue);
                return;
            }
            if (config.maxValue != Integer.MAX_VALUE && val > config.maxValue) {
                editText.setError("Tối đa " + config.maxValue);
                return;
            }

            Log.d(TAG, "showKeyboardDialog confirmed: " + val);
            if (listener != null) listener.onConfirmed(val);
            alertDialog.dismiss();
        });

        alertDialog.show();

        if (alertDialog.getWindow() != null) {
            // Width is set after show to 85% of the screen, e.g. 918 px on a 1080 px wide display,
            // while height wraps the content.
            int screenWidth = (int) (ctx.getResources().getDisplayMetrics().widthPixels * 0.85f);
            alertDialog.getWindow().setLayout(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Converts dp to pixels, rounding to the nearest, e.g. 24 dp at density 2.75 is 66 px.
     */
    private int dp(Context ctx, int dp) {
        return Math.round(dp * ctx.getResources().getDisplayMetrics().density);
    }

    public void setRange(int min, int max) {
        setRange(min, max, 1);
    }

    /**
     * Rejects min above max and non-positive steps, then lists every step from min up to the last
     * value not above max; e.g. 0..10 with step 3 gives 00, 03, 06, 09. Values below 10 are
     * zero-padded to two digits. The selection resets to the first item.
     */
    public void setRange(int min, int max, int step) {
        if (min > max) throw new IllegalArgumentException("min không được lớn hơn max");
        if (step <= 0) throw new IllegalArgumentException("step phải > 0");

        this.minValue = min;
        this.maxValue = max;
        this.stepValue = step;

        List<String> items = new ArrayList<>();
        for (int v = min; v <= max; v += step) {
            items.add(v < 10 ? String.format("%02d", v) : String.valueOf(v));
        }
        setData(items);

        setSelectedItemPosition(0);
    }

    /**
     * Values outside the range are ignored. Others map to a position by integer division, so a
     * value between steps goes to the step below, e.g. 8 with min 0 and step 3 selects position 2
     * (6).
     */
    public void setSelectedValue(int value) {
        if (value >= minValue && value <= maxValue) {
            setSelectedItemPosition((value - minValue) / stepValue);
        }
    }

    public int getSelectedValue() {
        // Reads the wheel's current position through the same value mapping as the item callback.
        return minValue + (getCurrentItemPosition() * stepValue);
    }

    public void setOnValueSelectedListener(OnValueSelectedListener listener) {
        this.onValueSelectedListener = listener;
    }

    /**
     * Replaces the labels without touching minValue or stepValue, so getSelectedValue still maps
     * positions through the last range set.
     */
    public void setStringData(List<String> data) {
        setData(data);
        setSelectedItemPosition(0);
    }


    /**
     * Parses a color string such as "#RRGGBB" with Color.parseColor, which throws on strings it
     * cannot read.
     */
    public void setIndicatorColor(String color) {
        setIndicatorColor(Color.parseColor(color));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setIndicatorColor(int color) {
        super.setIndicatorColor(color);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setIndicatorSize(int indicatorSize) {
        super.setIndicatorSize(indicatorSize);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setItemTextColor(int color) {
        super.setItemTextColor(color);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSelectedItemTextColor(int color) {
        super.setSelectedItemTextColor(color);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setItemTextSize(int size) {
        super.setItemTextSize(size);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
    }
}
