/*
 * Supplies the transcode guide screen with a single module entry, titled by
 * guide_module_title_trancode_jpeg2mp4, that names no target activity.
 */
package com.cyrizo.funsdkdemo;

import com.iot.cyrizo.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityGuideTranscode extends ActivityGuide {

    private static List<DemoModule> mGuideModules = new ArrayList<DemoModule>();

    static {
        mGuideModules.add(new DemoModule(-1,
                R.string.guide_module_title_trancode_jpeg2mp4,
                -1, null));
    }

    /**
     * Returns the shared static list, not a copy.
     */
    @Override
    protected List<DemoModule> getGuideModules() {
        return mGuideModules;
    }
}
