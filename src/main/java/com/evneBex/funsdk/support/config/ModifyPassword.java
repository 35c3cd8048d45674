/*
 * Sends the password change with its fields at the top level beside Name and SessionID, not under
 * the config name. UserName is always admin.
 */
package com.evneBex.funsdk.support.config;

import org.json.JSONException;

/**
 * Changes the device's admin password: PassWord is the current one, NewPassWord the new one.
 */
public class ModifyPassword extends BaseConfig {
    public static final String CONFIG_NAME = "ModifyPassword";

    public String PassWord = "";
    public String NewPassWord = "";

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }

    @Override
    public String getSendMsg() {
        // Resets mJsonObj to Name and SessionID, so keys from an earlier send or reply do not
        // carry over; the return value is unused.
        super.getSendMsg();
        try {
            mJsonObj.put("UserName", "admin");
            mJsonObj.put("PassWord", PassWord);
            mJsonObj.put("NewPassWord", NewPassWord);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mJsonObj.toString();
    }
}
