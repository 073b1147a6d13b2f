package com.melsanor.apputils.common.util

import android.os.DeadObjectException
import android.os.Process
import android.util.Log
import java.lang.Thread.UncaughtExceptionHandler

/**
 * An [UncaughtExceptionHandler] that logs the uncaught exception before passing it on to the previous default handler.
 */
class LoggingUncaughtExceptionHandler private constructor(private val defaultHandler: UncaughtExceptionHandler?) : UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        // Only the first crash is logged; any later one goes straight to the default handler.
        if (!crashing) {
            crashing = true
            try {
                Log.e("AndroidRuntime",
                    "FATAL EXCEPTION: ${t.name}\n" +
                        "PID: ${Process.myPid()}",
                    e)
            } catch (reportError: Throwable) {
                // DeadObjectException is excluded so the fallback log is skipped when that is what
                // the first log threw.
                if (reportError !is DeadObjectException) {
                    try {
                        Log.e("AndroidRuntime", "Error reporting crash", reportError)
                    } catch (ignored: Throwable) {
                        // Nothing we can do.
                    }
                }
                // Even if logging fails, the crash still reaches the previous handler so normal
                // termination happens.
                defaultHandler?.uncaughtException(t, e)
                return
            }
        }
        defaultHandler?.uncaughtException(t, e)
    }

    /**
     * Set on the first crash and never reset, so a crash thrown while logging is passed on without
     * a second log.
     */
    private var crashing = false

    companion object {
        private const val TAG = "AndroidRuntime"

        @JvmStatic
        fun setupIfNeeded() {
            // Checking the current handler keeps repeated calls from wrapping this handler around
            // itself.
            if (Thread.getDefaultUncaughtExceptionHandler() !is LoggingUncaughtExceptionHandler) {
                Thread.setDefaultUncaughtExceptionHandler(LoggingUncaughtExceptionHandler(Thread.getDefaultUncaughtExceptionHandler()))
            }
        }
    }
}
