package com.melsanor.apputils.common.util

import android.animation.TypeEvaluator

/**
 * Interpolates between two ARGB colours channel by channel, in the colours' own (sRGB) space.
 *
 * usage (valueAnimator or ObjectAnimator):
 *
 * valueAnimator.apply {
 *     setIntValues(startColor, endColor)
 *     setEvaluator(ArgbEvaluator)
 * }
 */
object ArgbEvaluator : TypeEvaluator<Int> {

    /**
     * Takes boxed values, as animators pass them, so that Java code calling the static evaluate with
     * ints is not ambiguous.
     */
    override fun evaluate(fraction: Float, startValue: Int?, endValue: Int?): Int = invoke(fraction, startValue!!, endValue!!)

    @JvmStatic
    @JvmName("evaluate")
    operator fun invoke(fraction: Float, startValue: Int, endValue: Int): Int {
        val a = lerp(startValue ushr 24, endValue ushr 24, fraction)
        val r = lerp(startValue shr 16 and 0xFF, endValue shr 16 and 0xFF, fraction)
        val g = lerp(startValue shr 8 and 0xFF, endValue shr 8 and 0xFF, fraction)
        val b = lerp(startValue and 0xFF, endValue and 0xFF, fraction)
        return a shl 24 or (r shl 16) or (g shl 8) or b
    }
}
