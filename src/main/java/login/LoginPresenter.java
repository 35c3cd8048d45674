/*
 * Passes an account login to the account manager singleton and turns its success or failure
 * callback into one call on the login view.
 */
package login;

import android.os.Message;

import com.lib.MsgContent;
import com.manager.account.BaseAccountManager;
import com.manager.account.XMAccountManager;
import com.xm.activity.account.login.contract.XMLoginContract;
import com.xm.activity.base.XMBasePresenter;

/**
 * Logs into the XM account and tells the login screen how it went.
 */
public class LoginPresenter extends XMBasePresenter<XMAccountManager> implements XMLoginContract.ILoginPresenter {

    private final XMLoginContract.ILoginView view;

    public LoginPresenter(XMLoginContract.ILoginView view) {
        this.view = view;
    }

    @Override
    protected XMAccountManager getManager() {
        // Returns the account manager singleton as this presenter's manager.
        return XMAccountManager.getInstance();
    }

    @Override
    public void loginByAccount(String account, String password) {
        manager.login(account, password, 0, new BaseAccountManager.OnAccountManagerListener() {
            @Override
            public void onSuccess(int msgId) {
                // Success always reports error 0.
                view.onLoginResult(true, 0);
            }

            @Override
            public void onFailed(int msgId, int errorId) {
                // Failure passes the manager's error id through unchanged.
                view.onLoginResult(false, errorId);
            }

            @Override
            public void onFunSDKResult(Message message, MsgContent msgContent) {
            }
        });
    }
}
