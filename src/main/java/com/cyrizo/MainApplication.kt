/*
 * Configures the app-wide React Native host. Its package list is the autolinked packages plus five
 * added by hand. The JS bundle path comes from CodePush, Hermes is on, the new architecture is off
 * and developer support is off. The reactHost getter wraps this same reactNativeHost. onCreate
 * loads native libraries first and then initializes FunSupport.
 */
package com.cyrizo

import android.app.Application

import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactHost
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.react.soloader.OpenSourceMergedSoMapping
import com.facebook.soloader.SoLoader
import com.cyrizo.caltazo.MyAppPackage
import com.cyrizo.car.carmodule.CarDataChangePackage
import com.cyrizo.car.carmodule.CarNavigationPackage
import com.cyrizo.homegeofence.HomeGeofencePackage
import com.cyrizo.wifi.WiFiScannerPackage
import com.microsoft.codepush.react.CodePush
import com.evneBex.funsdk.support.FunSupport

class MainApplication : Application(), ReactApplication {

  override val reactNativeHost: ReactNativeHost =
      object : DefaultReactNativeHost(this) {
        override fun getPackages(): List<ReactPackage> =
            PackageList(this).packages.apply {
              // Packages that cannot be autolinked yet can be added manually here, for example:
              add(MyAppPackage())
              add(CarDataChangePackage())
              add(CarNavigationPackage())
              add(HomeGeofencePackage())
              add(WiFiScannerPackage())
            }

        override fun getJSMainModuleName(): String = "index"

    // The bundle path is taken from CodePush instead of the default packaged asset, so an update
    // downloaded through CodePush can replace the shipped JS.
    override fun getJSBundleFile(): String = 
      CodePush.getJSBundleFile()

        override fun getUseDeveloperSupport(): Boolean = false

        override val isNewArchEnabled: Boolean = false
        override val isHermesEnabled: Boolean = true
      }

  override val reactHost: ReactHost
    get() = DefaultReactHost.getDefaultReactHost(applicationContext, reactNativeHost)

  override fun onCreate() {
    super.onCreate()
    // SoLoader must be initialized before any native React Native library, such as Hermes, is
    // loaded, so it runs right after super.onCreate and before FunSupport.
    SoLoader.init(this, OpenSourceMergedSoMapping)
    FunSupport.getInstance().init(this)
  }
}
