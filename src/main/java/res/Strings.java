/*
 * Text ids for the account screens; pwdError is the title of the wrong-password prompt.
 */
package res;

import com.iot.cyrizo.R;

/** Texts of the account screens. */
public final class Strings {
    public static final int loginFailed = R.string.xm_login_failed;
    public static final int waiting = R.string.xm_waiting;
    public static final int pwdError = R.string.xm_pwd_error;
}
