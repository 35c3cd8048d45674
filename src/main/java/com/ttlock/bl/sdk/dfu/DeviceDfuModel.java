/*
 * Holds what an upgrade needs about one device: its type, numeric id, MAC address, lock data,
 * keypad slot and feature value, set through the constructor or setters.
 */
package com.ttlock.bl.sdk.dfu;

public class DeviceDfuModel {

    private DeviceType type;           //设备类型
    private int deviceId;              //设备ID (lockId/remoteId)
    private String deviceMac;          //Mac地址
    private String lockData;           //锁数据
    private int slotNumber;            // 设备的槽位（键盘用）
    private String featureValue;       //特征码

    /**
     * Leaves type and MAC null, so isValid returns false until both are set.
     */
    public DeviceDfuModel() {
    }

    public DeviceDfuModel(DeviceType type, int deviceId, String deviceMac) {
        this.type = type;
        this.deviceId = deviceId;
        this.deviceMac = deviceMac;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getFeatureValue() {
        return featureValue;
    }

    public String getLockData() {
        return lockData;
    }

    public int getSlotNumber() {
        return slotNumber;
    }

    public DeviceType getType() {
        return type;
    }

    /**
     * Valid only with a type and a non-empty MAC. A KEYPAD also needs slotNumber above zero: a
     * keypad with slot 0 fails, while any other type with a MAC passes. deviceId, lockData and
     * featureValue are not checked.
     */
    public boolean isValid() {
        if (type == null) {
            return false;
        }
        if (deviceMac == null || deviceMac.isEmpty()) {
            return false;
        }

        switch (type) {
            case KEYPAD:
                return slotNumber > 0;

            default:
                return true;
        }
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setFeatureValue(String featureValue) {
        this.featureValue = featureValue;
    }

    public void setLockData(String lockData) {
        this.lockData = lockData;
    }

    public void setSlotNumber(int slotNumber) {
        this.slotNumber = slotNumber;
    }

    public void setType(DeviceType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints every field, including lockData.
        return "DeviceDfuModel{" + "type=" + type + ", deviceId=" + deviceId + ", deviceMac='" + deviceMac + '\'' + ", lockData='" + lockData + '\'' + ", slotNumber=" + slotNumber + ", featureValue='" + featureValue + '\'' + '}';
    }
}
