/*
 * Turns the connectivity service's default-network callbacks into Boolean items on an Rx emitter.
 * register sends one snapshot unless a callback has already arrived, and each later callback
 * pushes true on availability or false on loss. The shared flag lets a callback's state win over
 * the snapshot.
 */
package com.melsanor.apputils.rxjava.util

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import io.reactivex.ObservableEmitter

/**
 * Reports whether the default network is connected to an emitter while registered.
 */
internal interface NetworkMonitor {

    fun register()

    fun unregister()

    class NetworkCallback(
        private val connectivityManager: ConnectivityManager,
        private val emitter: ObservableEmitter<Boolean>,
    ) : NetworkMonitor,
        ConnectivityManager.NetworkCallback() {

        // Set by each callback, which may run on another thread than register, and read in
        // register.
        @Volatile
        private var callbackReceived = false

        override fun register() {
            connectivityManager.registerDefaultNetworkCallback(this)
            // A callback that already fired carries a newer state than a snapshot taken now.
            if (callbackReceived) return
            // False when there is no active network or it has no capabilities.
            val isAvailable = connectivityManager.activeNetwork
                ?.let(connectivityManager::getNetworkCapabilities)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            // Checked again in case a callback arrived while the snapshot was read.
            if (!callbackReceived) emitter.onNext(isAvailable)
        }

        override fun unregister() {
            connectivityManager.unregisterNetworkCallback(this)
        }

        override fun onAvailable(network: Network) {
            callbackReceived = true
            emitter.onNext(true)
        }

        override fun onUnavailable() {
            callbackReceived = true
            emitter.onNext(false)
        }

        override fun onLost(network: Network) {
            callbackReceived = true
            emitter.onNext(false)
        }
    }
}
