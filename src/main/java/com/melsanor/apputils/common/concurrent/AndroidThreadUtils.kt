/*
 * Android implementation of ThreadUtils.Implementation that compares the main looper with the
 * caller's looper, posts through a main-looper Handler, and logs and then throws WrongThreadError.
 */
package com.melsanor.apputils.common.concurrent

import android.os.Handler
import android.os.Looper

import com.melsanor.apputils.common.util.removeClassFromStacktrace

import timber.log.Timber

object AndroidThreadUtils: ThreadUtils.Implementation {

    const val TAG = "ThreadUtils"

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun logWrongThreadError(message: String): Nothing {
        val exception = WrongThreadError(message)
        removeClassFromStacktrace(exception, ThreadUtils::class.java)
        // Timber.tag applies only to the next log call, so it must come right before Timber.e.
        Timber.tag(TAG)
        Timber.e(exception, message)
        throw exception
    }

    override fun isOnMainThread(): Boolean {
        return Looper.getMainLooper() == Looper.myLooper()
    }

    override fun postDelayedOnMainThread(runnable: Runnable, delay: Long) {
        mainHandler.postDelayed(runnable, delay)
    }
}
