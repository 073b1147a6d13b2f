package com.melsanor.apputils.common.ui

import android.view.animation.Interpolator

/**
 * A Kotlin friendly version of [android.view.animation.LinearInterpolator].
 */
object LinearInterpolator : Interpolator by android.view.animation.LinearInterpolator()
