/*
 * Registers with React Native a single WiFiScannerModule, built from the given application
 * context, and supplies no view managers.
 */
package com.cyrizo.wifi

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class WiFiScannerPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        // Each call builds a fresh module instance around the context it receives.
        return listOf(
            WiFiScannerModule(reactContext)
        )
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        // Empty because this package contributes no native UI components.
        return emptyList()
    }
}
