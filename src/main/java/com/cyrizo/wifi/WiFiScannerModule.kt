/*
 * Exposes Wi-Fi scanning and Wi-Fi state to React Native under the name "WiFiScanner".
 * scanWiFiNetworks registers a one-shot broadcast receiver, calls startScan and settles the JS
 * promise when the results broadcast arrives. getAvailableWiFiNetworks returns whatever results
 * the system already holds, without scanning. Both run results through the same pipeline:
 * frequency and hidden-network filtering, de-duplication, then conversion to maps with derived
 * band, security and signal labels. The fields isScanning, scanReceiver and pendingScanPromise are
 * shared across calls. They hold the single in-flight scan, which cancelScan can abort.
 */
package com.cyrizo.wifi

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Build
import androidx.core.app.ActivityCompat
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableArray

class WiFiScannerModule(private val reactContext: ReactApplicationContext) :
        ReactContextBaseJavaModule(reactContext) {

    private val wifiManager =
            reactContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    /**
     * This holds the receiver for the current scan only. cleanupReceiver unregisters it and sets
     * it back to null.
     */
    private var scanReceiver: BroadcastReceiver? = null
    /**
     * This is true from a successful registerReceiver until the scan finishes, fails or is
     * cancelled. While it is true, a second scanWiFiNetworks call is rejected with
     * ALREADY_SCANNING.
     */
    private var isScanning = false
    /**
     * This is the promise that cancelScan rejects. The scan receiver itself settles the promise it
     * captured when it was created.
     */
    private var pendingScanPromise: Promise? = null

    override fun getName(): String {
        return "WiFiScanner"
    }

    @ReactMethod
    fun scanWiFiNetworks(options: ReadableMap?, promise: Promise) {
        try {
            // Check if scan is already in progress
            if (isScanning) {
                promise.reject("ALREADY_SCANNING", "WiFi scan is already in progress")
                return
            }

            // Clean up any existing receiver
            cleanupReceiver()

            if (!hasLocationPermission()) {
                promise.reject(
                        "PERMISSION_DENIED",
                        "Location permission is required for WiFi scanning"
                )
                return
            }

            // A frequency of "2.4GHz" or "5GHz" narrows the results. Any other string, or a
            // missing key, keeps every band.
            val frequencyFilter =
                    if (options?.hasKey("frequency") == true) {
                        options.getString("frequency")
                    } else null

            val includeHidden =
                    if (options?.hasKey("includeHidden") == true) {
                        options.getBoolean("includeHidden")
                    } else false

            // Check if WiFi is enabled
            if (!wifiManager.isWifiEnabled) {
                promise.reject("WIFI_DISABLED", "WiFi is disabled")
                return
            }

            // Create new receiver
            scanReceiver =
                    object : BroadcastReceiver() {
                        // Any broadcast whose action is not SCAN_RESULTS_AVAILABLE_ACTION is
                        // ignored, and the receiver stays registered.
                        override fun onReceive(context: Context?, intent: Intent?) {
                            try {
                                if (intent?.action == WifiManager.SCAN_RESULTS_AVAILABLE_ACTION) {
                                    // If the extra is false, the system reported no fresh results.
                                    // The promise is rejected rather than filled with stale data.
                                    val success =
                                            intent.getBooleanExtra(
                                                    WifiManager.EXTRA_RESULTS_UPDATED,
                                                    false
                                            )

                                    // Clean up immediately
                                    cleanupReceiver()
                                    // The receiver is unregistered and the flag cleared before the
                                    // results are read. A new scan can then start even if reading
                                    // or converting the results throws.
                                    isScanning = false

                                    if (success) {
                                        val scanResults = wifiManager.scanResults
                                        if (scanResults != null) {
                                            val filteredResults =
                                                    filterWiFiResults(
                                                            scanResults,
                                                            frequencyFilter,
                                                            includeHidden
                                                    )
                                            val result =
                                                    convertScanResultsToArray(filteredResults)
                                            promise.resolve(result)
                                        } else {
                                            promise.reject(
                                                    "SCAN_FAILED",
                                                    "No scan results available"
                                            )
                                        }
                                    } else {
                                        promise.reject("SCAN_FAILED", "WiFi scan failed")
                                    }
                                }
                            } catch (e: Exception) {
                                cleanupReceiver()
                                isScanning = false
                                promise.reject("RECEIVER_ERROR", "Error in scan receiver: ${e.message}")
                            }
                        }
                    }

            // Register receiver
            val filter = IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
            // isScanning and pendingScanPromise are set only after registration succeeds. A failed
            // registration leaves the module free to scan again.
            try {
                reactContext.registerReceiver(scanReceiver, filter)
                isScanning = true
                pendingScanPromise = promise
            } catch (e: Exception) {
                promise.reject("REGISTER_FAILED", "Failed to register scan receiver: ${e.message}")
                return
            }

            // Trigger scan
            val success = wifiManager.startScan()
            // If startScan returns false, no results broadcast is expected for this call. The
            // receiver is removed at once so the promise is not left pending.
            if (!success) {
                cleanupReceiver()
                isScanning = false
                promise.reject("SCAN_START_FAILED", "Failed to start WiFi scan")
            }

        } catch (e: Exception) {
            // This catch also covers failures in the option reads and the Wi-Fi check. The
            // receiver is cleared the same way as on the other failure paths.
            cleanupReceiver()
            isScanning = false
            promise.reject("SCAN_ERROR", "Error during WiFi scan: ${e.message}")
        }
    }

    /**
     * This method does not start a scan or touch isScanning. It can run while scanWiFiNetworks is
     * in flight, and it returns the system's last cached results. It checks permission before
     * Wi-Fi state, which is the reverse of scanWiFiNetworks.
     */
    @ReactMethod
    fun getAvailableWiFiNetworks(options: ReadableMap?, promise: Promise) {
        try {
            if (!hasLocationPermission()) {
                promise.reject(
                        "PERMISSION_DENIED",
                        "Location permission is required for WiFi scanning"
                )
                return
            }

            if (!wifiManager.isWifiEnabled) {
                promise.reject("WIFI_DISABLED", "WiFi is disabled")
                return
            }

            val frequencyFilter =
                    if (options?.hasKey("frequency") == true) {
                        options.getString("frequency")
                    } else null

            val includeHidden =
                    if (options?.hasKey("includeHidden") == true) {
                        options.getBoolean("includeHidden")
                    } else false

            val scanResults = wifiManager.scanResults
            val filteredResults = filterWiFiResults(scanResults, frequencyFilter, includeHidden)
            val result = convertScanResultsToArray(filteredResults)
            promise.resolve(result)
        } catch (e: Exception) {
            promise.reject("GET_WIFI_ERROR", "Error getting WiFi networks: ${e.message}")
        }
    }

    @ReactMethod
    fun isWiFiEnabled(promise: Promise) {
        try {
            promise.resolve(wifiManager.isWifiEnabled)
        } catch (e: Exception) {
            promise.reject("WIFI_CHECK_ERROR", "Error checking WiFi status: ${e.message}")
        }
    }

    /**
     * This resolves true only if a scan was in progress and was cancelled. It resolves false when
     * there was nothing to cancel.
     */
    @ReactMethod
    fun cancelScan(promise: Promise) {
        try {
            // The receiver is removed and the pending promise from scanWiFiNetworks is rejected.
            if (isScanning) {
                cleanupReceiver()
                isScanning = false
                pendingScanPromise?.reject("SCAN_CANCELLED", "WiFi scan was cancelled")
                pendingScanPromise = null
                promise.resolve(true)
            } else {
                promise.resolve(false)
            }
        } catch (e: Exception) {
            promise.reject("CANCEL_ERROR", "Error cancelling scan: ${e.message}")
        }
    }

    /**
     * Every success path resolves a map with isEnabled and message, plus an action of
     * SETTINGS_OPENED or ENABLED_PROGRAMMATICALLY. The Settings branches resolve at once with
     * isEnabled false and do not wait for the user.
     */
    @ReactMethod
    fun enableWiFi(promise: Promise) {
        try {
            // Check if WiFi is already enabled
            if (wifiManager.isWifiEnabled) {
                val result = Arguments.createMap()
                result.putBoolean("isEnabled", true)
                result.putString("message", "WiFi is already enabled")
                promise.resolve(result)
                return
            }

            // For Android 10+ (API 29), we need to use ACTION_WIFI_SETTINGS
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // NEW_TASK is required because the activity is started from the application
                // context, not from an Activity.
                val intent = Intent(android.provider.Settings.ACTION_WIFI_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                reactContext.startActivity(intent)

                // Return a pending result since we can't control the enable action
                val result = Arguments.createMap()
                result.putBoolean("isEnabled", false)
                result.putString("message", "Please enable WiFi in Settings")
                result.putString("action", "SETTINGS_OPENED")
                promise.resolve(result)
            } else {
                // For older versions, try to enable WiFi programmatically
                val success = wifiManager.setWifiEnabled(true)
                val result = Arguments.createMap()

                // When setWifiEnabled returns false, the method falls back to opening Wi-Fi
                // settings. It resolves the same map shape as the Android 10+ branch.
                if (success) {
                    result.putBoolean("isEnabled", true)
                    result.putString("message", "WiFi enabled successfully")
                    result.putString("action", "ENABLED_PROGRAMMATICALLY")
                    promise.resolve(result)
                } else {
                    // If programmatic enable fails, open settings
                    val intent =
                            Intent(android.provider.Settings.ACTION_WIFI_SETTINGS).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                    reactContext.startActivity(intent)

                    result.putBoolean("isEnabled", false)
                    result.putString(
                            "message",
                            "Could not enable WiFi automatically. Please enable in Settings"
                    )
                    result.putString("action", "SETTINGS_OPENED")
                    promise.resolve(result)
                }
            }
        } catch (e: Exception) {
            promise.reject("REQUEST_WIFI_ERROR", "Error requesting WiFi enable: ${e.message}")
        }
    }

    /**
     * Either fine or coarse location is enough to pass. Both the scan and the cached-results call
     * reject with PERMISSION_DENIED when neither is granted.
     */
    private fun hasLocationPermission(): Boolean {
        return ActivityCompat.checkSelfPermission(
                reactContext,
                Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(
                        reactContext,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Helper function to safely unregister the scan receiver
     */
    private fun cleanupReceiver() {
        // An unregister failure is swallowed, and the finally block still clears the field.
        // Calling this twice, or with no receiver, does nothing harmful.
        try {
            scanReceiver?.let {
                reactContext.unregisterReceiver(it)
            }
        } catch (e: Exception) {
            // Receiver already unregistered or never registered
        } finally {
            scanReceiver = null
        }
    }

    /**
     * Results that fail the frequency or hidden check are removed first. Duplicates are then
     * collapsed on the "SSID_BSSID" key, and the first occurrence in scan order is kept.
     */
    private fun filterWiFiResults(
            scanResults: List<ScanResult>,
            frequencyFilter: String?,
            includeHidden: Boolean
    ): List<ScanResult> {
        return scanResults
                .filter { scanResult ->
                    try {
                        val ssid = scanResult.SSID ?: ""
                        val frequency = scanResult.frequency

                        // Filter by frequency
                        val frequencyMatch =
                                when (frequencyFilter) {
                                    "2.4GHz" -> is24GHz(frequency)
                                    "5GHz" -> is5GHz(frequency)
                                    else -> true
                                }

                        // Filter by hidden networks
                        val hiddenMatch = includeHidden || ssid.isNotEmpty()

                        // A network counts as hidden when its SSID is empty. Such networks are
                        // kept only when includeHidden is true.
                        frequencyMatch && hiddenMatch
                    } catch (e: Exception) {
                        // A result that throws while being checked is dropped instead of failing
                        // the whole list.
                        false
                    }
                }
                .distinctBy { "${it.SSID ?: ""}_${it.BSSID ?: ""}" }
    }

    /**
     * Frequencies are in MHz, and both ends are inclusive. For example, 2412 is "2.4GHz" and 5180
     * is "5GHz". Anything outside both ranges matches neither band filter and is labelled
     * "Unknown" by getFrequencyBand.
     */
    private fun is24GHz(frequency: Int): Boolean {
        return frequency in 2400..2500
    }

    private fun is5GHz(frequency: Int): Boolean {
        return frequency in 5000..6000
    }

    private fun getFrequencyBand(frequency: Int): String {
        return when {
            is24GHz(frequency) -> "2.4GHz"
            is5GHz(frequency) -> "5GHz"
            else -> "Unknown"
        }
    }

    /**
     * The checks run from the most specific substring to the least, because "WPA" also matches
     * "WPA2" and "WPA3". For example, "[WPA2-PSK-CCMP][ESS]" gives "WPA2". A string with no match,
     * including an empty one, gives "Open".
     */
    private fun getSecurityType(capabilities: String): String {
        return when {
            capabilities.contains("WPA3") -> "WPA3"
            capabilities.contains("WPA2") -> "WPA2"
            capabilities.contains("WPA") -> "WPA"
            capabilities.contains("WEP") -> "WEP"
            else -> "Open"
        }
    }

    /**
     * The level is compared top-down against dBm thresholds. For example, -50 is "Excellent", -65
     * is "Fair" and -85 is "Very Weak".
     */
    private fun getSignalStrength(level: Int): String {
        return when {
            level >= -50 -> "Excellent"
            level >= -60 -> "Good"
            level >= -70 -> "Fair"
            level >= -80 -> "Weak"
            else -> "Very Weak"
        }
    }

    /**
     * Each result becomes one map. A result that throws during conversion is skipped, so the array
     * can be shorter than the input.
     */
    private fun convertScanResultsToArray(scanResults: List<ScanResult>): WritableArray {
        val array = Arguments.createArray()

        for (scanResult in scanResults) {
            try {
                val map = Arguments.createMap()

                // Handle potential null values safely
                val ssid = scanResult.SSID ?: ""
                val bssid = scanResult.BSSID ?: ""
                val capabilities = scanResult.capabilities ?: ""

                map.putString("ssid", ssid)
                map.putString("bssid", bssid)
                map.putInt("level", scanResult.level)
                map.putInt("frequency", scanResult.frequency)
                map.putString("frequencyBand", getFrequencyBand(scanResult.frequency))
                map.putString("capabilities", capabilities)
                map.putString("security", getSecurityType(capabilities))
                map.putString("signalStrength", getSignalStrength(scanResult.level))
                // For example, "[ESS]" alone gives false and "[WPA2-PSK][ESS]" gives true. A
                // string without "[ESS]", including an empty one, also gives true.
                map.putBoolean(
                        "isSecured",
                        !capabilities.contains("[ESS]") ||
                                capabilities.contains("WPA") ||
                                capabilities.contains("WEP")
                )
                // The timestamp is passed as a Double because the bridge map has no long setter.
                map.putDouble("timestamp", scanResult.timestamp.toDouble())

                array.pushMap(map)
            } catch (e: Exception) {
                // Skip this scan result if there's an error
            }
        }

        return array
    }
}
