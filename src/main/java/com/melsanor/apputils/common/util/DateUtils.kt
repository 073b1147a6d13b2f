package com.melsanor.apputils.common.util

import androidx.annotation.VisibleForTesting

/**
 * Clock access goes through this object so that tests can pin the time.
 */
internal object DateUtils {

    // A negative value means no override is set and the system clock is used.
    @JvmStatic
    @get:JvmName("currentTimeMillis")
    @set:VisibleForTesting
    var currentTimeMillis: Long = -1L
        get() = field.takeUnless { it < 0 } ?: System.currentTimeMillis()

    @VisibleForTesting
    fun reset() {
        // Restores the system clock by clearing the override back to its negative sentinel.
        currentTimeMillis = -1L
    }

}
