/*
 * Forwards library errors to whatever reporter BonAppUtilsConfiguration holds at the moment of
 * each call, so swapping that reporter affects later calls. The built-in default ignores
 * everything.
 */
package com.melsanor.apputils.common

import java.util.Locale

object BonAppUtilsErrorReporting {

    interface ErrorReporter {
        fun onCaughtThrowable(e: Throwable)

        fun logErrorState(message: String)
    }

    internal val errorReporter = object : ErrorReporter {
        override fun onCaughtThrowable(e: Throwable) {
            // Do nothing
        }

        override fun logErrorState(message: String) {
            // Do nothing
        }
    }

    @JvmStatic
    fun reportCaughtThrowable(e: Throwable) {
        BonAppUtilsConfiguration.errorReporter.onCaughtThrowable(e)
    }

    @JvmStatic
    fun logErrorState(format: String, vararg args: Any?) {
        // Formatting runs only when args are given, so a message holding a bare % with no args
        // goes through unchanged. Locale.ENGLISH keeps numbers formatted the same on every device
        // locale.
        if (args.isEmpty()) {
            BonAppUtilsConfiguration.errorReporter.logErrorState(format)
        } else {
            BonAppUtilsConfiguration.errorReporter.logErrorState(String.format(Locale.ENGLISH, format, *args))
        }
    }

    @JvmStatic
    fun logErrorState(message: String) {
        BonAppUtilsConfiguration.errorReporter.logErrorState(message)
    }
}
