/*
 * Login screen that sends the account and password fields to a LoginPresenter when the login
 * button is tapped, and reacts to the outcome in onLoginResult by showing a failure toast or
 * opening the main activity.
 */
package com.xm.activity.account.login.view;

import res.Id;
import res.Layout;
import res.Strings;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.xm.activity.account.login.contract.XMLoginContract;
import com.xm.activity.base.XMBaseActivity;
import com.xm.kotlin.main.XMMainActivity;
import com.xm.ui.widget.BtnColorBK;
import com.xm.ui.widget.XMEditText;
import com.xm.ui.widget.XMPwdEditText;

import login.LoginPresenter;

public class XMLoginActivity extends XMBaseActivity<LoginPresenter> implements XMLoginContract.ILoginView {

    // 密码编辑框
    private XMPwdEditText pwdEdit;

    // 登录按钮
    private BtnColorBK loginButton;

    // 账号编辑框
    private XMEditText accountEdit;

    @Override
    public LoginPresenter getPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activityLogin);

        initViews();

    }

    private void initViews(){
        // These lookups only work after setContentView in onCreate has inflated the layout; before
        // that, findViewById returns null.
        accountEdit = findViewById(Id.accountEdit);
        pwdEdit = findViewById(Id.passwordEdit);
        loginButton = findViewById(Id.loginButton);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loginByAccount(accountEdit.getEditText(), pwdEdit.getEditText());
            }
        });
    }

    // 账号登录回调
    @Override
    public void onLoginResult(boolean result, int state) {
        // On failure the state code is appended to the message, e.g. state -2 gives the
        // failed-login text followed by ":-2"; on success the main activity is opened through
        // turnToActivity.
        if (!result) {
            showToast(getString(Strings.loginFailed) + ":" + state, Toast.LENGTH_LONG);
        } else {
            turnToActivity(XMMainActivity.class);
        }
    }


}
