/*
 * Holds a reason string and two tri-state Boolean flags, read from the JSON keys reason,
 * sup_ftp_auto_upgrade and ftp_ipc_new_ver, with plain getters and setters.
 */
package com.rs.network.rs.bean.remotesetting.network.ftp;

import com.google.gson.annotations.SerializedName;

public class FtpResponseBean$ChannelInfo {

    @SerializedName("reason")
    private String reason;

    @SerializedName("sup_ftp_auto_upgrade")
    private Boolean ftpAutoUpgrade;

    @SerializedName("ftp_ipc_new_ver")
    private Boolean ftpIpcNewVersion;

    public String getReason() {
        return reason;
    }

    /**
     * Returns the boxed value, so null means the key was absent; unboxing it straight into a
     * boolean would throw NullPointerException.
     */
    public Boolean isFtpAutoUpgrade() {
        return ftpAutoUpgrade;
    }

    public Boolean isFtpIpcNewVersion() {
        return ftpIpcNewVersion;
    }

    public void setFtpAutoUpgrade(Boolean ftpAutoUpgrade) {
        this.ftpAutoUpgrade = ftpAutoUpgrade;
    }

    public void setFtpIpcNewVersion(Boolean ftpIpcNewVersion) {
        this.ftpIpcNewVersion = ftpIpcNewVersion;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
