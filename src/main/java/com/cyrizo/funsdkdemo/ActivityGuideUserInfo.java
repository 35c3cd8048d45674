/*
 * Shows, once at creation, the logged-in XM account's name and the size of its device list. When
 * XMAccountManager reports no login, it shows a not-logged-in message instead.
 */
package com.cyrizo.funsdkdemo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.iot.cyrizo.R;
import com.manager.account.XMAccountManager;

/**
 * The logged-in XM account: its name and how many devices it has.
 */
public class ActivityGuideUserInfo extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XMAccountManager account = XMAccountManager.getInstance();
        TextView info = new TextView(this);
        // hasLogin is checked first, so the name and the list are read only for a logged-in
        // account.
        info.setText(account.hasLogin()
                ? getString(R.string.guide_user_info, account.getAccountName(), account.getDevList().size())
                : getString(R.string.guide_user_not_logged_in));
        setContentView(info);
    }
}
