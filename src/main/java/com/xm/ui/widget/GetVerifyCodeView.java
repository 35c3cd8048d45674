/*
 * A button that runs a 60-second countdown ticking once a second. A listener supplies the label
 * text for each remaining whole second and is told when time is up. start restarts the countdown,
 * while stop cancels it and discards the timer.
 */
package com.xm.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

public class GetVerifyCodeView extends Button {


    private CodeCountDownTimer countDownTimer;
    private OnGetCodeCountDownListener listener;

    public GetVerifyCodeView(Context context) {
        super(context);
    }

    public GetVerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GetVerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnGetCodeCountDownListener(OnGetCodeCountDownListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (countDownTimer == null) {
            countDownTimer = new CodeCountDownTimer(60000, 1000);
        }
        // Cancelling first makes a repeated start begin again from the full 60 seconds.
        countDownTimer.cancel();
        countDownTimer.start();
    }

    public void stop() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    class CodeCountDownTimer extends CountDownTimer {


        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // stop discards the timer so the next start builds a fresh one; nothing here
            // re-enables the button.
            stop();
            if (listener != null) {
                listener.onFinish();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (listener != null) {
                // Integer division floors to whole seconds, e.g. 59,400 ms remaining passes 59.
                // Without a listener, neither the text nor the enabled state changes.
                setText(listener.onTick(millisUntilFinished / 1000));
                setEnabled(false);
            }
        }
    }

    public interface OnGetCodeCountDownListener {

        void onFinish();

        String onTick(long second);
    }


}
