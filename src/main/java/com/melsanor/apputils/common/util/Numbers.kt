/*
 * Extensions for converting Float and Double to and from their raw bit patterns, comparing within
 * a tolerance, and formatting numbers for a given Locale.
 */
@file:JvmName("Numbers")

package com.melsanor.apputils.common.util

import java.util.Locale
import kotlin.math.abs

/**
 * See [java.lang.Double.doubleToLongBits].
 */
fun Double.toLongBits(): Long = this.toBits()

/**
 * See [java.lang.Double.doubleToRawLongBits].
 */
fun Double.toRawLongBits(): Long = this.toRawBits()

/**
 * See [java.lang.Double.longBitsToDouble].
 */
fun Long.bitsToDouble(): Double = Double.fromBits(this)

/**
 * See [java.lang.Float.floatToIntBits].
 */
fun Float.toIntBits(): Int = this.toBits()

/**
 * See [java.lang.Float.floatToRawIntBits].
 */
fun Float.toRawIntBits(): Int = this.toRawBits()

/**
 * See [java.lang.Float.intBitsToFloat].
 */
fun Int.bitsToFloat(): Float = Float.fromBits(this)

/**
 * The bound is inclusive: 1.0 against 1.0000005 differs by 5e-7, which is within 1e-6, so the
 * result is true. Any NaN operand gives false.
 */
@JvmOverloads
fun Double.deltaEquals(other: Double, maxDelta: Double = 1e-6): Boolean =
    abs(this - other) <= maxDelta

@JvmOverloads
fun Float.deltaEquals(other: Float, maxDelta: Float = 1e-6f): Boolean =
    abs(this - other) <= maxDelta

/**
 * Shorts and Ints are widened to Long so that all integers share the single "%d" format path.
 */
fun Short.toString(locale: Locale): String = toLong().toString(locale)

fun Int.toString(locale: Locale): String = toLong().toString(locale)

fun Long.toString(locale: Locale): String = String.format(locale, "%d", this)

fun Float.toString(locale: Locale, decimals: Int? = null): String =
    toDouble().toString(locale, decimals)

/**
 * With no decimals this uses "%f", which prints six fractional digits. With decimals 2 in a German
 * locale, 3.14159 becomes "3,14".
 */
fun Double.toString(locale: Locale, decimals: Int? = null): String =
    String.format(locale, if (decimals == null) "%f" else "%.${decimals}f", this)
