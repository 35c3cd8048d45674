/*
 * Gives short constant names to view ids of the main and monitor screens, so code can use them
 * without importing R.
 */
package res;

import com.iot.cyrizo.R;

/** Ids of the main and monitor screens' views. */
public final class Ids {
    public static final int main_tab_first = R.id.main_tab_first;
    public static final int main_tab_second = R.id.main_tab_second;
    public static final int main_tab_third = R.id.main_tab_third;
    public static final int main_tab_fourth = R.id.main_tab_fourth;
    public static final int main_title_bar = R.id.main_title_bar;
    public static final int main_fragment_container = R.id.main_fragment_container;
    /**
     * The device list fragment looks this up as the container it adds one row per device to.
     */
    public static final int dev_list = R.id.dev_list;
    public static final int monitor_title_bar = R.id.monitor_title_bar;
    public static final int monitor_player_container = R.id.monitor_player_container;
}
