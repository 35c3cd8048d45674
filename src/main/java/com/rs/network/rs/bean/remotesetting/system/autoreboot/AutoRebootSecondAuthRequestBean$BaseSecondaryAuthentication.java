/*
 * Holds the cipher and seq pair used for secondary authentication on the auto-reboot request,
 * bound by Gson to JSON keys of the same names.
 */
package com.rs.network.rs.bean.remotesetting.system.autoreboot;

import com.google.gson.annotations.SerializedName;

public class AutoRebootSecondAuthRequestBean$BaseSecondaryAuthentication {

    @SerializedName("cipher")
    private String cipher;
    /**
     * Boxed Integer, so a missing seq key leaves null rather than zero.
     */
    @SerializedName("seq")
    private Integer seq;

    public String getCipher() {
        return cipher;
    }


    public Integer getSeq() {
        return seq;
    }


    public void setCipher(String cipher) {
        this.cipher = cipher;
    }


    public void setSeq(Integer seq) {
        this.seq = seq;
    }

}
