/*
 * Gson bean holding a "cipher" string and an Integer "seq"; both are boxed, so they stay null
 * until set, and by default Gson leaves null fields out of the JSON it writes.
 */
package com.rs.network.rs.bean.remotesetting.device.disk;

import com.google.gson.annotations.SerializedName;

public class DiskFormatRequestBean$BaseSecondaryAuthentication {
    @SerializedName("cipher")
    private String cipher;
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
