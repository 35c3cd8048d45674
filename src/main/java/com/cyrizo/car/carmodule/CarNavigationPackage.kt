/*
 * Gives React Native a new CarNavigationModule on each call, created with the supplied application
 * context, and declares no view managers.
 */
package com.cyrizo.car.carmodule

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Package to register CarNavigationModule
 */
class CarNavigationPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return listOf(CarNavigationModule(reactContext))
    }

    /**
     * An empty list means this package contributes no native UI components to JavaScript.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return emptyList()
    }
}
