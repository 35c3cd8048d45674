package com.rs.network.rs.api;

/**
 * 云台常量定义
 */
public interface PtzConstants$PtzInfo {
    //begin-----------------Ptz Action Cmd Info-------------------------//
    String START = "Start";// 动作命令：开始
    /**
     * Start and Stop are the only values here without the Ptz_ prefix; every other command string
     * begins with it.
     */
    String STOP = "Stop";// 动作命令：结束
    String UP = "Ptz_Cmd_Up"; // 摄像机向上转动(摇杆控制)
    String RIGHT = "Ptz_Cmd_Right"; // 摄像机向右转动(摇杆控制)
    String UP_RIGHT = "Ptz_Cmd_UpRight"; // 摄像机向右上转动(摇杆控制)
    String LEFT = "Ptz_Cmd_Left"; // 摄像机向左转动(摇杆控制)
    String UP_LEFT = "Ptz_Cmd_UpLeft"; // 摄像机向左上转动(摇杆控制)
    String DOWN = "Ptz_Cmd_Down"; // 摄像机向下转动(摇杆控制)
    String DOWN_RIGHT = "Ptz_Cmd_DownRight"; // 摄像机向右下转动(摇杆控制)
    String DOWN_LEFT = "Ptz_Cmd_DownLeft"; // 摄像机向左下转动(摇杆控制)
    /**
     * The ADD and MINUS zoom and focus commands are single steps; ZOOM_MOVE and FOCUS_MOVE below
     * are their press-and-hold forms.
     */
    String ZOOM_ADD = "Ptz_Cmd_ZoomAdd"; // 摄像机变倍加(放大 点动)
    String ZOOM_MINUS = "Ptz_Cmd_ZoomMinus"; // 摄像机变倍减(缩小 点动)
    String FOCUS_ADD = "Ptz_Cmd_FocusAdd"; // 摄像机聚焦加(点动)
    String FOCUS_MINUS = "Ptz_Cmd_FocusMinus"; //摄像机聚焦减(点动)
    String ZOOM_MOVE = "Ptz_Zoom_Move";//调焦(长按)
    String FOCUS_MOVE = "Ptz_Focus_Move";//聚焦(长按)
    String IRIS_ADD = "Ptz_Cmd_IrisAdd";// 光圈加
    String IRIS_MINUS = "Ptz_Cmd_IrisMinus";// 光圈减
    String TRACE_MODE = "Ptz_Trace_Mode";// 跟踪模式
    /**
     * Pattern and line-scan commands come in pairs whose values differ only in the final word,
     * such as RecordStart and RecordStop.
     */
    String PATTERN_RECORD_START = "Ptz_Pattern_RecordStart";// 开始纪录花样扫描
    String PATTERN_RECORD_STOP = "Ptz_Pattern_RecordStop";// 停止纪录花样扫描
    String PATTERN_CRUISE_START = "Ptz_Pattern_CruiseStart";// 开始花样巡航
    String PATTERN_CRUISE_STOP = "Ptz_Pattern_CruiseStop";// 停止花样巡航
    String LINE_SCAN_START_POINT = "Ptz_LineScan_StartPoint";// 方向扫描起点
    String LINE_SCAN_END_POINT = "Ptz_LineScan_EndPoint";// 方向扫描终点
    String LINE_SCAN_CRUISE_START = "Ptz_LineScan_CruiseStart";// 开始方向扫描
    String LINE_SCAN_CRUISE_STOP = "Ptz_LineScan_CruiseStop";// 停止方向扫描
    String LINE_SCAN_SET_SPEED = "Ptz_Cmd_LineScanSetSpeed";// 设置方向扫描速度
    String TOUR_START = "Ptz_Tour_Start"; //开始巡航
    String TOUR_STOP = "Ptz_Tour_Stop"; //停止巡航
    String LOCK_FOCUS = "Ptz_Cmd_LockFocus"; // 锁定聚焦
    /**
     * The spelling Auxiliart is part of both values; any change to the text gives a different
     * command string.
     */
    String AUXILIART_OPEN = "Ptz_Cmd_AuxiliartOpen"; // 辅助开关开
    String AUXILIART_CLOSE = "Ptz_Cmd_AuxiliartClose"; // 辅助开关关
    String NEW_SCENE_CALIB = "Ptz_Cmd_NewSceneCalib"; //新场景校正
    String CIRCLE_CENTER = "Ptz_Cmd_CircleCenter"; // 定点自动转到中心
    String CHANGE_CRUISE_TIME = "Ptz_Change_CruiseTime";// 修改巡航时间
    //封装巡航，开始
    String DEF_CRUISE_START = "Ptz_Cmd_DefCruise_Start";
    //封装巡航，停止
    String DEF_CRUISE_STOP = "Ptz_Cmd_DefCruise_Stop";
    //end-----------------Ptz Action Cmd Info-------------------------//

    //begin-----------------Ptz Cmd Info-------------------------//
    String AREA_FOCUS = "Ptz_AreaFocus";// 区域聚焦
    String POSITION3D = "Ptz_3Dposition";// 3D定位或自动跟踪移动
    String FOCUS_POSITION = "Ptz_Focus_Position";// 数值调焦
    String WATCH_POINT_ADD = "Ptz_WatchPoint_Add";// 关注点
    //end-----------------Ptz Cmd Info-------------------------//

    //begin-----------------Ptz Common Cmd Info-------------------------//
    String CLEAR_PRESET = "Ptz_Cmd_ClearPreset"; // 清除预置点
    String ADD_PRESET = "Ptz_Cmd_AddPreset"; // 加预置点
    String CALL_PRESET = "Ptz_Cmd_CallPreset"; // 调用预置点
    /**
     * CRUISE, TOUR_START and DEF_CRUISE_START are separate commands with separate strings.
     */
    String CRUISE = "Ptz_Cmd_Cruise"; //自动巡航
    //end-----------------Ptz Common Cmd Info-------------------------//

    //begin-----------------Ptz Common Query/Set Info-------------------------//
    String BTN_REFRESH = "Ptz_Btn_Refresh"; //刷新
    String BTN_DEFAULT = "Ptz_Btn_Default"; //默认
    String BTN_AUTO_FOCUS = "Ptz_Btn_AutoFocus";//自动聚焦
    String PRIVACY_MODE = "Ptz_Privacy_Mode";//隐私保护
    String CALCPAD_NUM_SETTING = "Ptz_CalcpadNumSetting";//数值校正
    String CALIB_RATION_SETTING = "Ptz_CalibRationSetting";
    /**
     * This is the only constant here whose name repeats the PTZ prefix.
     */
    String PTZ_PRESET_POINT_CHANGE_NAME = "Ptz_PresetPoint_ChangeName";//修改预置点名称
    String LIGHT = "Ptz_Light";
    String RAIN = "Ptz_Rain";
    String NET_OSD = "Ptz_Net_Osd";
}
