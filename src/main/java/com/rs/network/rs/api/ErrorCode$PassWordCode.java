package com.rs.network.rs.api;

/**
 * 登录密码相关错误码
 */
public interface ErrorCode$PassWordCode {
    //	C23 密码强校验未通过
    String PWD_CHECK_FAILED = "c23_pwd_check_failed";
    //	新密码和当前密码相同
    String PWD_REPEATED = "pwd_repeated";
    //	密码强度规则未满足
    String PWD_WEAK_RULE = "pwd_weak_rule";
    //	用户名重复
    String USERNAME_REPEATED = "username_repeat";


}
