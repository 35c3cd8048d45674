package com.cyrizo.funsdkdemo;

/**
 * One entry of a guide screen: icon, title and description (string/drawable ids, -1 for none) and
 * the screen a tap opens (null for none).
 */
public class DemoModule {

    public final int iconResId;
    public final int titleResId;
    public final int descResId;
    public final Class<?> activityClass;

    public DemoModule(int iconResId, int titleResId, int descResId, Class<?> activityClass) {
        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.descResId = descResId;
        this.activityClass = activityClass;
    }
}
