@file:JvmName("DrawablesCompat")

package com.melsanor.apputils.appcompat.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

fun Drawable.setTintListCompat(colorStateList: ColorStateList?) {
    DrawableCompat.setTintList(this, colorStateList)
}

fun Drawable.setTintCompat(@ColorInt color: Int) {
    DrawableCompat.setTint(this, color)
}

fun Drawable.setTintModeCompat(tintMode: PorterDuff.Mode) {
    DrawableCompat.setTintMode(this, tintMode)
}

fun Drawable.compatWrap(): Drawable = DrawableCompat.wrap(this)

/**
 * The cast is unchecked; a wrong T fails at the caller when the result is used, not here.
 */
fun <T : Drawable> Drawable.compatUnwrap(): T {
    @Suppress("UNCHECKED_CAST")
    return DrawableCompat.unwrap<Drawable>(this) as T
}

/**
 * Helper function to conveniently apply tint with [DrawableCompat].
 * Mutates this [Drawable]. Wraps it with a [DrawableCompat].
 */
@JvmOverloads
fun Drawable.tint(colorStateList: ColorStateList?, tintMode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN): Drawable {
    return tintHelper(null, colorStateList, tintMode)
}

/**
 * Helper function to conveniently apply tint with [DrawableCompat].
 * Mutates this [Drawable]. Wraps it with a [DrawableCompat].
 */
@JvmOverloads
fun Drawable.tint(@ColorInt color: Int, tintMode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN): Drawable {
    return tintHelper(color, null, tintMode)
}

/**
 * Helper function to conveniently apply tint with [DrawableCompat] from a theme attribute.
 * Mutates this [Drawable]. Wraps it with a [DrawableCompat].
 */
@JvmOverloads
fun Drawable.tintAttr(context: Context, @AttrRes attr: Int, tintMode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN): Drawable {
    return tint(context.getThemeColorStateList(attr), tintMode)
}

/**
 * Exactly one of color and colorStateList is used: a non-null color wins, and otherwise the list,
 * which may be null, is applied.
 */
private fun Drawable.tintHelper(@ColorInt color: Int?, colorStateList: ColorStateList?, tintMode: PorterDuff.Mode): Drawable {
    // Mutating first keeps the tint from spreading to other drawables that share the same constant
    // state.
    val drawable = mutate()
    val wrapped = DrawableCompat.wrap(drawable)

    if (color != null) {
        DrawableCompat.setTint(wrapped, color)
    } else {
        DrawableCompat.setTintList(wrapped, colorStateList)
    }

    DrawableCompat.setTintMode(wrapped, tintMode)
    // The wrapped drawable must be used from here on; tint set on it may not show on the receiver.
    return wrapped
}

fun Drawable.setHotspotCompat(x: Float, y: Float) {
    DrawableCompat.setHotspot(this, x, y)
}

fun Drawable.setHotspotBoundsCompat(left: Int, top: Int, right: Int, bottom: Int) {
    DrawableCompat.setHotspotBounds(this, left, top, right, bottom)
}
