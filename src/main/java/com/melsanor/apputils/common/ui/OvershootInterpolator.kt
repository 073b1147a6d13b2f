package com.melsanor.apputils.common.ui

import android.view.animation.Interpolator

/**
 * Kotlin singleton for Android's [android.view.animation.OvershootInterpolator].
 */
object OvershootInterpolator : Interpolator by android.view.animation.OvershootInterpolator()
