/*
 * Shows the XM layer's state as one text block built once in onCreate: login type, whether an
 * account is logged in, its name, the access token and the device list as its toString prints it.
 * Nothing refreshes it while the screen stays open.
 */
package com.cyrizo.funsdkdemo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.evneBex.funsdk.support.FunSupport;
import com.manager.account.XMAccountManager;
import com.manager.db.DevDataCenter;

/**
 * The XM layer's state for debugging: login type and state, account, access token and the
 * account's device serials.
 */
public class ActivityGuideUserDebug extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XMAccountManager account = XMAccountManager.getInstance();
        TextView info = new TextView(this);
        info.setText("loginType: " + FunSupport.getInstance().getLoginType()
                + "\nlogin: " + account.hasLogin()
                + "\naccount: " + account.getAccountName()
                + "\ntoken: " + DevDataCenter.getInstance().getAccessToken()
                + "\ndevices: " + account.getDevList());
        setContentView(info);
    }
}
