package com.manager.device.config;

/**
 * What follows a request refused for a wrong device password.
 */
public class PwdErrorManager {

    /** Told to send the refused request (msgId) again once the password has been changed. */
    public interface OnRepeatSendMsgListener {
        void onSendMsg(int msgId);
    }
}
