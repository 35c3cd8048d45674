/*
 * Serializable Gson bean holding three recipient address strings under the keys recvemail_1 to
 * recvemail_3. It provides value-based equals and hashCode over all three fields and a readable
 * toString, so two instances can be compared to tell whether any address differs.
 */
package com.rs.network.rs.bean.remotesetting.network.email.configuration;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class EmailParameter$RecvEmail implements Serializable {

    @SerializedName("recvemail_1")
    private String recvEmail1;

    @SerializedName("recvemail_2")
    private String recvEmail2;

    @SerializedName("recvemail_3")
    private String recvEmail3;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass, unlike instanceof, treats a subclass instance as unequal even when
        // it holds the same addresses.
        if (o == null || getClass() != o.getClass()) return false;
        EmailParameter$RecvEmail recvEmail = (EmailParameter$RecvEmail) o;
        // The expression is true only when none of the three checks fails, so it amounts to ANDing
        // them; a null in the same slot on both sides counts as a match.
        return !Objects.equals(recvEmail1, recvEmail.recvEmail1) ||
                !Objects.equals(recvEmail2, recvEmail.recvEmail2) ||
                !Objects.equals(recvEmail3, recvEmail.recvEmail3) ? false : true;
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

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects always share a hash
        // code.
        return Objects.hash(recvEmail1, recvEmail2, recvEmail3);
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

    @Override
    public String toString() {
        // A null address prints as the word null inside quotes, for example recvEmail2='null'.
        return "RecvEmail{" +
                "recvEmail1='" + recvEmail1 + '\'' +
                ", recvEmail2='" + recvEmail2 + '\'' +
                ", recvEmail3='" + recvEmail3 + '\'' +
                '}';
    }
}
