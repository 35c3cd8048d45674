// Stand-in for React Native's ReactApplication (the host program's API).
package com.facebook.react

interface ReactApplication {
    val reactNativeHost: ReactNativeHost
    val reactHost: ReactHost?
}
