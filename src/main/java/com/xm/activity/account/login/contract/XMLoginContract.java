package com.xm.activity.account.login.contract;

/**
 * The login screen and its presenter.
 */
public interface XMLoginContract {

    interface ILoginView {
        /** state: the error code when result is false. */
        void onLoginResult(boolean result, int state);
    }

    interface ILoginPresenter {
        void loginByAccount(String account, String password);
    }
}
