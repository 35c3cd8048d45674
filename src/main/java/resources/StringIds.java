package resources;

import com.iot.cyrizo.R;

/** Texts of the device settings. */
public final class StringIds {
    public static final int configFailed = R.string.xm_config_failed;
}
