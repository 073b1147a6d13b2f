/*
 * Exposes one shared platform AnticipateOvershootInterpolator, with its default tension, as a
 * Kotlin object.
 */
package com.melsanor.apputils.common.ui

import android.view.animation.Interpolator

object AnticipateOvershootInterpolator : Interpolator by android.view.animation.AnticipateOvershootInterpolator()
