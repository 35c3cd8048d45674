/*
 * Holds one device's identity, login credentials, cached capability beans and runtime state, and
 * fills them from one of three sources: a LAN search result, a share record from another user, or
 * a stored SDBDeviceInfo struct. Each converter builds or adopts the sdbDevInfo struct, and the
 * name and user-name setters write through to it, so that struct and the plain fields stay in
 * step. The share converter also reconciles credentials with the login the SDK stores locally,
 * then registers the device in the SDK data center. Device state, master-control state, cloud
 * state and transfer style are plain ints taken from the constant groups declared here and set by
 * callers.
 */
package com.manager.db;

import android.text.TextUtils;

import com.basic.G;
import com.lib.FunSDK;
import com.lib.sdk.bean.SystemFunctionBean;
import com.lib.sdk.bean.SystemInfoBean;
import com.lib.sdk.bean.SystemInfoExBean;
import com.lib.sdk.bean.share.OtherShareDevUserBean;
import com.lib.sdk.struct.SDBDeviceInfo;
import com.lib.sdk.struct.SDK_CONFIG_NET_COMMON_V2;
import com.cyrizo.funsdkdemo.utils.XUtils;

public class XMDevInfo {
    private String devId;
    private String devIp;
    private String devName;
    /**
     * Login defaults to admin with an empty password. lanDevInfoToXMDevInfo resets to these
     * values, while sdbDevInfoToXMDevInfo keeps the current ones when the struct's login fields
     * are empty.
     */
    private String devUserName = "admin";
    private String devPassword = "";
    private int devType;
    private SystemInfoBean   systemInfoBean;
    private SystemInfoExBean systemInfoExBean;
    private SystemFunctionBean systemFunctionBean;
    /**
     * Native struct mirror of this device. It is null until a converter runs; setDevName,
     * setDevUserName, getIpPort and getOtherShareDevUserBean only touch it when it is non-null.
     */
    private SDBDeviceInfo sdbDevInfo;
    private String pid;
    private String devToken;
    private String mac;
    private String bleMac;
    private String cloudCryNum;
    private DevStateInfo devStateInfo;
    private int cloudExpired;
    private int devPort;

    public static final int NOT_SUPPORT = -1;

    /* 设备状态 */
    public static final int OFF_LINE = 0;   // 离线
    public static final int ON_LINE = 1;    // 在线
    public static final int SLEEP = 2;      // 休眠
    public static final int WAKE_UP = 3;    // 唤醒中
    public static final int WAKE = 4;       // 唤醒
    public static final int SLEEP_UNWAKE = 5;
    public static final int PREPARE_SLEEP = 6;
    public static final int BLE_DISCONNECT = 7;
    public static final int BLE_CONNECT = 8;

    /**
     * Holds one of the device state constants above and starts offline; only setDevState changes
     * it.
     */
    private int devState = OFF_LINE;
    /**
     * Uses the same constant range as devState and also starts offline.
     */
    private int devMasterCtrlState = OFF_LINE;

    /* 云存储状态 */
    public static final int CLOUD_GET_STATE = 0;   // 获取中
    public static final int CLOUD_NOT_SUPPORT = 1; // 不支持
    public static final int CLOUD_NOT_OPEND = 2;   // 未开通
    public static final int CLOUD_NORMAL = 3;      // 正常
    public static final int CLOUD_EXPIRED = 4;     // 到期
    /**
     * Stays at CLOUD_GET_STATE until a caller stores one of the other cloud constants.
     */
    private int cloudState = CLOUD_GET_STATE;

    public static final int DEV_TRANSFER_NONE      = 0;
    public static final int DEV_TRANSFER_ONLY_WIFI = 1;
    public static final int DEV_TRANSFER_ONLY_BLE  = 2;
    public static final int DEV_TRANSFER_WIFI_BLE  = 3;
    /**
     * Takes one of the DEV_TRANSFER_* values and starts at none.
     */
    private int devTransferStyle = DEV_TRANSFER_NONE;

    public int getChipOEMId() {
        return chipOEMId;
    }

