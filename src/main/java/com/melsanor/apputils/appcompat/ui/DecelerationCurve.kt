/*
 * Exposes one shared LinearOutSlowInInterpolator, which handles every interpolation call.
 */
package com.melsanor.apputils.appcompat.ui

import android.view.animation.Interpolator

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

public object DecelerationCurve : Interpolator by LinearOutSlowInInterpolator()
