package com.lib.sdk.bean;

import Z2.FieldName;

public class GetSafetyAbility {
    private int mQuestion;
    private int mVerifyQRCode;
    /**
     * Starts at -1, while the other two start at 0, so -1 means SetResetUser was never set.
     */
    private int mSetResetUser = -1;

    @FieldName(name = "Question")
    public int getQuestion() {
        return mQuestion;
    }

    @FieldName(name = "Question")
    public void setQuestion(int question) {
        this.mQuestion = question;
    }

    @FieldName(name = "SetResetUser")
    public int getSetResetUser() {
        return mSetResetUser;
    }

    @FieldName(name = "SetResetUser")
    public void setSetResetUser(int setResetUser) {
        this.mSetResetUser = setResetUser;
    }

    @FieldName(name = "VerifyQRCode")
    public int getVerifyQRCode() {
        return mVerifyQRCode;
    }

    @FieldName(name = "VerifyQRCode")
    public void setVerifyQRCode(int verifyQRCode) {
        this.mVerifyQRCode = verifyQRCode;
    }
}
