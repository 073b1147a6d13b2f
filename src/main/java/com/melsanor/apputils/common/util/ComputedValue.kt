/*
 * Data class pairing a value with a Locale; equality compares both.
 */
package com.melsanor.apputils.common.util

import java.util.Locale

internal data class ComputedValue<out T>(
    val value: T,
    val locale: Locale)
