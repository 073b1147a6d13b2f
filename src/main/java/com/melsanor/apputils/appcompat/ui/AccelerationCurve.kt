package com.melsanor.apputils.appcompat.ui

import android.view.animation.Interpolator
import androidx.interpolator.view.animation.FastOutLinearInInterpolator

/**
 * Default acceleration curve.
 */
object AccelerationCurve
  : Interpolator by FastOutLinearInInterpolator()
