// Stand-in for React Native's NativeModule (the host program's API).
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
