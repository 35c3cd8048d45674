package com.rs.network.rs.api;

public interface PtzConstants$PtzSetParameter {
    /**
     * Zoom and focus share the same values: slider speed 50 and step 1.
     */
    int ZOOM_SLIDER = 50;//变倍模式 移动速度
    int ZOOM_STEP = 1;//变倍模式 步长

    int FOCUS_SLIDER = 50;//聚焦模式 移动速度
    int FOCUS_STEP = 1;//聚焦模式 步长
    int PRESET_POINT_TIME = 15;//设置预置点停顿时间（秒）
}
