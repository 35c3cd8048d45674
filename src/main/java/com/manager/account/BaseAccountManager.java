/*
 * Gives account managers a shared listener type for reporting success, failure and the raw SDK
 * reply.
 */
package com.manager.account;

import android.os.Message;

import com.lib.MsgContent;
import com.manager.base.BaseManager;

/**
 * What account managers report to their callers.
 */
public abstract class BaseAccountManager extends BaseManager {

    public interface OnAccountManagerListener {
        void onSuccess(int msgId);

        void onFailed(int msgId, int errorId);

        void onFunSDKResult(Message message, MsgContent msgContent);
    }
}
