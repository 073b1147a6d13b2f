/*
 * Interpolator that uses only the first interpolator for input at or below 0 and only the second
 * at or above 1. Between those bounds it passes both interpolated values plus the raw input to
 * lerp. The instance method forwards its two fields to the static companion form, which Java can
 * also call.
 */
package com.melsanor.apputils.common.util

import android.view.animation.Interpolator
import kotlin.jvm.JvmStatic

class CrossFadingInterpolator(private val interpolator1: Interpolator, private val interpolator2: Interpolator) : Interpolator {
    override fun getInterpolation(input: Float): Float = getInterpolation(interpolator1, interpolator2, input)

    companion object {
        @JvmStatic
        fun getInterpolation(interpolator1: Interpolator, interpolator2: Interpolator, input: Float): Float =
            if (input <= 0f) {
                interpolator1.getInterpolation(input)
            } else if (input >= 1f) {
                interpolator2.getInterpolation(input)
            } else {
                lerp(interpolator1.getInterpolation(input), interpolator2.getInterpolation(input), input)
            }
    }
}