    public void setChipOEMId(int chipOEMId) {
        this.chipOEMId = chipOEMId;
    }

    /**
     * Both levels start at -1 and change only through their setters.
     */
    private int chipOEMId = -1;
    private int tempDevLevel = -1;

    public int getTempDevLevel() {
        return tempDevLevel;
    }

    public void setTempDevLevel(int tempDevLevel) {
        this.tempDevLevel = tempDevLevel;
    }

    /**
     * Copies a LAN search result into this object and builds a fresh struct. Credentials are
     * forced back to admin and an empty password, whatever they held before. A null input leaves
     * every field unchanged.
     */
    public void lanDevInfoToXMDevInfo(SDK_CONFIG_NET_COMMON_V2 conv_devInfo){
        if (conv_devInfo == null){
            return;
        }
        this.devId = G.ToString(conv_devInfo.st_14_sSn);
        this.devIp = conv_devInfo.st_01_HostIP.getIp();
        this.devName = G.ToString(conv_devInfo.st_00_HostName);
        this.devUserName = "admin";
        this.devType = conv_devInfo.st_15_DeviceType;
        this.devPassword = "";
        this.pid = G.ToString(conv_devInfo.st_20_sPid);
        this.mac = G.ToString(conv_devInfo.st_13_sMac);
        sdbDevInfo = new SDBDeviceInfo();
        // The struct's Devmac field receives the serial number (devId), not the mac read above.
        G.SetValue(sdbDevInfo.st_0_Devmac, devId);
        G.SetValue(sdbDevInfo.st_1_Devname, devName);
        G.SetValue(sdbDevInfo.st_2_Devip, devIp);
        G.SetValue(sdbDevInfo.st_4_loginName, devUserName);
        G.SetValue(sdbDevInfo.st_5_loginPsw, "");
        // The search result's TCP port goes into the DMZ port field, and getIpPort later reads it
        // from there.
        sdbDevInfo.st_6_nDMZTcpPort = conv_devInfo.st_05_TCPPort;
        sdbDevInfo.st_7_nType = conv_devInfo.st_15_DeviceType;
    }

    /**
     * Builds the device from another user's share record, reconciles the credentials with the
     * SDK's local store, and pushes the result back into the SDK. A null record changes nothing.
     */
    public void shareDevInfoToXMDevInfo(OtherShareDevUserBean otherShareDevUserBean){
        if (otherShareDevUserBean == null){
            return;
        }
        this.devId = otherShareDevUserBean.getDevId();
        this.devName = otherShareDevUserBean.getDevName();
        // An empty login name in the share record falls back to admin.
        this.devUserName = TextUtils.isEmpty(otherShareDevUserBean.getLoginName()) ? "admin" : otherShareDevUserBean.getLoginName();
        this.devPassword = otherShareDevUserBean.getPassword();
        this.devToken = otherShareDevUserBean.getDeviceToken("AdminToken");
        // The share record may carry the type as an Integer or a String. A string is parsed only
        // if XUtils.isInteger accepts it; otherwise, like any other type, devType keeps its prior
        // value.
        if(otherShareDevUserBean.getDevType() instanceof Integer){
            this.devType = (int) otherShareDevUserBean.getDevType();
        }else if(otherShareDevUserBean.getDevType() instanceof String){
            String type = (String) otherShareDevUserBean.getDevType();
            if(XUtils.isInteger(type)){
                this.devType = Integer.parseInt(type);
            }
        }
        this.pid = otherShareDevUserBean.getPid();
        sdbDevInfo = new SDBDeviceInfo();
        G.SetValue(sdbDevInfo.st_0_Devmac, devId);
        G.SetValue(sdbDevInfo.st_1_Devname, devName);
        // This method never sets devIp, so the struct gets whatever devIp this object already
        // held.
        G.SetValue(sdbDevInfo.st_2_Devip, devIp);
        sdbDevInfo.setPid(pid);
        sdbDevInfo.setDevToken(devToken);
        sdbDevInfo.st_7_nType = devType;
        // Keeping the share record on the struct is what makes getOtherShareDevUserBean and
        // isShareDev report a shared device.
        sdbDevInfo.setOtherShareDevUserBean(otherShareDevUserBean);
        String localDevPwd = FunSDK.DevGetLocalPwd(devId);
        String localDevName = FunSDK.DevGetLocalUserName(devId);
        // 本地用户名或密码任一为空时，需要把登录信息写入本地
        boolean isSetLoginInfo = TextUtils.isEmpty(localDevName);
        if(!isSetLoginInfo){
            this.devUserName = localDevName;
        }
        if(TextUtils.isEmpty(localDevPwd)){
            isSetLoginInfo = true;
        }else{
            this.devPassword = localDevPwd;
        }
        if(isSetLoginInfo) {
            FunSDK.DevSetLocalPwd(devId, devUserName, devPassword);
        }
        // The struct gets its credentials only after reconciliation, so it carries the final pair.
        G.SetValue(sdbDevInfo.st_4_loginName, devUserName);
        G.SetValue(sdbDevInfo.st_5_loginPsw, devPassword);
        // Stores the login and token for this device id, then hands the serialized struct to the
        // SDK data center.
        FunSDK.DevSetDevInfoToLocal(devId, devUserName, devPassword, devToken);
        FunSDK.AddDevInfoToDataCenter(G.ObjToBytes(sdbDevInfo), 0, 0, "");
    }

