@file:JvmName("MathUtils")

package se.sj.android.util

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import kotlin.math.hypot

/**
 * Instances for drawing code on the main thread to use instead of allocating; they keep whatever
 * the previous user left, so set them before reading.
 */
private val sharedRect = Rect()
private val sharedRectF = RectF()
private val sharedMatrix = Matrix()

fun getSharedRect(): Rect = sharedRect

fun getSharedRectF(): RectF = sharedRectF

fun getSharedMatrix(): Matrix = sharedMatrix

/** The distance between the points (x1, y1) and (x2, y2). */
fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float = hypot(x2 - x1, y2 - y1)

fun lerp(from: Float, to: Float, progress: Float): Float =
    com.melsanor.apputils.common.util.MathUtils.lerp(from, to, progress)

fun lerp(from: Double, to: Double, progress: Float): Double =
    com.melsanor.apputils.common.util.MathUtils.lerp(from, to, progress)

fun constrain(value: Int, min: Int, max: Int): Int =
    com.melsanor.apputils.common.util.MathUtils.constrain(value, min, max)
