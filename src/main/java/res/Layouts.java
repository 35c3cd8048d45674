package res;

import com.iot.cyrizo.R;

/** Layouts of the main and monitor screens. */
public final class Layouts {
    public static final int activity_main = R.layout.xm_activity_main;
    public static final int fragment_dev_list = R.layout.xm_fragment_dev_list;
    public static final int activity_monitor = R.layout.xm_activity_monitor;
}
