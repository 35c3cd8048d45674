// Stand-in for Tencent's MMKV (its artifact is an AAR with native code): the callback for a store
// changed by another writer.
package com.tencent.mmkv;

public interface MMKVContentChangeNotification {
    void onContentChangedByOuterProcess(String mmapID);
}
