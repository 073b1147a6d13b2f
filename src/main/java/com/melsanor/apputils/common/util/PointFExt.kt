/*
 * Geometry helpers for a pair of PointF values, measured from this point toward other: signed
 * offsets, distance, angle and midpoint.
 */
package com.melsanor.apputils.common.util

import android.graphics.PointF
import kotlin.math.atan2
import kotlin.math.hypot

internal fun PointF.distanceX(other: PointF) = other.x - x

internal fun PointF.distanceY(other: PointF) = other.y - y

internal fun PointF.distance(other: PointF): Float {
    val deltaX = distanceX(other)
    val deltaY = distanceY(other)
    return hypot(deltaX, deltaY)
}

/**
 * Radians from atan2, e.g. (0,0) toward (0,1) gives π/2.
 */
internal fun PointF.angle(other: PointF) = atan2(distanceY(other), distanceX(other))

internal fun PointF.focalX(other: PointF) = (x + other.x) / 2

internal fun PointF.focalY(other: PointF) = (y + other.y) / 2
