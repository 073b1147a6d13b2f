package com.melsanor.apputils.appcompat.ui

import android.view.animation.Interpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/**
 * Standard curve, for motion that starts and ends at rest.
 */
object StandardCurve
  : Interpolator by FastOutSlowInInterpolator()
