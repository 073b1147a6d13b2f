/*
 * Interpolates between two packed ARGB colors for property animators. Each color is unpacked into
 * channels scaled to 0..1, and red, green and blue are decoded from sRGB to linear light. All four
 * channels are then blended by the fraction, and the color channels are encoded back to sRGB
 * before repacking. Alpha skips both conversions.
 */
package com.melsanor.apputils.common.ui

import android.animation.TypeEvaluator
import kotlin.DeprecationLevel
import kotlin.ReplaceWith
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * this evaluator performs a ARGB space linear interpolation
 *
 * usage (valueAnimator or ObjectAnimator):
 *
 * valueAnimator.apply {
 *     setIntValues(startColor, endColor)
 *     setEvaluator(GammaEvaluator)
 * }
 *
 */
object GammaEvaluator : TypeEvaluator<Int> {
    /**
     * Kotlin callers get a compile error pointing them to invoke. Animators calling through the
     * TypeEvaluator interface still reach this override and get the same result.
     */
    @Deprecated(
        "Use invoke instead",
        ReplaceWith("GammaEvaluator(fraction, startValue, endValue)"),
        DeprecationLevel.ERROR
    )
    override fun evaluate(fraction: Float, startValue: Int, endValue: Int): Int =
        invoke(fraction, startValue, endValue)

    /**
     * Interpolates the color channels in linear space; alpha is interpolated as is.
     */
    @JvmStatic
    operator fun invoke(fraction: Float, startValue: Int, endValue: Int): Int {
        val a0 = (startValue shr 24 and 0xFF).toFloat() / 255F
        val r0 = convertEocfToSrgb((startValue shr 16 and 0xFF).toFloat() / 255F)
        val g0 = convertEocfToSrgb((startValue shr 8 and 0xFF).toFloat() / 255F)
        val b0 = convertEocfToSrgb((startValue and 0xFF).toFloat() / 255F)

        val a1 = (endValue shr 24 and 0xFF).toFloat() / 255F
        val r1 = convertEocfToSrgb((endValue shr 16 and 0xFF).toFloat() / 255F)
        val g1 = convertEocfToSrgb((endValue shr 8 and 0xFF).toFloat() / 255F)
        val b1 = convertEocfToSrgb((endValue and 0xFF).toFloat() / 255F)

        // For example, at 0.5 between opaque black and white, red goes from 0 to 1 and rD is 0.5.
        // Encoding gives about 0.7354, so R becomes 188 rather than the 128 a plain ARGB blend
        // would give.
        val aD = a0 + fraction * (a1 - a0)
        val rD = r0 + fraction * (r1 - r0)
        val gD = g0 + fraction * (g1 - g0)
        val bD = b0 + fraction * (b1 - b0)

        val A = (255F * aD).roundToInt()
        val R = (255F * convertOecfTosSrgb(rD)).roundToInt()
        val G = (255F * convertOecfTosSrgb(gD)).roundToInt()
        val B = (255F * convertOecfTosSrgb(bD)).roundToInt()

        return A shl 24 or (R shl 16) or (G shl 8) or B
    }

    private fun convertOecfTosSrgb(linear: Float): Float {
        return when {
            // At or below this threshold the sRGB curve is a straight line; above it, the 1/2.4
            // power segment applies.
            linear <= 0.0031308F -> linear * 12.92F
            else -> linear.toDouble().pow((1 / 2.4).toFloat().toDouble()).toFloat() * 1.055F - 0.055F
        }
    }

    private fun convertEocfToSrgb(srgb: Float): Float {
        return when {
            // This is the matching decode threshold. Above it, the 2.4 power curve maps encoded
            // values to linear light.
            srgb <= 0.04045F -> srgb / 12.92F
            else -> ((srgb + 0.055F) / 1.055F).toDouble().pow(2.4F.toDouble()).toFloat()
        }
    }
}
