/*
 * Extension functions that derive new ColorInt values from existing ones. Alpha is scaled
 * directly. Hue, saturation and value changes go through mapHsv, which converts the color to HSV
 * in a per-thread scratch array, applies the change and restores the original alpha.
 */
@file:JvmName("ColorsCompat")

package com.melsanor.apputils.appcompat.ui

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import com.melsanor.apputils.common.util.threadLocal
import kotlin.math.roundToInt

fun @receiver:ColorInt Int.multiplyAlpha(multiplier: Float): Int {
	val alpha = (Color.alpha(this) * multiplier).roundToInt()

	return ColorUtils.setAlphaComponent(this, alpha)
}

private inline fun @receiver:ColorInt Int.mapHsv(mapper: (FloatArray) -> Unit): Int {
	val hsv = tempHSV
	val alpha = Color.alpha(this)
	Color.colorToHSV(this, hsv)

	mapper(hsv)

	return ColorUtils.setAlphaComponent(Color.HSVToColor(hsv), alpha)
}

fun @receiver:ColorInt Int.multiplyLuminosity(multiplier: Float): Int {
	return mapHsv {
		it[2] *= multiplier
	}
}

fun @receiver:ColorInt Int.multiplySaturation(multiplier: Float): Int {
	return mapHsv {
		it[1] *= multiplier
	}
}

fun @receiver:ColorInt Int.shiftHue(shift: Float): Int {
	return mapHsv {
		// Wraps the hue into 0 to 360, since Kotlin's % keeps the dividend's sign: a hue of 10
		// shifted by -30 gives -20, then 340.
		it[0] = (it[0] + shift) % 360

		if (it[0] < 0) {
			it[0] += 360
		}
	}
}

private val tempHSV by threadLocal { FloatArray(3) }
