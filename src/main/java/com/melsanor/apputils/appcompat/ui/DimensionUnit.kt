/*
 * Defines an annotation that limits an Int to the six TypedValue COMPLEX_UNIT constants, so lint
 * flags any other value.
 */
package com.melsanor.apputils.appcompat.ui

import android.util.TypedValue.COMPLEX_UNIT_DIP
import android.util.TypedValue.COMPLEX_UNIT_IN
import android.util.TypedValue.COMPLEX_UNIT_MM
import android.util.TypedValue.COMPLEX_UNIT_PT
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.util.TypedValue.COMPLEX_UNIT_SP

import androidx.annotation.IntDef

import kotlin.annotation.AnnotationRetention.SOURCE

/**
 * Source retention leaves the annotation out of compiled classes, so nothing is checked at
 * runtime.
 */
@Retention(SOURCE)
@IntDef(COMPLEX_UNIT_MM, COMPLEX_UNIT_PX, COMPLEX_UNIT_DIP, COMPLEX_UNIT_SP, COMPLEX_UNIT_PT, COMPLEX_UNIT_IN)
public annotation class DimensionUnit
