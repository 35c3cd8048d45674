// Stand-in for the XM FunSDK's (native vendor SDK) result callback: every reply to a request made
// with a handle from FunSDK.GetId/RegUser arrives here.
package com.lib;

import android.os.Message;

public interface IFunSDKResult {
    int OnFunSDKResult(Message msg, MsgContent ex);
}
