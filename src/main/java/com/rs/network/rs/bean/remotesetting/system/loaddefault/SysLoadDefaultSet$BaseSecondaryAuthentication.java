/*
 * Carries a cipher string and a seq number for load-default secondary authentication, mapped by
 * Gson to the JSON keys cipher and seq.
 */
package com.rs.network.rs.bean.remotesetting.system.loaddefault;

import com.google.gson.annotations.SerializedName;

public class SysLoadDefaultSet$BaseSecondaryAuthentication {

    /**
     * Gson sets only the keys it finds, so an absent cipher stays null.
     */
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
