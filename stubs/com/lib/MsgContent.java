// Stand-in for the XM FunSDK's (native vendor SDK) reply content: the name, sequence and data
// that come with each result message.
package com.lib;

public class MsgContent {
    public String str;
    public int seq;
    public byte[] pData;

    public MsgContent() {
    }

    public MsgContent(String str, int seq, byte[] pData) {
        this.str = str;
        this.seq = seq;
        this.pData = pData;
    }
}
