/*
 * Tracks whether the device has a network that is both internet-capable and validated, exposing
 * the answer as a StateFlow and calling caller-supplied callbacks when it flips. startMonitoring
 * seeds the flag from the active network, then registers a ConnectivityManager callback filtered
 * on those two capabilities. Every callback event goes through handleNetworkAvailable or
 * handleNetworkLost, which set the flag and call a callback only when the value actually changes.
 * stopMonitoring unregisters the callback and drops both callbacks; if nothing is registered, it
 * only clears them.
 */
package com.cyrizo.car.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NetworkMonitor(context: Context) {

    private val TAG = "NetworkMonitor"
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // StateFlow để theo dõi trạng thái internet usable
    private val _isInternetUsable = MutableStateFlow(false)
    /**
     * Read-only view of _isInternetUsable; it stays false until startMonitoring seeds it.
     */
    val isInternetUsable: StateFlow<Boolean> = _isInternetUsable

    // Biến để lưu callback
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Networks reported by onAvailable and not yet lost. The lost path runs only when this set
     * empties: with Wi-Fi and cellular both present, losing Wi-Fi leaves cellular in the set, so
     * no lost callback fires.
     */
    private val usableNetworks = mutableSetOf<Network>()
    private var onInternetAvailableCallback: (() -> Unit)? = null
    private var onInternetLostCallback: (() -> Unit)? = null

    // Kiểm tra ban đầu xem có internet usable không
    fun checkInternetUsable(): Boolean {
        // Returns false when there is no active network or its capabilities cannot be read.
        val network = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

        // Kiểm tra có internet và có validate thành công không
        val hasInternet = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val hasValidated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

        // Both flags are required: validated means the system confirmed that the network really
        // reaches the internet, not just that it claims to.
        return hasInternet && hasValidated
    }

    // Bắt đầu monitor internet
    fun startMonitoring(
        onInternetAvailable: () -> Unit,
        onInternetLost: () -> Unit
    ) {
        // Stored so that handleNetworkAvailable and handleNetworkLost can call them later from the
        // network callback.
        onInternetAvailableCallback = onInternetAvailable
        onInternetLostCallback = onInternetLost

        // Kiểm tra trạng thái ban đầu
        val initialState = checkInternetUsable()
        // The initial state is written directly rather than through the handle methods, so no
        // callback fires for it; only later transitions call them.
        _isInternetUsable.value = initialState
        Log.d(TAG, "🌐 Trạng thái internet ban đầu: ${if (initialState) "USABLE" else "NOT USABLE"}")

        // Tạo network request với các capabilities cần thiết
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            .build()

        // Tạo callback theo dõi internet
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                // Adding is idempotent for a network already in the set.
                usableNetworks.add(network)
                handleNetworkAvailable()
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                usableNetworks.remove(network)
                if (usableNetworks.isEmpty()) {
                    handleNetworkLost()
                }
            }

            // This path never touches usableNetworks, and each branch can cause a transition on
            // its own.
            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                super.onCapabilitiesChanged(network, networkCapabilities)

                val hasInternet = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                val hasValidated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

                if (hasInternet && hasValidated) {
                    handleNetworkAvailable()
                } else {
                    handleNetworkLost()
                }
            }
        }

        // Đăng ký callback
        usableNetworks.clear()
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback!!)
        Log.d(TAG, "✅ Đã bắt đầu monitor internet")
    }

    private fun handleNetworkAvailable() {
        // Compare-then-set makes repeated events idempotent: onAvailable followed by
        // onCapabilitiesChanged for the same network calls onInternetAvailable once.
        val wasUsable = _isInternetUsable.value
        _isInternetUsable.value = true

        if (!wasUsable) {
            Log.i(TAG, "🌐 Internet USABLE - Từ offline sang online")
            onInternetAvailableCallback?.invoke()
        }
    }

    private fun handleNetworkLost() {
        // Same compare-then-set as above, so the lost callback fires only on a true-to-false
        // change.
        val wasUsable = _isInternetUsable.value
        _isInternetUsable.value = false

        if (wasUsable) {
            Log.w(TAG, "⚠️ Internet NOT USABLE - Mất kết nối")
            onInternetLostCallback?.invoke()
        }
    }

    // Dừng monitor
    fun stopMonitoring() {
        // Skipped when monitoring was never started or was already stopped.
        networkCallback?.let {
            connectivityManager.unregisterNetworkCallback(it)
            Log.d(TAG, "🛑 Đã dừng monitor internet")
        }
        networkCallback = null
        // With the callbacks cleared, any event that still reaches the handle methods updates the
        // flow but calls nothing.
        onInternetAvailableCallback = null
        onInternetLostCallback = null
    }
}
