/*
 * Extension properties and functions on TextView that read or replace compound drawables one side
 * at a time, load them from drawable resource ids, tint them, and forward text appearance and
 * auto-size settings to TextViewCompat. Each single-side setter reads the current four drawables,
 * swaps in the new one, and writes all four back with their intrinsic bounds, so the other three
 * sides are kept. Absolute sides (left, right) go through compoundDrawables. Relative sides
 * (start, end) go through compoundDrawablesRelative. Both arrays share the index constants below.
 */
@file:JvmName("TextViewsCompat")

package com.melsanor.apputils.appcompat.ui

import android.graphics.PorterDuff
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.melsanor.apputils.common.ui.sp2pxSize

/**
 * Indexes into the four-element drawable arrays. 0 is left in the absolute array and start in the
 * relative one. 2 is right or end in the same way.
 */
private const val LEFT_START = 0
private const val TOP = 1
private const val RIGHT_END = 2
private const val BOTTOM = 3

var TextView.compoundDrawableLeft: Drawable?
    get() = compoundDrawables[LEFT_START]
    set(value) {
        // The array is read once, before the set call, so the three kept sides all come from the
        // same snapshot. For example, with left L, right R and no bottom, setting top to d calls
        // the setter with (L, d, R, null).
        val compoundDrawables = compoundDrawables
        setCompoundDrawablesWithIntrinsicBounds(value, compoundDrawables[TOP], compoundDrawables[RIGHT_END], compoundDrawables[BOTTOM])
    }

var TextView.compoundDrawableStart: Drawable?
    get() = compoundDrawablesRelativeArray[LEFT_START]
    set(value) {
        // Reads and rewrites the relative array, so a start drawable is placed by layout direction
        // rather than on a fixed left side.
        val compoundDrawablesRelativeArray = compoundDrawablesRelativeArray
        setCompoundDrawablesRelativeWithIntrinsicBoundsCompat(value, compoundDrawablesRelativeArray[TOP], compoundDrawablesRelativeArray[RIGHT_END], compoundDrawablesRelativeArray[BOTTOM])
    }

var TextView.compoundDrawableTop: Drawable?
    get() = compoundDrawables[TOP]
    set(value) {
        val compoundDrawables = compoundDrawables
        setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[LEFT_START], value, compoundDrawables[RIGHT_END], compoundDrawables[BOTTOM])
    }

var TextView.compoundDrawableRight: Drawable?
    get() = compoundDrawables[RIGHT_END]
    set(value) {
        val compoundDrawables = compoundDrawables
        setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[LEFT_START], compoundDrawables[TOP], value, compoundDrawables[BOTTOM])
    }

var TextView.compoundDrawableEnd: Drawable?
    get() = compoundDrawablesRelativeArray[RIGHT_END]
    set(value) {
        val compoundDrawablesRelativeArray = compoundDrawablesRelativeArray
        setCompoundDrawablesRelativeWithIntrinsicBoundsCompat(compoundDrawablesRelativeArray[LEFT_START], compoundDrawablesRelativeArray[TOP], value, compoundDrawablesRelativeArray[BOTTOM])
    }

var TextView.compoundDrawableBottom: Drawable?
    get() = compoundDrawables[BOTTOM]
    set(value) {
        val compoundDrawables = compoundDrawables
        setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[LEFT_START], compoundDrawables[TOP], compoundDrawables[RIGHT_END], value)
    }

//region Set compound drawables.
fun TextView.setCompoundDrawableLeft(@DrawableRes id: Int) {
    // A resource id of 0 clears this side instead of loading a drawable. The same rule holds for
    // each setCompoundDrawable* function below.
    compoundDrawableLeft = if (id == 0) null else ContextCompat.getDrawable(context, id)
}

fun TextView.setCompoundDrawableStart(@DrawableRes id: Int) {
    compoundDrawableStart = if (id == 0) null else ContextCompat.getDrawable(context, id)
}

fun TextView.setCompoundDrawableTop(@DrawableRes id: Int) {
    compoundDrawableTop = if (id == 0) null else ContextCompat.getDrawable(context, id)
}

fun TextView.setCompoundDrawableRight(@DrawableRes id: Int) {
    compoundDrawableRight = if (id == 0) null else ContextCompat.getDrawable(context, id)
}

fun TextView.setCompoundDrawableEnd(@DrawableRes id: Int) {
    compoundDrawableEnd = if (id == 0) null else ContextCompat.getDrawable(context, id)
}

fun TextView.setCompoundDrawableBottom(@DrawableRes id: Int) {
    compoundDrawableBottom = if (id == 0) null else ContextCompat.getDrawable(context, id)
}

/**
 * Passes the start, top, end and bottom of drawables to the platform setter, which applies
 * intrinsic bounds.
 */
fun TextView.setCompoundDrawablesRelativeWithIntrinsicBoundsCompat(drawables: CompoundDrawablesRelative) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawables.start, drawables.top, drawables.end, drawables.bottom)
}

var TextView.compoundDrawablesRelativeCompat: CompoundDrawablesRelative
    get() = CompoundDrawablesRelative(compoundDrawablesRelativeArray)
    set(value) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(value.start, value.top, value.end, value.bottom)
    }

fun TextView.setCompoundDrawablesWithIntrinsicBounds(drawables: CompoundDrawables) {
    drawables.apply { setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom) }
}

