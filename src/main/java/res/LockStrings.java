/*
 * Gives the door lock's reply texts short constant names, each equal to the matching R.string id,
 * so every place that maps a lock reply to a text can use these names.
 */
package res;

import com.iot.cyrizo.R;

/** Texts of the door lock's replies. */
public final class LockStrings {
    /**
     * Refusals when adding a user: the user exists, the type's limit is reached, or the type is
     * not supported.
     */
    public static final int addUserExist = R.string.lock_add_user_exist;
    public static final int addUserTypeLimit = R.string.lock_add_user_type_limit;
    public static final int notSupportAddUserType = R.string.lock_not_support_add_user_type;
    /**
     * Refusals when deleting a user: the user does not exist, or deletion is not supported.
     */
    public static final int deleteUserNotExist = R.string.lock_delete_user_not_exist;
    public static final int deleteUserNotSupport = R.string.lock_delete_user_not_support;
    public static final int unknownError = R.string.lock_unknown_error;
    public static final int pwdFailed = R.string.lock_pwd_failed;
    public static final int timeOut = R.string.lock_time_out;
    public static final int settingFailed = R.string.lock_setting_failed;
    public static final int otherUserOperating = R.string.lock_other_user_operating;
    public static final int tooSimplePwd = R.string.lock_too_simple_pwd;
    public static final int pwdLengthError = R.string.lock_pwd_length_error;
    public static final int waitUserOperationTimeout = R.string.lock_wait_user_operation_timeout;
    public static final int firstAddOrModifyManagerPwdUnskip = R.string.lock_first_add_or_modify_manager_pwd_unskip;
    public static final int needVerifyManager = R.string.lock_need_verify_manager;
    public static final int lockOperationCancel = R.string.lock_lock_operation_cancel;
    public static final int needSyncStatus = R.string.lock_need_sync_status;
}
