/*
 * Builds a new LayoutTransition whose enabled state, duration and interpolator match an existing
 * one for each of the five transition types. Three helpers copy one setting for one type at a
 * time. Animators, start delays and stagger are not copied and stay at the new instance's
 * defaults.
 */
@file:JvmName("LayoutTransitions")

package com.melsanor.apputils.common.ui

import android.animation.LayoutTransition

fun LayoutTransition.copy(): LayoutTransition = LayoutTransition().apply {
    copyEnabledFrom(this@copy, LayoutTransition.CHANGE_APPEARING)
    copyEnabledFrom(this@copy, LayoutTransition.CHANGE_DISAPPEARING)
    copyEnabledFrom(this@copy, LayoutTransition.APPEARING)
    copyEnabledFrom(this@copy, LayoutTransition.DISAPPEARING)
    copyEnabledFrom(this@copy, LayoutTransition.CHANGING)
    copyDurationFrom(this@copy, LayoutTransition.CHANGE_APPEARING)
    copyDurationFrom(this@copy, LayoutTransition.CHANGE_DISAPPEARING)
    copyDurationFrom(this@copy, LayoutTransition.APPEARING)
    copyDurationFrom(this@copy, LayoutTransition.DISAPPEARING)
    copyDurationFrom(this@copy, LayoutTransition.CHANGING)
    copyInterpolatorFrom(this@copy, LayoutTransition.CHANGE_APPEARING)
    copyInterpolatorFrom(this@copy, LayoutTransition.CHANGE_DISAPPEARING)
    copyInterpolatorFrom(this@copy, LayoutTransition.APPEARING)
    copyInterpolatorFrom(this@copy, LayoutTransition.DISAPPEARING)
    copyInterpolatorFrom(this@copy, LayoutTransition.CHANGING)
}

/**
 * Both branches are needed so that the receiver ends up matching the other transition whatever its
 * own prior state for this type was.
 */
fun LayoutTransition.copyEnabledFrom(other: LayoutTransition, type: Int) {
    if (other.isTransitionTypeEnabled(type)) {
        enableTransitionType(type)
    } else {
        disableTransitionType(type)
    }
}

/**
 * The type must be one of the LayoutTransition type constants, such as CHANGING or APPEARING.
 */
fun LayoutTransition.copyDurationFrom(other: LayoutTransition, type: Int) {
    setDuration(type, other.getDuration(type))
}

fun LayoutTransition.copyInterpolatorFrom(other: LayoutTransition, type: Int) {
    setInterpolator(type, other.getInterpolator(type))
}