fun TextView.setCompoundDrawablesRelativeWithIntrinsicBoundsCompat(
        start: Drawable?, top: Drawable?, end: Drawable?, bottom: Drawable?
) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
}

/**
 * The platform's int overload loads each id itself and also treats 0 as no drawable.
 */
fun TextView.setCompoundDrawablesRelativeWithIntrinsicBoundsCompat(
        @DrawableRes start: Int, @DrawableRes top: Int, @DrawableRes end: Int, @DrawableRes bottom: Int
) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
}

var TextView.compoundDrawablesCompat: CompoundDrawables
    get() = compoundDrawables.let { CompoundDrawables(it) }
    set(value) {
        setCompoundDrawables(value.left, value.top, value.right, value.bottom)
    }

fun TextView.setCompoundDrawablesRelativeCompat(
        start: Drawable?, top: Drawable?, end: Drawable?, bottom: Drawable?
) {
    setCompoundDrawablesRelative(start, top, end, bottom)
}

/**
 * Relative sides: start and end follow the layout direction.
 */
fun TextView.setCompoundDrawablesRelativeCompat(@DrawableRes start: Int, @DrawableRes top: Int, @DrawableRes end: Int, @DrawableRes bottom: Int) {
    // A resource id of 0 means no drawable on that side.
    val startDrawable = if (start == 0) null else ContextCompat.getDrawable(context, start)
    val topDrawable = if (top == 0) null else ContextCompat.getDrawable(context, top)
    val endDrawable = if (end == 0) null else ContextCompat.getDrawable(context, end)
    val bottomDrawable = if (bottom == 0) null else ContextCompat.getDrawable(context, bottom)
    // Drawables loaded from resources have no bounds of their own, so they are given their
    // intrinsic bounds here.
    setCompoundDrawablesRelativeWithIntrinsicBounds(startDrawable, topDrawable, endDrawable, bottomDrawable)
}

/**
 * Yields start, top, end and bottom at indexes 0 to 3, matching the constants above.
 */
private val TextView.compoundDrawablesRelativeArray: Array<Drawable?>
    get() = compoundDrawablesRelative

private fun TextView.setCompoundDrawablesRelativeArray(value: Array<Drawable?>) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(value[0], value[1], value[2], value[3])
}

/**
 * Uses the current text ColorStateList as the tint, so the drawables follow the text's state
 * colors. A later text color change is not applied again unless this is called again.
 */
fun TextView.tintCompoundDrawablesWithTextColor() = tintCompoundDrawables(textColors)

@JvmOverloads
fun TextView.tintCompoundDrawables(tint: ColorStateList?, tintMode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN) {
    compoundDrawableTintList = tint
    compoundDrawableTintMode = tintMode
}
//endregion

//region Set text appearance and auto size.
fun TextView.setTextAppearanceCompat(@StyleRes resId: Int) {
    TextViewCompat.setTextAppearance(this, resId)
}

fun TextView.setAutoSizeTextTypeWithDefaultsCompat(@TextViewCompat.AutoSizeTextType autoSizeTextType: Int) {
    TextViewCompat.setAutoSizeTextTypeWithDefaults(this, autoSizeTextType)
}

/**
 * The defaults are worked out at call time from the view's resources: the minimum is
 * sp2pxSize(12f), the maximum is sp2pxSize(112f) and the step is 1. All three are read as pixels
 * because the unit passed is COMPLEX_UNIT_PX.
 */
fun TextView.setAutoSizeTextTypeUniformWithConfigurationCompat(autoSizeMinTextSize: Int = resources.sp2pxSize(12f), autoSizeMaxTextSize: Int = resources.sp2pxSize(112f), autoSizeStepGranularity: Int = 1) {
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, autoSizeMinTextSize, autoSizeMaxTextSize, autoSizeStepGranularity, TypedValue.COMPLEX_UNIT_PX)
}

/**
 * This overload has no defaults, and the caller chooses the unit that the three sizes are read in.
 */
fun TextView.setAutoSizeTextTypeUniformWithConfigurationCompat(autoSizeMinTextSize: Int, autoSizeMaxTextSize: Int, autoSizeStepGranularity: Int, unit: Int) {
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, autoSizeMinTextSize, autoSizeMaxTextSize, autoSizeStepGranularity, unit)
}

/**
 * The default unit here is SP, unlike the pixel defaults of the configuration overload above, so
 * preset sizes like 12 and 16 are read as sp.
 */
fun TextView.setAutoSizeTextTypeUniformWithPresetSizesCompat(presetSizes: IntArray, unit: Int = TypedValue.COMPLEX_UNIT_SP) {
    TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(this, presetSizes, unit)
}

/**
 * The getters below return what TextViewCompat reports for the view's current auto-size setup.
 */
val TextView.autoSizeTextTypeCompat: Int
    @TextViewCompat.AutoSizeTextType get() = TextViewCompat.getAutoSizeTextType(this)

val TextView.autoSizeStepGranularityCompat: Int
    get() = TextViewCompat.getAutoSizeStepGranularity(this)

val TextView.autoSizeMinTextSizeCompat: Int
    get() = TextViewCompat.getAutoSizeMinTextSize(this)

val TextView.autoSizeMaxTextSizeCompat: Int
    get() = TextViewCompat.getAutoSizeMaxTextSize(this)

val TextView.autoSizeTextAvailableSizesCompat: IntArray
    get() = TextViewCompat.getAutoSizeTextAvailableSizes(this)
//endregion
