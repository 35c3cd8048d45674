/*
 * Holds the settings for an integer-entry dialog: title, hint, button labels, allowed range, input
 * length limit and prefill value. Each setter returns this, so calls can be chained, as in new
 * DialogConfig().title(t).range(0, 99).
 */
package com.BraneLix;

public class DialogConfig {
    public String title = "Nhập giá trị";
    public String hint = "";
    public String positiveBtn = "OK";
    public String negativeBtn = "Huỷ";
    public int minValue = Integer.MIN_VALUE;
    public int maxValue = Integer.MAX_VALUE;
    public int maxLength = 10;
    /**
     * The prefill starts at Integer.MIN_VALUE, which is the same value as the default minValue.
     */
    public int prefill = Integer.MIN_VALUE;

    public DialogConfig title(String title) {
        this.title = title;
        return this;
    }

    public DialogConfig hint(String hint) {
        this.hint = hint;
        return this;
    }

    /**
     * Sets both bounds in one call, and stores them exactly as given.
     */
    public DialogConfig range(int min, int max) {
        this.minValue = min;
        this.maxValue = max;
        return this;
    }

    public DialogConfig maxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    public DialogConfig prefill(int value) {
        this.prefill = value;
        return this;
    }

    public DialogConfig positiveBtn(String label) {
        this.positiveBtn = label;
        return this;
    }

    public DialogConfig negativeBtn(String label) {
        this.negativeBtn = label;
        return this;
    }
}
