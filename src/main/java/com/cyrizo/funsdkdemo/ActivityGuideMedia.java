/*
 * Feeds the media guide screen its list of module entries through the ActivityGuide base class.
 * The list is filled once in a static initializer and returned unchanged on each request. Only the
 * live-play and record-play entries name a target activity; the other five pass null.
 */
package com.cyrizo.funsdkdemo;

import com.cyrizo.funsdkdemo.devices.monitor.ActivityGuideDeviceCamera;
import com.cyrizo.funsdkdemo.devices.playback.ActivityGuideDeviceRecordList;
import com.iot.cyrizo.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityGuideMedia extends ActivityGuide {

    /**
     * Static, so every instance of this screen shares one list that is built when the class loads.
     */
    private static List<DemoModule> mGuideModules = new ArrayList<DemoModule>();

    static {
        mGuideModules.add(new DemoModule(-1,
                R.string.guide_module_title_media_play_live,
                -1, ActivityGuideDeviceCamera.class));
        // This is the only entry here whose third argument is a string resource rather than -1.
        mGuideModules.add(new DemoModule(-1,
                R.string.guide_module_title_media_play_record,
                R.string.guide_module_media_remote_video, ActivityGuideDeviceRecordList.class));
        mGuideModules.add(new DemoModule(-1,
                R.string.guide_module_title_media_play_local,
                -1, null));
        mGuideModules.add(new DemoModule(-1,
                R.string.guide_module_title_media_play_cloud,
                -1, null));
        mGuideModules.add(new DemoModule(-1,
                R.string.guide_module_title_media_play_control,
                -1, null));
        mGuideModules.add(new DemoModule(-1,
                R.string.guide_module_title_media_record_control,
                -1, null));
        mGuideModules.add(new DemoModule(-1,
                R.string.guide_module_title_media_capture,
                -1, null));
    }

    /**
     * Returns the shared list itself, so any change made by a caller affects every instance.
     */
    @Override
    protected List<DemoModule> getGuideModules() {
        return mGuideModules;
    }
}
