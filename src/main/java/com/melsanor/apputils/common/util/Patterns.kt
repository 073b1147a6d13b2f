package com.melsanor.apputils.common.util

/**
 * Common patterns as Kotlin [Regex]es.
 */
object Patterns {
    @JvmField
    val EMAIL_ADDRESS: Regex = android.util.Patterns.EMAIL_ADDRESS.toRegex()
}
