package com.melsanor.apputils.common.ui

import android.view.animation.Interpolator

/**
 * Convenience operator for calling [getInterpolation].
 */
inline operator fun Interpolator.invoke(input: Float) = getInterpolation(input)
