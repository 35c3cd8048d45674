package com.xm.ui.dialog;

import res.Strings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.basic.G;
import com.iot.cyrizo.R;
import com.lib.FunSDK;
import com.lib.sdk.struct.SDBDeviceInfo;
import com.manager.device.config.PwdErrorManager;

/**
 * Prompts of the XM screens.
 */
public class XMPromptDlg {

    /** Shows a message; OK closes it and tells the listener, if any. */
    public static void onShow(Activity activity, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .show();
    }

    /**
     * Asks for the device's password after a wrong-password refusal of msgId; OK stores it as the
     * device's local password and has the listener send the request again.
     */
    public static void onShowPasswordErrorDialog(Activity activity, SDBDeviceInfo devInfo, int msgId,
                                                 PwdErrorManager.OnRepeatSendMsgListener listener) {
        String devId = G.ToString(devInfo.st_0_Devmac);
        String userName = G.ToString(devInfo.st_4_loginName);
        if (userName.isEmpty()) {
            userName = FunSDK.DevGetLocalUserName(devId);
        }
        String loginName = userName;
        EditText pwdEdit = new EditText(activity);
        pwdEdit.setId(R.id.pwd_error_edit);
        pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new AlertDialog.Builder(activity)
                .setTitle(Strings.pwdError)
                .setMessage(devId)
                .setView(pwdEdit)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String pwd = pwdEdit.getText().toString();
                    G.SetValue(devInfo.st_5_loginPsw, pwd);
                    FunSDK.DevSetLocalPwd(devId, loginName, pwd);
                    listener.onSendMsg(msgId);
                })
                .show();
    }
}
