/*
 * Registers HomeGeofenceModule with React Native, building one new instance bound to the supplied
 * context on each createNativeModules call.
 */
package com.cyrizo.homegeofence

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class HomeGeofencePackage : ReactPackage {
  override fun createNativeModules(
    reactContext: ReactApplicationContext
  ): MutableList<NativeModule> {
    return mutableListOf(HomeGeofenceModule(reactContext))
  }

  override fun createViewManagers(
    reactContext: ReactApplicationContext
  ): MutableList<ViewManager<*, *>> {
    // An empty list means the package adds no native UI views.
    return mutableListOf()
  }
}
