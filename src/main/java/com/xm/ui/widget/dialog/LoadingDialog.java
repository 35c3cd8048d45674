/*
 * Shows a plain dialog whose only content is one TextView. show(prompt) sets the text before
 * showing, so each call can change the prompt.
 */
package com.xm.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * The wait dialog: a prompt while something loads.
 */
public class LoadingDialog extends Dialog {

    private final TextView promptText;

    public LoadingDialog(Context context) {
        super(context);
        promptText = new TextView(context);
        setContentView(promptText);
    }

    public void show(String prompt) {
        promptText.setText(prompt);
        show();
    }
}
