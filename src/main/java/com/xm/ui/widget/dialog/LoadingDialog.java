package com.xm.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * The wait dialog: a prompt while something loads. One is kept for the screen that asked last.
 */
public class LoadingDialog extends Dialog {

    private static LoadingDialog sInstance;

    private final Context owner;
    private final TextView promptText;

    private LoadingDialog(Context context) {
        super(context);
        owner = context;
        promptText = new TextView(context);
        setContentView(promptText);
    }

    public static synchronized LoadingDialog getInstance(Context context) {
        if (sInstance == null || sInstance.owner != context) {
            sInstance = new LoadingDialog(context);
        }
        return sInstance;
    }

    public void show(String prompt) {
        promptText.setText(prompt);
        show();
    }
}
