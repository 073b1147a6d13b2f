/*
 * Reports network connectivity as booleans sent into a SendChannel: true for connected, false
 * otherwise. NetworkReceiver listens for connectivity broadcasts and reads the active network
 * info. NetworkCallback (API 24+) registers a default network callback instead. Callers call
 * register before unregister, and register also sends an initial state.
 */
package com.melsanor.apputils.common.coroutines

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.yield

internal interface NetworkMonitor {

    suspend fun register()

    fun unregister()

    class NetworkReceiver(
        private val context: Context,
        private val connectivityManager: ConnectivityManager,
        private val channel: SendChannel<Boolean>,
    ) : NetworkMonitor,
        BroadcastReceiver() {

        override suspend fun register() {
            context.registerReceiver(this, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
            // Sends the current state right away, so the channel has a value before the first
            // broadcast arrives.
            channel.tryOffer(isConnected())
        }

        override fun unregister() {
            context.unregisterReceiver(this)
        }

        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                channel.tryOffer(isConnected())
            }
        }

        private fun isConnected(): Boolean {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            // No active network info counts as disconnected.
            return activeNetworkInfo?.isConnected ?: false
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    class NetworkCallback(
        private val connectivityManager: ConnectivityManager,
        private val channel: SendChannel<Boolean>
    ) : NetworkMonitor,
        ConnectivityManager.NetworkCallback() {

        /**
         * Set by the callbacks and read by register, which may run on different threads.
         */
        @Volatile
        private var callbackReceived = false

        override suspend fun register() {
            connectivityManager.registerDefaultNetworkCallback(this)
            try {
                // Give the callbacks a chance to be called before evaluating the network state
                val active = connectivityManager.activeNetwork
                // Once any callback has fired, its value is newer than this polled state, so
                // register sends nothing and leaves the callback's value in place.
                if (callbackReceived) return
                yield()
                if (callbackReceived) return

                // A missing network or missing capabilities yields false, as does a network
                // without internet capability.
                val isAvailable = active
                    ?.let(connectivityManager::getNetworkCapabilities)
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

                if (callbackReceived) return
                channel.tryOffer(isAvailable)
            } catch (error: Throwable) {
                // If anything fails, including cancellation at yield, the callback is removed
                // before rethrowing. A failure while removing is attached to the original error as
                // suppressed.
                try {
                    unregister()
                } catch (suppressed: Throwable) {
                    error.addSuppressed(suppressed)
                }
                throw error
            }
        }

        override fun unregister() {
            connectivityManager.unregisterNetworkCallback(this)
        }

        override fun onAvailable(network: Network) {
            callbackReceived = true
            channel.tryOffer(true)
        }

        override fun onUnavailable() {
            callbackReceived = true
            channel.tryOffer(false)
        }

        override fun onLost(network: Network) {
            callbackReceived = true
            channel.tryOffer(false)
        }
    }
}
