/*
 * Holds the app's shared device constants: plain values, two interfaces of int codes, and nested
 * enums that each tie a Java constant to the exact string or number used for a device, read back
 * through a getter. None of the enums offers a lookup from a string or code back to a constant, so
 * any reverse mapping must scan values(). Loading the class builds two file paths from the app's
 * files directory through FunSupport, and first use of LockStatusErrorRespondEnum reads strings
 * through the same context. FunSupport must therefore already hold a context before either is
 * touched.
 */
package com.sellebex;

import res.LockStrings;

import com.evneBex.funsdk.support.FunSupport;

import java.io.File;

/**
 * Only static members and nested types; the class is a namespace and keeps no instance state.
 */
public class DeviceConstant {

    /**
     * A page route rather than a file path: it starts with a slash and has no trailing one.
     */
    public static final String DIY_CAMERA_PORTRAIT_MONITOR_PAGE = "/diy/camera/index";

    /**
     * Intent extra keys must match on the sending and receiving side, so changing a value here
     * breaks any screen that still reads the old key.
     */
    public static final String INTENT_DEV_ID = "devId";
    public static final String INTENT_DEVICE_NAME = "deviceName";
    public static final String INTENT_GROUP_ID = "groupId";
    public static final String INTENT_DEVICE_RESP = "device";
    public static final String SUPPORT_STREAM = "mainStream";
    /**
     * These are upper case, and String.equals is case-sensitive, so a lower-case "on" would not
     * match them.
     */
    public static final String STRING_DEVICE_STATE_ON = "ON";
    public static final String STRING_DEVICE_STATE_OFF = "OFF";
    public static final int DEVICE_LOW_POWER_TYPE = 21;
    public static final String LIGHT_WHITE_WORK_MODE = "White";
    public static final int RECOMMEND_NAME_SIZE = 6;

    public static final int SHOW_BOTTOM_LEFT_TIPS_TIME = 3000;

    /**
     * Separate counts for setting and getting the device password; both are 3 today, but changing
     * one leaves the other as is.
     */
    public static final int DEV_SET_PWD_TIMES = 3;
    public static final int DEV_GET_PWD_TIMES = 3;

    public static final int RETRY_TIMES = 3;

    // H5 离线文件对应常量

    public static final String H5_OFFLINE_DOWNLOAD_URL = FunSupport.getInstance().getContext().getFilesDir().getPath() + File.separator + "h5OfflineDownload" + File.separator;

    /**
     * Both paths are built once, when the class loads, from the app's files directory. Each ends with a separator so
     * a file name can be appended directly.
     */
    public static final String H5_OFFLINE_UNZIP_URL_PRE = FunSupport.getInstance().getContext().getFilesDir().getPath() + File.separator + "h5Offline" + File.separator;

    /**
     * 仅在线
     */
    public static final int DEV_ONLY_IP_ONLINE = 64;

    public static final int UPGRADE_START = 0;

    /**
     * Not final, so these are not compile-time constants: a switch case cannot use them, and any
     * code may reassign them, changing what every later reader sees.
     */
    public static int SWITCH_MODE = 1;
    public static int SWITCH_STATE = 2;

    /**
     * Category codes 0 to 3, one of which each DevFunStatus carries as its type.
     */
    public interface DevStateConstant {
        int DEV_SLEEP_STATE_TYPE = 0;
        int DEV_FUN_STATE_TYPE = 1;
        int DEV_ERROR_STATE_TYPE = 2;
        int DEV_MASTER_CTRL_STATE_TYPE = 3;

