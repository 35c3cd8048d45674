/*
 * Sends the typed account name to FunSDK's find-password request under this screen's handle, and
 * shows the reply's outcome in the line under the button. The handle is taken in onCreate and
 * released through UnRegUser in onDestroy.
 */
package com.cyrizo.funsdkdemo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iot.cyrizo.R;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;

/**
 * Asks the XM server to mail the account a password reset; the line below tells the result.
 */
public class ActivityGuideUserForgetPassw extends Activity implements IFunSDKResult {

    private int mHandle;
    private TextView mResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandle = FunSDK.GetId(mHandle, this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText user = new EditText(this);
        user.setHint(R.string.xm_account);
        Button send = new Button(this);
        send.setText(R.string.guide_module_title_user_forgot_passwd);
        // The name is read at tap time, so each tap sends the current text as a new request.
        send.setOnClickListener(v -> FunSDK.SysFindPwd(mHandle, user.getText().toString(), 0));
        mResult = new TextView(this);
        layout.addView(user);
        layout.addView(send);
        layout.addView(mResult);
        setContentView(layout);
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        // Replies with any other message id are ignored. A negative arg1 shows the failure string
        // with that code, and anything else shows done.
        if (msg.what == 5012) {
            mResult.setText(msg.arg1 < 0 ? getString(R.string.guide_user_failed, msg.arg1) : getString(R.string.guide_user_done));
        }
        return 0;
    }

    @Override
    protected void onDestroy() {
        FunSDK.UnRegUser(mHandle);
        super.onDestroy();
    }
}
