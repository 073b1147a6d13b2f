/*
 * Top-level numeric helpers: linear interpolation between two values, the fraction a value lies
 * along a range, and the straight-line distance between two points.
 */
@file:JvmName("MathFunctions")

package com.melsanor.apputils.common.util

import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.math.sqrt

/**
 * The integral overloads interpolate in Float and round to the nearest whole number, so lerp(0,
 * 10, 0.25f) gives 2.5, which rounds to 3.
 */
fun lerp(from: Short, to: Short, progress: Float): Short = (from + (to - from) * progress).roundToInt().toShort()

fun lerp(from: Int, to: Int, progress: Float): Int = (from + (to - from) * progress).roundToInt()

fun lerp(from: Long, to: Long, progress: Float): Long = (from + (to - from) * progress).roundToLong()

fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
    val x = x2 - x1
    val y = y2 - y1
    return sqrt(x * x + y * y)
}

/**
 * Inverse of lerp: start 10, end 20 and current 15 give 0.5; when start equals end the divisor is
 * zero, giving NaN or an infinity.
 */
fun calculateFraction(start: Float, end: Float, current: Float) = (current - start) / (end - start)

fun lerp(from: Double, to: Double, progress: Float) = from + ((to - from) * progress)

fun lerp(from: Float, to: Float, progress: Float) = from + ((to - from) * progress)