        /**
         * Of these constants, FEEDING_ERROR has type 2, SLEEP_STATE type 0 and MASTER_CTRL_STATE
         * type 3; all the others have type 1. The event id can differ from the constant name:
         * SWITCH_STATE carries "chnLevel".
         */
        enum DevFunStatus {
            REMOTE_UNLOCK("remoteUnlock", DEV_FUN_STATE_TYPE),
            REMOTE_UNLOCK_FAILED("remoteUnlockFailed", DEV_FUN_STATE_TYPE),
            FEEDING_STATUS("feedingStatus", DEV_FUN_STATE_TYPE),
            MANUAL_FEED("feed", DEV_FUN_STATE_TYPE),
            POWER_SWITCH("powerSwitch", DEV_FUN_STATE_TYPE),
            FEEDING_ERROR("feedingError", DEV_ERROR_STATE_TYPE),
            SLEEP_STATE("sleepState", DEV_SLEEP_STATE_TYPE),
            MASTER_CTRL_STATE("masterSleepState", DEV_MASTER_CTRL_STATE_TYPE),
            POWER_CONSUME("powerConsume", DEV_FUN_STATE_TYPE),
            BATTERY_POWER("batteryPower", DEV_FUN_STATE_TYPE),
            WIFI_SIGNAL("wifiSignal", DEV_FUN_STATE_TYPE),
            SWITCH_STATE("chnLevel",DEV_FUN_STATE_TYPE),
            AUTO_LOCK("autoLock", DEV_FUN_STATE_TYPE),
            POWER_MODE("powerMode", DEV_FUN_STATE_TYPE),
            PLUG_VOLTAGE("plugVoltage", DEV_FUN_STATE_TYPE),
            PLUG_POWER("plugPower", DEV_FUN_STATE_TYPE),
            PLUG_CURRENT("plugCurrent", DEV_FUN_STATE_TYPE),
            LOG("log", DEV_FUN_STATE_TYPE),
            CHILD_LOCK_SWITCH("childLockSwitch", DEV_FUN_STATE_TYPE),
            INDICATOR_SWITCH("indicatorSwitch", DEV_FUN_STATE_TYPE),
            TIMERS("timers", DEV_FUN_STATE_TYPE),
            DEVICE_DEL("deviceDel", DEV_FUN_STATE_TYPE),
            DEVICE_ADD("deviceAdd", DEV_FUN_STATE_TYPE),
            COLD_AND_WARM("coldAndWarmValue", DEV_FUN_STATE_TYPE),
            WHITE_BRIGHTNESS("whiteBrightness", DEV_FUN_STATE_TYPE),
            SLIDE_CONTROL("slideControl", DEV_FUN_STATE_TYPE),
            COLOR_LIGHT("coloredLight", DEV_FUN_STATE_TYPE),
            WORK_MODE("workMode", DEV_FUN_STATE_TYPE);

            private final String eventId;

            private final int type;

            /**
             * 对应设备上抛的状态值
             */
            DevFunStatus(String eventId, int type) {
                this.eventId = eventId;
                this.type = type;
            }

            public String getEventId() {
                return eventId;
            }

            public int getType() {
                return type;
            }
        }
    }

    /**
     * The state strings all differ, but the ints do not: LIGHT_SLEEP and MASTER_CTRL_SLEEP share
     * 2, and WAKE_UP and MASTER_CTRL_WAKE share 4. A lookup by the int alone cannot tell these
     * pairs apart.
     */
    public enum DevStateEnum {
        WAKE_UP("WakeUp", 4),
        DEEP_SLEEP("DeepSleep", 5),
        LIGHT_SLEEP("LightSleep", 2),
        PREPARE_SLEEP("PreSleep", 6),
        MASTER_CTRL_SLEEP("Sleep", 2),
        MASTER_CTRL_WAKE("Wake", 4);

        private final String devState;

        private final int devStateType;

        /**
         * 对应设备的状态值
         */
        DevStateEnum(String devState, int devStateType) {
            this.devState = devState;
            this.devStateType = devStateType;
        }

        public String getDevState() {
            return devState;
        }

        public int getDevStateType() {
            return devStateType;
        }
    }

    /**
     * Property names are used exactly as written, case included: PERIPHERALS sends "Peripherals"
     * and ROTATE sends "Rotate", while VIDEO_ROATE sends "videoRotate".
     */
    public enum DevPropEnum {
        TEMP_PWD("tempPwd"),
        POWER_SAVING_MODE("powerSavingMode"),
        IPR_DETECTION("loiteringDetection"),//徘徊
        SleepThresholdSwitch("sleepThresholdSwitch"),
        DEV_MIC("devMic"),
        SWITCH_TYPE("switchType"),//mode
        DEV_SPEAKER("devSpeaker"),
        POWER_SWITCH("powerSwitch"),
        BATTERY_POWER("batteryPower"),
        SLEEP_STATE("sleepState"),
        MANUAL_FEEDING("feed"),
        PERIPHERALS("Peripherals"),
        VIDEO_CORRIDOR_MODE("videoCorridorMode"),
        ROTATE("Rotate"),
        AUTO_LOCK("autoLock"),
        VIDEO_ROATE("videoRotate");

