/*
 * Android connectivity helpers built on one stream. observeNetworkConnectivity registers a
 * NetworkMonitor on subscribe and unregisters it when the subscription ends. The Single and
 * Completable helpers derive from that stream, which drops repeated equal states and delivers on
 * the main thread.
 */
@file:JvmName("RxNetworking")

package com.melsanor.apputils.rxjava.util

import android.content.Context
import android.net.ConnectivityManager
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

fun observeNetworkConnectivity(context: Context): Observable<Boolean> {
    return Observable
            .create<Boolean> {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                val networkMonitor: NetworkMonitor = NetworkMonitor.NetworkCallback(connectivityManager, it)

                networkMonitor.register()

                // This ties unregistering to disposal, so the monitor is held only while a
                // subscription is active.
                it.setCancellable { networkMonitor.unregister() }
            }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
}

/**
 * The backoff of the retryNetworkRequest functions unless another is given: one second before the
 * first retry, doubled for every further one.
 */
val DEFAULT_NETWORK_BACKOFF: Backoff = ExponentialBackoff(1, TimeUnit.SECONDS)

fun isNetworkConnectedSingle(context: Context): Single<Boolean> {
    // Takes the first state, true or false, and errors if the stream ends with no value.
    return observeNetworkConnectivity(context)
            .firstOrError()
}

fun awaitNetworkConnectedCompletable(context: Context): Completable {
    // Completes on the first true and keeps waiting while offline. It never completes if no
    // connection appears.
    return observeNetworkConnectivity(context)
            .takeUntil { it }
            .ignoreElements()
}