    /**
     * Adopts the given struct itself as sdbDevInfo, so later setters on this object write into the
     * caller's struct. A null struct changes nothing.
     */
    public void sdbDevInfoToXMDevInfo(SDBDeviceInfo sdbDevInfo){
        if (sdbDevInfo == null){
            return;
        }
        this.devId = G.ToString(sdbDevInfo.st_0_Devmac);
        this.devIp = G.ToString(sdbDevInfo.st_2_Devip);

        String temp = G.ToString(sdbDevInfo.st_4_loginName);
        if (!TextUtils.isEmpty(temp)){
            this.devUserName = temp;
        }
        temp = G.ToString(sdbDevInfo.st_5_loginPsw);
        if (!TextUtils.isEmpty(temp)){
            this.devPassword = temp;
        }
        this.devType = sdbDevInfo.st_7_nType;

        temp = G.ToString(sdbDevInfo.st_1_Devname);
        // An empty name is replaced by the device id, and that id is also written back into the
        // struct.
        if (TextUtils.isEmpty(temp)){
            this.devName = this.devId;
            G.SetValue(sdbDevInfo.st_1_Devname, this.devName);
        }else {
            this.devName = temp;
        }

        if (!TextUtils.isEmpty(sdbDevInfo.getDevToken())){
            this.setDevToken(sdbDevInfo.getDevToken());
        }
        if (!TextUtils.isEmpty(sdbDevInfo.getPid())){
            this.setPid(sdbDevInfo.getPid());
            // Only a type of 0 is upgraded to 21, and only when the data center reports the pid as
            // low power. Any other type is kept.
            if (this.devType == 0 && DevDataCenter.getInstance().isLowPowerDevByPid(sdbDevInfo.getPid())) {
                this.devType = 21;
            }
        }
        // The struct is adopted last, after its name field may have been filled in above.
        this.sdbDevInfo = sdbDevInfo;
    }

    public int getDevType() {
        return devType;
    }

    public String getDevId() {
        return devId;
    }

    public String getDevIp() {
        return devIp;
    }

    public String getDevName() {
        return devName;
    }

    /**
     * Fills an empty password lazily from the SDK local store when a device id is known. A
     * non-empty value found there is cached in the field, so later calls skip the lookup.
     */
    public String getDevPassword() {
        if(TextUtils.isEmpty(devPassword) && !TextUtils.isEmpty(devId)){
            devPassword = FunSDK.DevGetLocalPwd(devId);
        }
        return devPassword;
    }

    public String getDevUserName() {
        return devUserName;
    }

