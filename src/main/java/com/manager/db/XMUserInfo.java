/*
 * Account profile bean that fastjson maps to and from JSON. The annotations rename the fields to
 * the wire keys id, username, phone, mail, company and authorizes, and leave sex out of serialized
 * output. The nested OtherInfo holds the two boolean flags read from the authorizes object.
 */
package com.manager.db;

import com.alibaba.fastjson.annotation.JSONField;

public class XMUserInfo {
    /**
     * serialize=false only stops sex from being written; it can still be read when JSON is parsed.
     */
    @JSONField(serialize = false)
    private int sex;
    @JSONField(name = "id")
    private String userId;
    @JSONField(name = "username")
    private String userName;
    @JSONField(name = "phone")
    private String phoneNo;
    @JSONField(name = "mail")
    private String email;
    @JSONField(name = "company")
    private String company;
    @JSONField(name = "authorizes")
    private OtherInfo otherInfo;

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSex() {
        return sex;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
    
    public String getUserName() {
        return userName;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }
    
    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompany() {
        return company;
    }

    public void setOtherInfo(OtherInfo otherInfo) {
        this.otherInfo = otherInfo;
    }

    public OtherInfo getOtherInfo() {
        return otherInfo;
    }

    /**
     * Declared static so fastjson can create it without an outer instance. A flag missing from the
     * JSON stays false.
     */
    public static class OtherInfo {
        private boolean wxpms;
        private boolean wxbind;

        public void setWxpms(boolean wxpms){
            this.wxpms = wxpms;
        }

        public boolean isWxpms() {
            return wxpms;
        }

        public void setWxbind(boolean wxbind){
            this.wxbind = wxbind;
        }

        public boolean isWxbind() {
            return wxbind;
        }
    }
}
