/*
 * Extension getters read one scale or translation entry from a Matrix by copying all nine of its
 * values into a reused scratch array.
 */
package com.melsanor.apputils.common.ui

import android.graphics.Matrix
import com.melsanor.apputils.common.util.threadLocal

val Matrix.scaleX: Float get() = tmpValues.also(this::getValues)[Matrix.MSCALE_X]
val Matrix.scaleY: Float get() = tmpValues.also(this::getValues)[Matrix.MSCALE_Y]
val Matrix.translationX: Float get() = tmpValues.also(this::getValues)[Matrix.MTRANS_X]
val Matrix.translationY: Float get() = tmpValues.also(this::getValues)[Matrix.MTRANS_Y]

/**
 * Sized nine to match what Matrix.getValues fills.
 */
private val tmpValues by threadLocal { FloatArray(9) }