        DevPropEnum(String prop) {
            this.prop = prop;
        }

        /**
         * Set by the constructor above; in Java a field may be declared after the constructor that
         * assigns it.
         */
        private final String prop;

        public String getProp() {
            return prop;
        }
    }

    public enum DevChargeEnum {
        BATTERY("Battery"),
        SOCKET("Socket");

        private final String chargeMode;

        DevChargeEnum(String chargeMode) {
            this.chargeMode = chargeMode;
        }

        public String getChargeMode() {
            return chargeMode;
        }

    }

    /**
     * Java names and share-state strings differ: WAIT_ACCEPT sends "toBeAccepted" and UN_EFFECTIVE
     * sends "ineffective".
     */
    public enum DevSharedStateEnum {
        WAIT_ACCEPT("toBeAccepted"),
        DELETED("deleted"),
        ACCEPTED("accepted"),
        UN_EFFECTIVE("ineffective");

        private final String status;

        DevSharedStateEnum(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * Only IOT_DOORBELL and IOT_LX_DOORLOCK are marked low power; the other four return false from
     * isLowPower().
     */
    public enum DevPidTypeEnum {
        IOT_DOORBELL("ui_doorbell", true),
        IOT_LX_DOORLOCK("ui_doorlock",true),
        BLUE_TOOTH_DOORLOCK("ui_doorlock_ctrl",false),
        DIY_CAMERA("ui_ctrl_camera",false),
        BLE_PET_FEED("ui_feed_no_video", false),
        VIDEO_PET_FEED("ui_feed_have_video", false);

        private final String type;

        private boolean isLowPower;

        DevPidTypeEnum(String type, boolean isLowPower) {
            this.type = type;
            this.isLowPower = isLowPower;
        }

        public String getType() {
            return type;
        }

        public boolean isLowPower() {
            return isLowPower;
        }
    }


    public enum DevTransTypeEnum {
        COM("com"),
        NET_IP("netIp");

        private final String transType;

        DevTransTypeEnum(String transType) {
            this.transType = transType;
        }

        public String getTransType() {
            return transType;
        }
    }

    /**
     * type runs 0 to 3, one step per quarter turn. isPortrait is true exactly for the odd types:
     * ROTATE_90 is 1 and ROTATE_270 is 3, both true, while types 0 and 2 are false.
     */
    public enum DevRotateEnum{
        ROTATE_0(0,false),
        ROTATE_90(1,true),
        ROTATE_180(2,false),
        ROTATE_270(3,true);

        private int type;
        private boolean isPortrait;

        DevRotateEnum(int type,boolean isPortrait){
            this.type = type;
            this.isPortrait = isPortrait;
        }

        public int getType(){
            return type;
        }

        public boolean isPortrait(){
            return isPortrait;
        }
    }

    /********************************************智能门锁命令字*****************************************************/
    /**
     * 门锁状态相关指令
     */
    public enum  LockStatusCmdEnum{
        /**
         * START_AFTER_WAKE sends "Start2", so its value cannot be inferred from its name.
         */
        START(            "Start"),
        START_AFTER_WAKE("Start2"),
        KEEP_ALIVE(       "KeepAlive"),
        END(              "End");

        LockStatusCmdEnum(String status){
            this.status = status;
        }

        private String status;

        public String getStatus() {
            return status;
        }
    }

    /**
     * 门锁状态操作回调枚举
     */
    public enum LockStatusErrorRespondEnum{
        /**
         * Codes 0 through 20 and 255 each appear once, but not in numeric order: 15 follows 16 and
         * code 1 comes last, so ordinal() never stands in for getErrorCode(). SUCCESS carries a
         * null message, so any caller that shows getErrorStr() must allow for null.
         */
        SUCCESS(                                   0,  null),
        /**
         * Each getString call runs during enum initialization. If FunSupport has no usable context
         * yet, initialization fails, and every later use of any constant in this enum fails with
         * it, not only this one.
         */
        ADD_USER_EXIST(                            4,  getString(LockStrings.addUserExist)),
        ADD_USER_TYPE_LIMIT(                       5,  getString(LockStrings.addUserTypeLimit)),
        NOT_SUPPORT_ADD_USER_TYPE(                 6,  getString(LockStrings.notSupportAddUserType)),
        DELETE_USER_NOT_EXIST(                     7,  getString(LockStrings.deleteUserNotExist)),
        DELETE_USER_NOT_SUPPORT(                   8,  getString(LockStrings.deleteUserNotSupport)),
        UNKNOWN_ERROR(                             255, getString(LockStrings.unknownError)),
        PWD_FAILED(                                2,  getString(LockStrings.pwdFailed)),
        TIME_OUT(                                  3,  getString(LockStrings.timeOut)),
        SETTING_FAILED(                            9,  getString(LockStrings.settingFailed)),
        OTHER_USER_OPERATING(                      10, getString(LockStrings.otherUserOperating)),
        TOO_SIMPLE_PWD(                            11, getString(LockStrings.tooSimplePwd)),
        MODIFY_DEFAULT_USER_ALREADY(               12, "默认管理员已修改过密码，请忽略"),
        PWD_LENGTH_ERROR(                          13, getString(LockStrings.pwdLengthError)),
        WAIT_USER_OPERATION_TIMEOUT(               14, getString(LockStrings.waitUserOperationTimeout)),
        FIRST_ADD_OR_MODIFY_MANAGER_PWD_UNSKIP(    16, getString(LockStrings.firstAddOrModifyManagerPwdUnskip)),
        FIRST_ADD_OR_MODIFY_MANAGER_PWD_SKIP(      15, "请先添加或修改管理员密码，可跳过"),
        NEED_VERIFY_MANAGER(                       17, getString(LockStrings.needVerifyManager)),
        NOT_NEED_VERIFY_MANAGER(                   18, "不需要验证管理员，可直接操作"),
        LOCK_OPERATION_CANCEL(                     19, getString(LockStrings.lockOperationCancel)),
        NEED_SYNC_STATUS(                          20, getString(LockStrings.needSyncStatus)),
        NEED_WAKE_UP(                              1,  "需要唤醒锁板");

        private String errorStr;

        private int errorCode;

        /**
         * The message arguments are evaluated once, when the enum class is first used, so the text
         * is fixed from then on. Several entries use literal text instead of a string resource.
         */
        LockStatusErrorRespondEnum(int errorCode, String errorStr){
            this.errorStr = errorStr;
            this.errorCode = errorCode;
        }

        public int getErrorCode(){
            return errorCode;
        }

        public String getErrorStr(){
            return errorStr;
        }
    }

    /**
     * 门锁用户指令
     */
    public enum LockDoorUserCmdEnum{
        /**
         * The action strings are shortened forms of the names: STOP_ADD_NEW_USER sends "CancelAdd"
         * and MODIFY_DEFAULT_USER_PWD sends "ModDefUser".
         */
        GET_ADMIN_ABILITY(          "GetAdminAbility"),
        GET_USER_LIST(              "GetUser"),
        ADD_NEW_USER(               "AddUser"),
        STOP_ADD_NEW_USER(          "CancelAdd"),
        DELETE_USER(                "DelUser"),
        MODIFY_DEFAULT_USER_PWD(    "ModDefUser"),
        VERIFY(                   "Verify");

        LockDoorUserCmdEnum(String action){
            this.action = action;
        }

        private String action;

        public String getAction() {
            return action;
        }
    }

    /**
     * 门锁设置相关命令字
     */
    public enum LockDoorConfigCmdEnum {
        /**
         * The two actions differ only in their first word, "Get" or "Set", followed by
         * "DoorConfig".
         */
        GET_CONFIG("GetDoorConfig"),
        SET_CONFIG("SetDoorConfig");

        LockDoorConfigCmdEnum(String action){
            this.action = action;
        }

        private String action;

        public String getAction() {
            return action;
        }
    }

    /**
     * 门锁设置具体配置项
     */
    public enum  LockDoorConfigTypeCmdEnum{
        /**
         * Several values differ from the Java name: LANGUAGE_SET sends "Language" and RESET sends
         * "DoorlockReset".
         */
        PIR_CONFIG(         "PirConfig"),
        HUMAN_SENSOR(       "HumanSensor"),
        UNLOCK_DIRECTION(   "UnlockDirection"),
        AUTO_LOCK(          "AutoLock"),
        UNLOCK_MODE(        "UnlockMode"),
        VOLUME_CONTROL(     "VolumeControl"),
        FACE_ALARM_TONE(    "FaceAlarmTone"),
        NORMAL_OPEN_MODE(   "NormalOpenMode"),
        MOTOR_TORQUE(       "MotorTorque"),
        LANGUAGE_SET(       "Language"),
        RESET(              "DoorlockReset"),
        DEPLOY_DEFENSE(     "DeployDefense");

        LockDoorConfigTypeCmdEnum(String configType){
            this.configType = configType;
        }

        private String configType;

        public String getConfigType() {
            return configType;
        }
    }

    /**
     * Interface fields are implicitly public, static and final, and all of these are String or
     * boolean literals. That makes them compile-time constants, usable in switch cases, unlike
     * SWITCH_MODE above.
     */
    public interface PushConstant {
        /**
         * Each of the prefixes here ends with an underscore, which keeps any text appended after
         * it apart from the prefix.
         */
        String NEW_PUSH_MSG_PREFIX = "new_push_msg_";

        String NOTIFICATION_CHANNEL_DEV_ALARM = "jf_dev_alarm";//设备报警
        String NOTIFICATION_CHANNEL_DEV_CALL = "jf_dev_call";//设备呼叫
        String NOTIFICATION_CHANNEL_DEV_NOTIFY = "jf_dev_notify";//普通消息通知

        /**
         * Three numeric ids kept as strings, paired by suffix with the three channels above:
         * NOTIFY, ALARM and CALL.
         */
        String NOTIFICATION_XIAOMI_CHANNEL_DEV_NOTIFY = "106203";
        String NOTIFICATION_XIAOMI_CHANNEL_DEV_ALARM = "106264";
        String NOTIFICATION_XIAOMI_CHANNEL_DEV_CALL = "106206";

        String SP_K_OPEN_CALL_UI = "IDR_OPEN_CALL_VIEW";
        String NOTIFICATIN_CHANNEL_ID = "AlarmPush";

        boolean IS_PUSH_DEFAULT = true;

        String DEVICE_SUBSCRIBE_STATUS_PREFIX = "device_subscribe_status_";

        String NEW_WIFI_PWD_PREFIX = "new_wifi_pwd_";

        String IS_NEED_LINK_PUSH = "is_need_link_push";

    }


    /**
     * 添加设备方式常量
     */
    public interface AddDevConstant {
        /**
         * 一键配网
         */
        int ADD_DEV_BY_QUICK_CONFIG = 1;
        /**
         * 4G配网
         */
        int ADD_DEV_BY_4G = 2;
        /**
         * 扫码
         */
        int ADD_DEV_BY_SCAN_QR_CODE = 3;
        /**
         * AP配网
         */
        int ADD_DEV_BY_AP = 4;
        /**
         * 局域网配网
         */
        int ADD_DEV_BY_LAN = 5;
        int ADD_DEV_BY_WBS = 6;
        /**
         * 找回密码
         */
        int RETRIEVE_PASSWORD = 7;
        /**
         * DVRNVR
         */
        int ADD_DEV_BY_DVR_NVR = 8;

        /**
         * 通用
         */
        int ADD_IOT = 9;

        /**
         * 有线配网
         */
        int ADD_DEV_BY_WIRED = 11;


        /**
         * 4GIDR
         */
        int ADD_DEV_BY_4G_WIRED = 10;

        /**
         * 蓝牙配网
         */
        int ADD_DEV_BY_BLE = 12;


        /**
         * With this entry, codes 1 through 15 are each used exactly once. The next free code is
         * 16, and declaration order is not numeric, since 11 is declared before 10.
         */
        int ADD_DEV_BY_WIFI = 13;

        /**
         * 二维码
         */
        int ADD_DEV_BY_QR = 14;

        /**
         * 预配网
         */
        int ADD_DEV_BY_PRE = 15;
    }

    /** An app string, from the running application's resources. */
    private static String getString(int id) {
        // Works only once FunSupport holds a context. Android's Context.getString throws
        // Resources.NotFoundException for an id the app does not define.
        return FunSupport.getInstance().getContext().getString(id);
    }
}
