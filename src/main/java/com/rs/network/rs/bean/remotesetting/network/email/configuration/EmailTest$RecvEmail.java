/*
 * Mutable Gson holder for the same three recipient keys, recvemail_1 to recvemail_3. Unlike
 * EmailParameter$RecvEmail, it is not Serializable and keeps Object's identity-based equals and
 * hashCode, so two instances with identical addresses still compare unequal.
 */
package com.rs.network.rs.bean.remotesetting.network.email.configuration;

import com.google.gson.annotations.SerializedName;

public class EmailTest$RecvEmail {

    @SerializedName("recvemail_1")
    private String recvEmail1;

    @SerializedName("recvemail_2")
    private String recvEmail2;

    @SerializedName("recvemail_3")
    private String recvEmail3;

    public EmailTest$RecvEmail() {
    }

    public String getRecvEmail1() {
        return recvEmail1;
    }

    public String getRecvEmail2() {
        return recvEmail2;
    }

    public String getRecvEmail3() {
        return recvEmail3;
    }

    public void setRecvEmail1(String recvEmail1) {
        this.recvEmail1 = recvEmail1;
    }

    public void setRecvEmail2(String recvEmail2) {
        this.recvEmail2 = recvEmail2;
    }

    public void setRecvEmail3(String recvEmail3) {
        this.recvEmail3 = recvEmail3;
    }

}
