package res;

import com.iot.cyrizo.R;

/** Ids of the login screen's views. */
public final class Id {
    public static final int accountEdit = R.id.accountEdit;
    public static final int passwordEdit = R.id.passwordEdit;
    public static final int loginButton = R.id.loginButton;
}
