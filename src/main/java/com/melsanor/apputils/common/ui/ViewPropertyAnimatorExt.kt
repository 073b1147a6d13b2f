/*
 * Applies one scale value, or one scale increment, to both axes in a single chained animator call.
 */
package com.melsanor.apputils.common.ui

import android.view.ViewPropertyAnimator

fun ViewPropertyAnimator.scale(scale: Float): ViewPropertyAnimator = scaleX(scale).scaleY(scale)
fun ViewPropertyAnimator.scaleBy(scale: Float): ViewPropertyAnimator = scaleXBy(scale).scaleYBy(scale)
