/*
 * Holds a door lock's capability set, read by fastjson from a JSON object whose DlSet, DlUser,
 * TmpPwdRange, Upgrade, RemoteLock and TmpPasswd keys map onto the fields, and flattens it into a
 * DoorFunctionBean through parseToDoorFunctionBean. The nested DlSetBean holds one boolean per
 * lock or install setting and works out whether the settings and install-settings sections should
 * show. DlUserBean holds the DlUser values and works out whether user management shows. dlSetBean
 * must be filled before conversion, because the conversion reads it first and without a check.
 */
package com.lib.sdk.bean.doorlock;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DoorLockAbilityBean implements Serializable {
    @JSONField(name = "DlSet")
    private DlSetBean dlSetBean;
    @JSONField(name = "DlUser")
    private DlUserBean dlUserBean;
    @JSONField(name = "TmpPwdRange")
    private int[] tmpPwdRange;
    @JSONField(name = "Upgrade")
    private boolean upgrade;
    @JSONField(name = "RemoteLock")
    private boolean remoteLock;
    @JSONField(name = "TmpPasswd")
    private boolean tempPwd;

    public DlSetBean getDlSetBean() {
        return dlSetBean;
    }

    public void setDlSetBean(DlSetBean dlSetBean) {
        this.dlSetBean = dlSetBean;
    }

    public DlUserBean getDlUserBean() {
        return dlUserBean;
    }

    public void setDlUserBean(DlUserBean dlUserBean) {
        this.dlUserBean = dlUserBean;
    }

    public int[] getTmpPwdRange() {
        return tmpPwdRange;
    }

    public void setTmpPwdRange(int[] tmpPwdRange) {
        this.tmpPwdRange = tmpPwdRange;
    }

    public boolean isUpgrade() {
        return upgrade;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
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

    //将DoorLockAbilityBean转为DoorFunctionBean
    public DoorFunctionBean parseToDoorFunctionBean() {
        // A new DoorFunctionBean is built on every call. The fifteen DlSet flags are copied one to
        // one, in two groups of lock settings and install settings. The three top-level booleans
        // are always copied, even when false, while the user bean and password range are copied
        // only if present.
        DoorFunctionBean functionBean = new DoorFunctionBean();
        //门锁设置
        functionBean.setAutoLock(dlSetBean.isAutoLock());
        functionBean.setDeployDefense(dlSetBean.isDeployDefense());
        functionBean.setHumanSensor(dlSetBean.isHumanSensor());
        functionBean.setMotorTorque(dlSetBean.isMotorTorque());
        functionBean.setPirConfig(dlSetBean.isPirConfig());
        functionBean.setFaceAlarmTone(dlSetBean.isFaceAlarmTone());
        //安装设置
        functionBean.setNormalOpenMode(dlSetBean.isNormalOpenMode());
        functionBean.setUnlockDirection(dlSetBean.isUnlockDirection());
        functionBean.setUnlockMode(dlSetBean.isUnlockMode());
        functionBean.setVolumeControl(dlSetBean.isVolumeControl());
        functionBean.setLockBackTime(dlSetBean.isLockBackTime());
        functionBean.setLockBodyChoose(dlSetBean.isLockBodyChoose());
        functionBean.setDoorLockReset(dlSetBean.isDoorLockReset());
        functionBean.setLanguageSet(dlSetBean.isLanguageSet());
        functionBean.setReverseTime(dlSetBean.isReverseTime());
        //用户
        if (this.dlUserBean != null) {
            // Skipping the setter when DlUser was absent keeps whatever default the
            // DoorFunctionBean has, instead of overwriting it with null.
            functionBean.setUserManager(this.dlUserBean);
        }
        //临时密码
        if (this.tmpPwdRange != null) {
            functionBean.setTmpPwdRange(this.tmpPwdRange);
        }
        //升级
        functionBean.setUpgrade(this.upgrade);
        //远程开门
        functionBean.setRemoteLock(this.remoteLock);
        //临时密码
        functionBean.setTempPwd(this.tempPwd);
        return functionBean;
    }

    /**
     * Per-setting flags filled from the DlSet object, each from the key named in its annotation;
     * LockBody fills lockBodyChoose and Language fills languageSet, so renaming those fields does
     * not change the JSON keys.
     */
    public static class DlSetBean {
        @JSONField(name = "AutoLock")
        private boolean AutoLock;
        @JSONField(name = "DeployDefense")
        private boolean DeployDefense;
        @JSONField(name = "HumanSensor")
        private boolean HumanSensor;
        @JSONField(name = "MotorTorque")
        private boolean MotorTorque;
        @JSONField(name = "PirConfig")
        private boolean PirConfig;
        @JSONField(name = "FaceAlarmTone")
        private boolean FaceAlarmTone;
        @JSONField(name = "NormalOpenMode")
        private boolean NormalOpenMode;
        @JSONField(name = "UnlockDirection")
        private boolean UnlockDirection;
        @JSONField(name = "UnlockMode")
        private boolean UnlockMode;
        @JSONField(name = "VolumeControl")
        private boolean VolumeControl;
        @JSONField(name = "LockBackTime")
        private boolean lockBackTime;
        @JSONField(name = "LockBody")
        private boolean lockBodyChoose;
        @JSONField(name = "DoorLockReset")
        private boolean doorLockReset;
        @JSONField(name = "Language")
        private boolean languageSet;
        @JSONField(name = "ReverseTime")
        private boolean reverseTime;
        //门锁类型（   是否支持指纹  是否支持斜舌）
        private boolean supportFinger;
        /**
         * This field and the others after it carry no JSONField name, and neither
         * parseToDoorFunctionBean nor either show check reads them, so they affect nothing in this
         * file.
         */
        private boolean supportDeadbolt;
        private boolean supportOpenDirectionSelfCheck;
        //是否是新门锁能力集
        private boolean isNewDoorLockAbility;
        //是否按星期启动常开模式
        private boolean normalOpenModeDate;
        //一键布防
        private boolean oneKeyDefense;

        public boolean isAutoLock() {
            return AutoLock;
        }

        public void setAutoLock(boolean autoLock) {
            AutoLock = autoLock;
        }

        public boolean isDeployDefense() {
            return DeployDefense;
        }

        public void setDeployDefense(boolean deployDefense) {
            DeployDefense = deployDefense;
        }

        public boolean isHumanSensor() {
            return HumanSensor;
        }

        public void setHumanSensor(boolean humanSensor) {
            HumanSensor = humanSensor;
        }

        public boolean isMotorTorque() {
            return MotorTorque;
        }

        public void setMotorTorque(boolean motorTorque) {
            MotorTorque = motorTorque;
        }

        public boolean isPirConfig() {
            return PirConfig;
        }

        public void setPirConfig(boolean pirConfig) {
            PirConfig = pirConfig;
        }

        public boolean isNormalOpenMode() {
            return NormalOpenMode;
        }

        public void setNormalOpenMode(boolean normalOpenMode) {
            NormalOpenMode = normalOpenMode;
        }

        public boolean isUnlockDirection() {
            return UnlockDirection;
        }

        public void setUnlockDirection(boolean unlockDirection) {
            UnlockDirection = unlockDirection;
        }

        public boolean isUnlockMode() {
            return UnlockMode;
        }

        public void setUnlockMode(boolean unlockMode) {
            UnlockMode = unlockMode;
        }

        public boolean isVolumeControl() {
            return VolumeControl;
        }

        public void setVolumeControl(boolean volumeControl) {
            VolumeControl = volumeControl;
        }

        public boolean isFaceAlarmTone() {
            return FaceAlarmTone;
        }

        public void setFaceAlarmTone(boolean faceAlarmTone) {
            FaceAlarmTone = faceAlarmTone;
        }

        public boolean isSupportFinger() {
            return supportFinger;
        }

        public void setSupportFinger(boolean supportFinger) {
            this.supportFinger = supportFinger;
        }

        public boolean isSupportDeadbolt() {
            return supportDeadbolt;
        }

        public void setSupportDeadbolt(boolean supportDeadbolt) {
            this.supportDeadbolt = supportDeadbolt;
        }

        public boolean isSupportOpenDirectionSelfCheck() {
            return supportOpenDirectionSelfCheck;
        }

        public void setSupportOpenDirectionSelfCheck(boolean supportOpenDirectionSelfCheck) {
            this.supportOpenDirectionSelfCheck = supportOpenDirectionSelfCheck;
        }

        public boolean isLockBackTime() {
            return lockBackTime;
        }

        public void setLockBackTime(boolean lockBackTime) {
            this.lockBackTime = lockBackTime;
        }

        public boolean isLockBodyChoose() {
            return lockBodyChoose;
        }

        public void setLockBodyChoose(boolean lockBodyChoose) {
            this.lockBodyChoose = lockBodyChoose;
        }

        public boolean isDoorLockReset() {
            return doorLockReset;
        }

        public void setDoorLockReset(boolean doorLockReset) {
            this.doorLockReset = doorLockReset;
        }

        public boolean isLanguageSet() {
            return languageSet;
        }

        public void setLanguageSet(boolean languageSet) {
            this.languageSet = languageSet;
        }

        public boolean isReverseTime() {
            return reverseTime;
        }

        public void setReverseTime(boolean reverseTime) {
            this.reverseTime = reverseTime;
        }

        public boolean isNewDoorLockAbility() {
            return isNewDoorLockAbility;
        }

        public void setNewDoorLockAbility(boolean newDoorLockAbility) {
            isNewDoorLockAbility = newDoorLockAbility;
        }

        public boolean isNormalOpenModeDate() {
            return normalOpenModeDate;
        }

        public void setNormalOpenModeDate(boolean normalOpenModeDate) {
            this.normalOpenModeDate = normalOpenModeDate;
        }

        public boolean isOneKeyDefense() {
            return oneKeyDefense;
        }

        public void setOneKeyDefense(boolean oneKeyDefense) {
            this.oneKeyDefense = oneKeyDefense;
        }

        /**
         * 是否显示门锁设置
         *
         * @return 是否显示门锁设置
         */
        public boolean isShowDoorLockSettings() {
            // Returns true if any install-setting flag is set or any of nine further flags is set.
            // lockBackTime, lockBodyChoose, reverseTime and the unannotated fields play no part.
            // For example, with only MotorTorque true, isShowInstallSettings returns true and so
            // does this method; with only ReverseTime true, both return false.
            return isShowInstallSettings() || isUnlockMode() || isDeployDefense() || isFaceAlarmTone()
                    || isVolumeControl() || isHumanSensor() || isAutoLock() || isPirConfig()||isDoorLockReset()||isLanguageSet();
        }

        /**
         * 是否显示安装设置
         *
         * @return 是否显示安装设置
         */
        public boolean isShowInstallSettings() {
            // Only unlockDirection, motorTorque and normalOpenMode decide this; a DlSet with just
            // LockBackTime or LockBody set returns false here, even though both are install-group
            // flags in the conversion.
            return isUnlockDirection() || isMotorTorque() || isNormalOpenMode();
        }
    }

    /**
     * User capabilities from the DlUser object: RtFaceNum is kept as an integer and TypeMsk as the
     * raw string, with no parsing of the mask.
     */
    public static class DlUserBean {
        @JSONField(name = "RtFaceNum")
        private int RtFaceNum;
        @JSONField(name = "TypeMsk")
        private String TypeMsk;

        public int getRtFaceNum() {
            return RtFaceNum;
        }

        public void setRtFaceNum(int rtFaceNum) {
            RtFaceNum = rtFaceNum;
        }

        public String getTypeMsk() {
            return TypeMsk;
        }

        public void setTypeMsk(String typeMsk) {
            TypeMsk = typeMsk;
        }

        public boolean isShowUserManager() {
            // User management is shown whenever a TypeMsk value was received at all; the string's
            // contents are not inspected and RtFaceNum has no effect, so a payload without TypeMsk
            // hides it even if RtFaceNum is non-zero.
            return getTypeMsk() != null;
        }
    }
}
