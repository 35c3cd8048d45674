package res;

import com.iot.cyrizo.R;

/** Layouts of the account screens. */
public final class Layout {
    public static final int activityLogin = R.layout.xm_activity_login;
}
