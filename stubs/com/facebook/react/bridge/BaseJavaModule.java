// Stand-in for React Native's BaseJavaModule (the host program's API).
package com.facebook.react.bridge;

import java.util.Map;

public abstract class BaseJavaModule implements NativeModule {
    public Map<String, Object> getConstants() {
        return null;
    }

    /** Called by the host when the module is torn down. */
    public void invalidate() {
    }
}