    public String getBleMac() {
        return bleMac;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPid() {
        return pid;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDevIp(String devIp) {
        this.devIp = devIp;
    }

    public void setDevName(String devName) {
        // The name is written into the struct as UTF-8.
        this.devName = devName;
        if (sdbDevInfo != null)
            G.SetValue(sdbDevInfo.st_1_Devname, devName, "UTF-8");
    }

    public void setDevPassword(String devPassword) {
        this.devPassword = devPassword;
    }

    public void setDevUserName(String devUserName) {
        // An empty or null name is ignored, so the user name can never be cleared through this
        // setter.
        if(TextUtils.isEmpty(devUserName)){
            return;
        }
        this.devUserName = devUserName;
        if (sdbDevInfo != null)
            G.SetValue(sdbDevInfo.st_4_loginName, devUserName);
    }

    public SystemInfoBean getSystemInfoBean() {
        return systemInfoBean;
    }

    public void setSystemInfoBean(SystemInfoBean systemInfoBean) {
        this.systemInfoBean = systemInfoBean;
    }

    public SDBDeviceInfo getSdbDevInfo() {
        return sdbDevInfo;
    }

    public void setSystemFunctionBean(SystemFunctionBean systemFunctionBean) {
        this.systemFunctionBean = systemFunctionBean;
    }

    public SystemFunctionBean getSystemFunctionBean() {
        return systemFunctionBean;
    }

    public void setSystemInfoExBean(SystemInfoExBean systemInfoExBean) {
        this.systemInfoExBean = systemInfoExBean;
    }

    public SystemInfoExBean getSystemInfoExBean() {
        return systemInfoExBean;
    }

    public String getDevToken() {
        return devToken;
    }

    public void setDevToken(String devToken) {
        this.devToken = devToken;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getCloudCryNum() {
        return cloudCryNum;
    }

    public void setCloudCryNum(String cloudCryNum) {
        this.cloudCryNum = cloudCryNum;
    }

    public DevStateInfo getDevStateInfo() {
        return devStateInfo;
    }

    public void setDevStateInfo(DevStateInfo devStateInfo) {
        this.devStateInfo = devStateInfo;
    }

    public int getDevState() {
        return devState;
    }

    public OtherShareDevUserBean getOtherShareDevUserBean() {
        // The share record lives on the struct, so this returns null both when no struct exists
        // and when the device is not shared.
        if (sdbDevInfo != null)
            return sdbDevInfo.getOtherShareDevUserBean();
        return null;
    }

    public boolean isShareDev() {
        return null != getOtherShareDevUserBean();
    }

    public void setDevState(int devState) {
        this.devState = devState;
    }

    public int getDevMasterCtrlState() {
        return devMasterCtrlState;
    }

    public void setDevMasterCtrlState(int devMasterCtrlState) {
        this.devMasterCtrlState = devMasterCtrlState;
    }

    public int getCloudState() {
        return cloudState;
    }

    public void setCloudState(int cCloudState) {
        this.cloudState = cCloudState;
    }

    public int getCloudExpired() {
        return cloudExpired;
    }

    public void setCloudExpired(int cloudExpired) {
        this.cloudExpired = cloudExpired;
    }

    public int getDevPort() {
        return devPort;
    }

    public void setDevPort(int devPort) {
        this.devPort = devPort;
    }

    public String getIpPort() {
        if (sdbDevInfo != null) {
            return String.format("%s:%d", G.ToString(sdbDevInfo.st_2_Devip),
                sdbDevInfo.st_6_nDMZTcpPort);
        }
        return null;
    }

    public int getDevTransferStyle() {
        return devTransferStyle;
    }

    public void setDevTransferStyle(int devTransferStyle) {
        this.devTransferStyle = devTransferStyle;
    }

    @Override
    public String toString() {
        // Each label passes through FunSDK.TS before it is joined to its value.
        return FunSDK.TS("SN") + ":" + devId + "\n" +
                FunSDK.TS("IP") + ":" + devIp  + "\n" +
                FunSDK.TS("DevType") + ":" + devType;
    }
}
