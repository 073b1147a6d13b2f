package com.melsanor.apputils.common.network

import android.net.ConnectivityManager

/**
 * Returns `true` if the active network is connected.
 */
@Deprecated("Starting in Android 10 network state should not be accessed synchronously. Use the coroutines or rxjava extensions.")
@Suppress("DEPRECATION")
val ConnectivityManager.isConnected
    get() = activeNetworkInfo?.isConnected ?: false
