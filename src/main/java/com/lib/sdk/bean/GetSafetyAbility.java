/*
 * Holds three int capability values, with the fastjson keys set on the accessors rather than on
 * the private m-prefixed fields.
 */
package com.lib.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class GetSafetyAbility {
    private int mQuestion;
    private int mVerifyQRCode;
    /**
     * Starts at -1 rather than 0, so input without SetResetUser can be told apart from input that
     * sends 0; the other two start at 0.
     */
    private int mSetResetUser = -1;

    @JSONField(name = "Question")
    public int getQuestion() {
        return mQuestion;
    }

    @JSONField(name = "Question")
    public void setQuestion(int question) {
        this.mQuestion = question;
    }

    @JSONField(name = "SetResetUser")
    public int getSetResetUser() {
        return mSetResetUser;
    }

    @JSONField(name = "SetResetUser")
    public void setSetResetUser(int setResetUser) {
        this.mSetResetUser = setResetUser;
    }

    @JSONField(name = "VerifyQRCode")
    public int getVerifyQRCode() {
        return mVerifyQRCode;
    }

    @JSONField(name = "VerifyQRCode")
    public void setVerifyQRCode(int verifyQRCode) {
        this.mVerifyQRCode = verifyQRCode;
    }
}
