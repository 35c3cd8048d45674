// Stand-in for React Native's WritableArray (the host program's API).
package com.facebook.react.bridge;

public interface WritableArray extends ReadableArray {
    void pushMap(ReadableMap map);

    void pushArray(ReadableArray array);

    void pushString(String value);

    void pushInt(int value);

    void pushDouble(double value);

    void pushBoolean(boolean value);

    void pushNull();
}
