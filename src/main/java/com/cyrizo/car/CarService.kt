/*
 * Serves as the Car App Library entry service, and every session the host opens gets a fresh
 * CarSession. A debuggable build accepts any host, while other builds accept only the hosts in the
 * hosts_allowlist_sample array resource.
 */
package com.cyrizo.car

import android.content.pm.ApplicationInfo
import android.util.Log

import androidx.car.app.CarAppService
import androidx.car.app.Session
import androidx.car.app.validation.HostValidator

class CarService : CarAppService() {

    override fun onCreate() {
        super.onCreate()
    }

    override fun onCreateSession(): Session {
        Log.i("CarService", "✅ onCreateSession() called")
        return CarSession()
    }

    override fun createHostValidator(): HostValidator {
        return if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            HostValidator.ALLOW_ALL_HOSTS_VALIDATOR
        } else {
            HostValidator.Builder(applicationContext)
                .addAllowedHosts(androidx.car.app.R.array.hosts_allowlist_sample)
                .build()
        }
    }
}
