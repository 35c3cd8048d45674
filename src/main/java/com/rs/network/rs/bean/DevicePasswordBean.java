/*
 * Holds an enabled flag, a plain password and an authInfo object of type BaseXPublicEnc. It also
 * nests a cipher-and-seq pair. Of the outer fields, only authInfo can be read back.
 */
package com.rs.network.rs.bean;

import com.google.gson.annotations.SerializedName;

import com.caltazo.module.rs.BaseXPublicEnc;

public class DevicePasswordBean {
    private Boolean enabled ;
    private String password ;
    private BaseXPublicEnc authInfo ;

    /**
     * The accessor name differs from the field, but under Gson's default naming the JSON key is
     * still authInfo.
     */
    public BaseXPublicEnc getBaseEncPassword() {
        return authInfo;
    }

    public void setBaseEncPassword(BaseXPublicEnc authInfo) {
        this.authInfo = authInfo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }


    public static class BaseSecondaryAuthentication{
        // 二次认证 获取序列号 使用
        @SerializedName("cipher")
        private String  cipher ;
        @SerializedName("seq")
        private Integer seq ;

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

}
