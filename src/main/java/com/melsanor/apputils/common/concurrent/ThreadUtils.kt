/*
 * Main-thread checks and posting, all routed through implementation, which is AndroidThreadUtils
 * unless another one was set; reset restores that default. Failed checks pass their message to
 * logWrongThreadError, and defer, delay and runOnMainThread post through postDelayedOnMainThread.
 */
package com.melsanor.apputils.common.concurrent

import kotlin.jvm.JvmStatic

object ThreadUtils {

    interface Implementation {

        fun logWrongThreadError(message: String)
        fun isOnMainThread(): Boolean
        fun postDelayedOnMainThread(runnable: Runnable, delay: Long)
    }

    private var _implementation: Implementation? = null

    // Falls back to the Android implementation unless one has been set
    @JvmStatic
    var implementation: Implementation
        get() = _implementation ?: AndroidThreadUtils

        set(value) {
            _implementation = value
        }

    fun reset() {
        _implementation = null
    }

    @JvmStatic @JvmOverloads
    fun ensureMainThread(message: String = "You must call this method on the main thread") {
        if (!isOnMainThread) {
            implementation.logWrongThreadError(message)
        }
    }

    @JvmStatic @JvmOverloads
    fun ensureNotMainThread(message: String = "You cannot call this method on the main thread") {
        if (isOnMainThread) {
            implementation.logWrongThreadError(message)
        }
    }

    @JvmStatic
    fun defer(runnable: Runnable) {
        // defer must be called on the main thread; the zero delay then runs the runnable after the
        // current work rather than at once.
        ensureMainThread()
        delay(runnable, 0)
    }

    @JvmStatic
    fun delay(runnable: Runnable, delay: Long) {
        implementation.postDelayedOnMainThread(runnable, delay)
    }

    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
        // On the main thread the runnable runs inside this call; elsewhere it is posted with zero
        // delay.
        if (isOnMainThread) {
            runnable.run()
        } else {
            implementation.postDelayedOnMainThread(runnable, 0)
        }
    }

    @JvmStatic
    val isOnMainThread: Boolean
        get() = implementation.isOnMainThread()
}
