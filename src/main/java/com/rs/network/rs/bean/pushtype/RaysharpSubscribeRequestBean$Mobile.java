/*
 * Keeps the AppID, Language, PushChannel and Token strings as plain getter and setter pairs. With
 * no @SerializedName annotations, Gson's default naming uses the field names themselves as JSON
 * keys, so renaming a field changes the JSON it reads and writes.
 */
package com.rs.network.rs.bean.pushtype;

public class RaysharpSubscribeRequestBean$Mobile {

    private String AppID;
    private String Language;
    private String PushChannel;
    private String Token;

    public String getAppID() {
        return AppID;
    }

    public String getLanguage() {
        return Language;
    }

    public String getPushChannel() {
        return PushChannel;
    }

    public String getToken() {
        return Token;
    }

    public void setAppID(String appID) {
        AppID = appID;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    public void setPushChannel(String pushChannel) {
        PushChannel = pushChannel;
    }

    public void setToken(String token) {
        Token = token;
    }
}
