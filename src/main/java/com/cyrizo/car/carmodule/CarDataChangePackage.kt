/*
 * Exposes CarDataChangeModule to React Native by returning it as this package's only native
 * module, built on the given React context.
 */
package com.cyrizo.car.carmodule

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class CarDataChangePackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return listOf(CarDataChangeModule(reactContext))
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        // An empty list means this package adds no custom views.
        return emptyList()
    }
}
