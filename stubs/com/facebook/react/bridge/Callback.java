// Stand-in for React Native's Callback (the host program's API): the JS side implements it.
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
