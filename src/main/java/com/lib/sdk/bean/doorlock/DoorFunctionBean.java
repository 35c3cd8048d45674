/*
 * Receives a door lock's capability reply from JSON and turns it into a DoorLockAbilityBean. Flags
 * arrive as named JSON booleans and may also arrive packed in DoorAbilityMask, an array of hex
 * strings in which element i is a byte of flags. createDoorLockAbilityBean decodes that mask
 * first, overwriting the matching fields of this object. It then copies the flags into a
 * DlSetBean, the user management data into a DlUserBean, and the upgrade, remote lock and
 * temporary password flags onto the top-level bean.
 */
package com.lib.sdk.bean.doorlock;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DoorFunctionBean implements Serializable {

    @JSONField(name = "AutoLock")
    private boolean autoLock;//自动重锁
    @JSONField(name = "DeployDefense")
    private boolean deployDefense;
    @JSONField(name = "FaceAlarmTone")
    private boolean faceAlarmTone;
    /**
     * Each element is a hex byte; its position in the array picks the flag table used in
     * parseMarkBit.
     */
    @JSONField(name = "DoorAbilityMask")
    private String[] doorLockAbilityMask;
    @JSONField(name = "UserManage")
    private DoorLockAbilityBean.DlUserBean userManager;
    @JSONField(name = "TmpPasswd")
    private boolean tempPwd;
    @JSONField(name = "TmpPwdRange")
    private int[] tmpPwdRange;
    @JSONField(name = "MotorTorque")
    private boolean motorTorque;//电子锁力矩
    @JSONField(name = "PirConfig")
    private boolean pirConfig;//pir开关
    @JSONField(name = "NormalOpenMode")
    private boolean normalOpenMode;//常开模式
    @JSONField(name = "UnlockDirection")
    private boolean unlockDirection;//开锁方向
    @JSONField(name = "UnlockMode")
    private boolean unlockMode;//开锁模式
    @JSONField(name = "VolumeControl")
    private boolean volumeControl;///请求和设置门锁音量控制
    @JSONField(name = "LockBackTime")
    private boolean lockBackTime;//撤锁常开/常闭时间
    @JSONField(name = "LockBody")
    private boolean lockBodyChoose;//锁体选择
    @JSONField(name = "DoorLockReset")
    private boolean doorLockReset;//指令门锁恢复出厂设置
    @JSONField(name = "Language")
    private boolean languageSet;//设置门锁语言
    @JSONField(name = "ReverseTime")
    private boolean reverseTime;// 反锁时间
    @JSONField(name = "Upgrade")
    private boolean upgrade;//升级
    @JSONField(name = "HumanSensor")
    private boolean humanSensor;
    @JSONField(name = "RemoteLock")
    private boolean remoteLock;
    /**
     * These five fields have no JSONField annotation, so any JSON binding uses their Java names.
     * Four of them are also set from the mask; supportFinger is never set by the mask.
     */
    private boolean oneKeyDefense;
    private boolean supportDeadbolt;
    private boolean supportFinger;
    private boolean supportOpenDirectionSelfCheck;
    private boolean normalOpenModeDate;

    /**
     * 从16进制字符串解析门锁能力集
     */
    private boolean parseAbilityFromMark(){
        // With no mask this returns false and leaves the named JSON flags as they are; otherwise
        // it returns true after decoding every element.
        if (doorLockAbilityMask == null) {
            return false;
        }
        for (int i = 0; i < doorLockAbilityMask.length; i++) {
            String str = doorLockAbilityMask[i];
            // Every "0x" in the element is removed before the text is read as hex.
            if (str.contains("0x")) {
                str = str.replace("0x", "");
            }
            // Example: "0x1A" becomes "1A", which parses to 26, binary 00011010. Text that is not
            // hex after the 0x removal makes parseInt throw NumberFormatException, and a null
            // element throws NullPointerException; neither is caught here.
            int mark = Integer.parseInt(str, 16);
            parseMarkBit(mark,i);
        }
        return true;
    }

    /**
     * Bit j of mark sets one flag, and transposition, the element's index in the mask, picks the
     * flag table. Indexes above 3 match no case and set nothing. The byte cast makes the bit-7
     * test mask -128, that is 0xFFFFFF80, so for values above 0xFF any higher set bit also sets
     * the bit-7 flag; for one-byte values only bit 7 counts.
     */
    private void parseMarkBit(int mark,int transposition) {
        switch (transposition) {
            // Example: mark 26 (00011010) has bits 1, 3 and 4 set, so upgrade, unlockDirection and
            // autoLock become true while pirConfig, unlockMode, volumeControl and faceAlarmTone
            // become false. Bit 0 of this element is not read.
            case 0: {
                for (int j = 0; j < 8; j++) {
                    boolean value = ((byte) (1 << j) & mark) != 0;
                    switch (j) {
                        case 1://是否支持远程升级
                            setUpgrade(value);
                            break;
                        case 2:
                            setPirConfig(value);//pir开关
                            break;
                        case 3:
                            setUnlockDirection(value);//开锁方向
                            break;
                        case 4:
                            setAutoLock(value);//自动重锁
                            break;
                        case 5:
                            setUnlockMode(value);//开锁模式
                            break;
                        case 6:
                            setVolumeControl(value);//音量控制
                            break;
                        case 7:
                            setFaceAlarmTone(value);
                            break;
                    }
                }
            }
            break;
            // This element uses all eight bits, from motorTorque at bit 0 to lockBackTime at bit
            // 7, so each of its eight flags is written on every decode.
            case 1: {
                for (int j = 0; j < 8; j++) {
                    boolean value = ((byte) (1 << j) & mark) != 0;
                    switch (j) {
                        case 0:
                            setMotorTorque(value);//电子锁的力矩
                            break;
                        case 1:
                            setNormalOpenMode(value);//常开模式
                            break;
                        case 2:
                            setDeployDefense(value);// 布撤防
                            break;
                        case 3:
                            setHumanSensor(value);//设置感应人体传感器
                            break;
                        case 4:
                            setLanguageSet(value);//设置语言
                            break;
                        case 5:
                            setOneKeyDefense(value);//一键布防撤防
                            break;
                        case 6:
                            setLockBodyChoose(value);// 锁体选择
                            break;
                        case 7:
                            setLockBackTime(value);//撤锁的时间
                            break;
                    }
                }
            }
            break;
            // Bit 2 of this element is not read. Case 5 appears after case 6, but the order of
            // cases in the switch does not change the result.
            case 2: {
                for (int j = 0; j < 8; j++) {
                    boolean value = ((byte) (1 << j) & mark) != 0;
                    switch (j) {
                        case 0:
                            setReverseTime(value);
                            break;
                        case 1:
                            setDoorLockReset(value);//恢复出厂设置
                            break;
                        case 3:
                            setRemoteLock(value);//远程开锁
                            break;
                        case 4:
                            setTempPwd(value);//临时密码
                            break;
                        case 6:
                            setSupportDeadbolt(value);//是否支持反锁
                            break;
                        case 5:
                            setSupportOpenDirectionSelfCheck(value);//是否支持开锁方向自检
                            break;
                        case 7:
                            setNormalOpenModeDate(value);
                            break;
                    }
                }
            }
            break;
            // The fourth element is accepted and parsed but sets no flags.
            case 3: {
                for (int j = 0; j < 8; j++) {
                    boolean value = ((byte) (1 << j) & mark) != 0;
                    switch (j) {

                    }
                }
            }
            break;
        }

    }

    /**
     * 创建能力集对象
     */
    public DoorLockAbilityBean createDoorLockAbilityBean() {
        DoorLockAbilityBean doorLockAbilityBean = new DoorLockAbilityBean();
        DoorLockAbilityBean.DlSetBean dlSetBean = new DoorLockAbilityBean.DlSetBean();
        DoorLockAbilityBean.DlUserBean dlUserBean = new DoorLockAbilityBean.DlUserBean();
        // The mask is decoded here, before any field is copied, so mask bits override the
        // same-named JSON booleans when a mask is present. The returned boolean records whether a
        // mask was there. Each call decodes again and rewrites this object's fields.
        dlSetBean.setNewDoorLockAbility(parseAbilityFromMark());
        dlSetBean.setAutoLock(autoLock);
        dlSetBean.setDeployDefense(deployDefense);
        dlSetBean.setHumanSensor(humanSensor);
        dlSetBean.setMotorTorque(motorTorque);
        dlSetBean.setPirConfig(pirConfig);
        dlSetBean.setFaceAlarmTone(faceAlarmTone);
        dlSetBean.setNormalOpenMode(normalOpenMode);
        dlSetBean.setUnlockDirection(unlockDirection);
        dlSetBean.setUnlockMode(unlockMode);
        dlSetBean.setVolumeControl(volumeControl);
        dlSetBean.setLockBackTime(lockBackTime);
        dlSetBean.setLockBodyChoose(lockBodyChoose);
        dlSetBean.setDoorLockReset(doorLockReset);
        dlSetBean.setLanguageSet(languageSet);
        dlSetBean.setReverseTime(reverseTime);
        dlSetBean.setOneKeyDefense(oneKeyDefense);
        dlSetBean.setSupportDeadbolt(supportDeadbolt);
        dlSetBean.setSupportFinger(supportFinger);
        dlSetBean.setSupportOpenDirectionSelfCheck(supportOpenDirectionSelfCheck);
        dlSetBean.setNormalOpenModeDate(normalOpenModeDate);
        // Without UserManage data the new DlUserBean keeps its defaults. Only the type mask and
        // face count are copied over; the received object is not passed on.
        if (userManager != null) {
            dlUserBean.setTypeMsk(userManager.getTypeMsk());
            dlUserBean.setRtFaceNum(userManager.getRtFaceNum());
        }
        // A null range is skipped, so the result keeps whatever TmpPwdRange it starts with.
        if (tmpPwdRange != null) {
            doorLockAbilityBean.setTmpPwdRange(tmpPwdRange);
        }
        doorLockAbilityBean.setDlSetBean(dlSetBean);
        doorLockAbilityBean.setDlUserBean(dlUserBean);
        // These three flags go on the top-level bean rather than the DlSetBean. Each can come from
        // the JSON or from mask bits: upgrade from element 0 bit 1, remoteLock from element 2 bit
        // 3, and tempPwd from element 2 bit 4.
        doorLockAbilityBean.setUpgrade(upgrade);
        doorLockAbilityBean.setRemoteLock(remoteLock);
        doorLockAbilityBean.setTempPwd(tempPwd);
        return doorLockAbilityBean;
    }


    public boolean isAutoLock() {
        return autoLock;
    }

    public boolean isDeployDefense() {
        return deployDefense;
    }

    public boolean isDoorLockReset() {
        return doorLockReset;
    }

    public boolean isFaceAlarmTone() {
        return faceAlarmTone;
    }

    public boolean isHumanSensor() {
        return humanSensor;
    }

    public boolean isLanguageSet() {
        return languageSet;
    }

    public boolean isLockBackTime() {
        return lockBackTime;
    }

    public boolean isLockBodyChoose() {
        return lockBodyChoose;
    }

    public boolean isMotorTorque() {
        return motorTorque;
    }

    public boolean isNormalOpenMode() {
        return normalOpenMode;
    }

    public boolean isOneKeyDefense() {
        return oneKeyDefense;
    }

    public boolean isPirConfig() {
        return pirConfig;
    }

    public boolean isReverseTime() {
        return reverseTime;
    }

    public boolean isUnlockDirection() {
        return unlockDirection;
    }

    public boolean isUnlockMode() {
        return unlockMode;
    }

    public boolean isSupportDeadbolt() {
        return supportDeadbolt;
    }

    /**
     * Only setSupportFinger or JSON binding changes this value; decoding the mask leaves it as it
     * was.
     */
    public boolean isSupportFinger() {
        return supportFinger;
    }

    public boolean isSupportOpenDirectionSelfCheck() {
        return supportOpenDirectionSelfCheck;
    }

    public boolean isVolumeControl() {
        return volumeControl;
    }

    public boolean isNormalOpenModeDate() {
        return normalOpenModeDate;
    }

    public DoorLockAbilityBean.DlUserBean getUserManager() {
        return userManager;
    }

    public void setAutoLock(boolean autoLock) {
        this.autoLock = autoLock;
    }

    public void setDeployDefense(boolean deployDefense) {
        this.deployDefense = deployDefense;
    }

    public void setDoorLockReset(boolean doorLockReset) {
        this.doorLockReset = doorLockReset;
    }

    public void setFaceAlarmTone(boolean faceAlarmTone) {
        this.faceAlarmTone = faceAlarmTone;
    }

    public void setHumanSensor(boolean humanSensor) {
        this.humanSensor = humanSensor;
    }

    public void setLanguageSet(boolean languageSet) {
        this.languageSet = languageSet;
    }

    public void setLockBackTime(boolean lockBackTime) {
        this.lockBackTime = lockBackTime;
    }

    public void setLockBodyChoose(boolean lockBodyChoose) {
        this.lockBodyChoose = lockBodyChoose;
    }

    public void setMotorTorque(boolean motorTorque) {
        this.motorTorque = motorTorque;
    }

    public void setNormalOpenMode(boolean normalOpenMode) {
        this.normalOpenMode = normalOpenMode;
    }

    public void setOneKeyDefense(boolean oneKeyDefense) {
        this.oneKeyDefense = oneKeyDefense;
    }

    public void setPirConfig(boolean pirConfig) {
        this.pirConfig = pirConfig;
    }

    public void setReverseTime(boolean reverseTime) {
        this.reverseTime = reverseTime;
    }

    public void setUnlockDirection(boolean unlockDirection) {
        this.unlockDirection = unlockDirection;
    }

    public void setUnlockMode(boolean unlockMode) {
        this.unlockMode = unlockMode;
    }

    public void setSupportDeadbolt(boolean supportDeadbolt) {
        this.supportDeadbolt = supportDeadbolt;
    }

    public void setSupportFinger(boolean supportFinger) {
        this.supportFinger = supportFinger;
    }

    public void setSupportOpenDirectionSelfCheck(boolean supportOpenDirectionSelfCheck) {
        this.supportOpenDirectionSelfCheck = supportOpenDirectionSelfCheck;
    }

    public void setVolumeControl(boolean volumeControl) {
        this.volumeControl = volumeControl;
    }

    public void setNormalOpenModeDate(boolean normalOpenModeDate) {
        this.normalOpenModeDate = normalOpenModeDate;
    }

    public boolean isUpgrade() {
        return upgrade;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    public void setUserManager(DoorLockAbilityBean.DlUserBean userManager) {
        this.userManager = userManager;
    }

    /**
     * Returns the stored array itself, so editing its elements changes what the next
     * createDoorLockAbilityBean call decodes.
     */
    public String[] getDoorLockAbilityMask() {
        return doorLockAbilityMask;
    }

    /**
     * Replacing the mask has no effect on the flags until createDoorLockAbilityBean decodes it
     * again.
     */
    public void setDoorLockAbilityMask(String[] doorLockAbilityMask) {
        this.doorLockAbilityMask = doorLockAbilityMask;
    }

    public boolean isRemoteLock() {
        return remoteLock;
    }

    public void setRemoteLock(boolean remoteLock) {
        this.remoteLock = remoteLock;
    }

    public boolean isTempPwd() {
        return tempPwd;
    }

    public void setTempPwd(boolean tempPwd) {
        this.tempPwd = tempPwd;
    }

    /**
     * The same array reference is stored and returned here, not a copy.
     */
    public int[] getTmpPwdRange() {
        return tmpPwdRange;
    }

    public void setTmpPwdRange(int[] tmpPwdRange) {
        this.tmpPwdRange = tmpPwdRange;
    }
}
