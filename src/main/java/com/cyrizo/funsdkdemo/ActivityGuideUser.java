/*
 * Lists the user account guide modules, which cover register, login, password change, password
 * reset, user info and debug. Each entry names an activity class for the base ActivityGuide to
 * use. Every creation of this screen also sets the FunSupport login type to intent-based login.
 */
package com.cyrizo.funsdkdemo;

import android.os.Bundle;

import com.iot.cyrizo.R;
import com.xm.activity.account.login.view.XMLoginActivity;
import com.evneBex.funsdk.support.FunSupport;
import com.evneBex.funsdk.support.models.FunLoginType;

import java.util.ArrayList;
import java.util.List;

public class ActivityGuideUser extends ActivityGuide {

    /**
     * Built once when the class loads and shared by all instances.
     */
    private static List<DemoModule> mGuideModules = new ArrayList<DemoModule>();

    static {
        mGuideModules.add(new DemoModule(-1,
                R.string.guide_module_title_user_register,
                -1, ActivityGuideUserRegister.class));
        // Unlike the other entries, login points to XMLoginActivity from the com.xm package
        // instead of a local guide activity.
        mGuideModules.add(new DemoModule(-1,
                R.string.guide_module_title_user_login,
                -1, XMLoginActivity.class));
        mGuideModules.add(new DemoModule(-1,
                R.string.guide_module_title_user_change_passwd,
                -1, ActivityGuideUserChangePassw.class));
        mGuideModules.add(new DemoModule(-1,
                R.string.guide_module_title_user_forgot_passwd,
                -1, ActivityGuideUserForgetPassw.class));
        mGuideModules.add(new DemoModule(-1,
                R.string.guide_module_title_user_info,
                -1, ActivityGuideUserInfo.class));
        mGuideModules.add(new DemoModule(-1,
                R.string.guide_module_title_user_debug,
                -1, ActivityGuideUserDebug.class));
    }

    @Override
    protected List<DemoModule> getGuideModules() {
        return mGuideModules;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the base class setup on every creation and sets the login type on the object
        // that FunSupport.getInstance() returns.
        FunSupport.getInstance().setLoginType(FunLoginType.LOGIN_BY_INTENTT);
    }
}
