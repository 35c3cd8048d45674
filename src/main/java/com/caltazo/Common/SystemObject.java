/*
 * Value object for a device's system details: version, serial, build, hardware and NAT strings,
 * plus white-light and PTZ support flags. It can be built from explicit strings, from blank
 * defaults, or from a SystemInfo config. isSupportPTZ is an int that no constructor sets, so it
 * stays 0 until setIsSupportPTZ is called.
 */
package com.caltazo.Common;

import com.evneBex.funsdk.support.config.SystemInfo;

public class SystemObject {
   String softwareVersion;
   String serialNo;
   String buildTime;
   String hardwareVersion;
   String NatStatus;
   String hardware;
   String isSupportCameraWhiteLight;
    int isSupportPTZ;

    public int getIsSupportPTZ() {
        return isSupportPTZ;
    }

    public void setIsSupportPTZ(int isSupportPTZ) {
        this.isSupportPTZ = isSupportPTZ;
    }

    /**
     * Takes every string explicitly, including white-light support.
     */
    public SystemObject(String softwareVersion, String serialNo, String buildTime, String hardwareVersion, String natStatus, String hardware, String isSupportCameraWhiteLight) {
        this.softwareVersion = softwareVersion;
        this.serialNo = serialNo;
        this.buildTime = buildTime;
        this.hardwareVersion = hardwareVersion;
        NatStatus = natStatus;
        this.hardware = hardware;
        this.isSupportCameraWhiteLight = isSupportCameraWhiteLight;
    }

    public void setSupportCameraWhiteLight(String isSupportCameraWhiteLight) {
        this.isSupportCameraWhiteLight = isSupportCameraWhiteLight;
    }

    /**
     * All strings start as empty, so none of them is null.
     */
    public SystemObject() {
        this.softwareVersion = "";
        this.serialNo = "";
        this.buildTime = "";
        this.hardwareVersion = "";
        NatStatus = "";
        this.hardware = "";
        this.isSupportCameraWhiteLight = "";
    }

    /**
     * SystemInfo supplies no NAT state here, so it becomes "---", and white-light support is set
     * to "0".
     */
    public SystemObject(SystemInfo systemInfo) {
        this.softwareVersion = systemInfo.getSoftwareVersion();
        this.serialNo = systemInfo.getSerialNo();
        this.buildTime = systemInfo.getBuildTime();
        this.hardwareVersion = systemInfo.getHardwareVersion();
        NatStatus = "---";
        this.hardware = systemInfo.getHardware();
        this.isSupportCameraWhiteLight = "0";
    }

    /**
     * Same as the seven-argument form, but white-light support defaults to "0".
     */
    public SystemObject(String softwareVersion, String serialNo, String buildTime, String hardwareVersion, String natStatus, String hardware) {
        this.softwareVersion = softwareVersion;
        this.serialNo = serialNo;
        this.buildTime = buildTime;
        this.hardwareVersion = hardwareVersion;
        NatStatus = natStatus;
        this.hardware = hardware;
        this.isSupportCameraWhiteLight = "0";
    }
}
