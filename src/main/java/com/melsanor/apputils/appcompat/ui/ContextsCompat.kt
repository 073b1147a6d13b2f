/*
 * Adds Context extensions that load colors, drawables and color state lists by resource id, read
 * values from the current theme and check permissions. Each theme reader first resolves the
 * attribute through the private resolveAttribute. It then uses either the inline value held in the
 * TypedValue or the resource that value references. The JvmName gives Java callers a
 * ContextsCompat class that holds these as static methods.
 */
@file:JvmName("ContextsCompat")

package com.melsanor.apputils.appcompat.ui

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.util.TypedValue.TYPE_DIMENSION
import android.util.TypedValue.TYPE_FIRST_COLOR_INT
import android.util.TypedValue.TYPE_INT_BOOLEAN
import android.util.TypedValue.TYPE_LAST_COLOR_INT

import androidx.annotation.AnyRes
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import timber.log.Timber

public fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

public fun Context.getColorStateListCompat(@ColorRes id: Int): ColorStateList? = ContextCompat.getColorStateList(this, id)

public fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)

public fun Context.getAppCompatDrawable(@DrawableRes id: Int): Drawable? = AppCompatResources.getDrawable(this, id)

public fun Context.getAppCompatColorStateList(@ColorRes id: Int): ColorStateList = AppCompatResources.getColorStateList(this, id)

public fun Context.checkSelfPermissionCompat(permission: String): Int = ContextCompat.checkSelfPermission(this, permission)

@ColorInt
@AnyRes
@Throws(Resources.NotFoundException::class)
public fun Context.getThemeColor(@AttrRes attrId: Int): Int {
    val typedValue = resolveAttribute(attrId)
    // A resourceId of ID_NULL (0) means the theme gave an inline color such as #FF0000, so data
    // already holds the ARGB value; otherwise the color is loaded from the referenced resource.
    return if (typedValue.resourceId == Resources.ID_NULL) {
        typedValue.data
    } else {
        ContextCompat.getColor(this, typedValue.resourceId)
    }
}

@AnyRes
@Throws(Resources.NotFoundException::class)
public fun Context.getThemeDimension(@AttrRes attrId: Int): Float {
    val typedValue = resolveAttribute(attrId)
    // TYPE_DIMENSION means data packs both the number and its unit, for example 8dp, and the
    // display metrics convert it to pixels; otherwise the referenced dimension resource is read.
    return if (typedValue.type == TYPE_DIMENSION) {
        TypedValue.complexToDimension(typedValue.data, resources.displayMetrics)
    } else {
        resources.getDimension(typedValue.resourceId)
    }
}

@AnyRes
@Throws(Resources.NotFoundException::class)
public fun Context.getThemeDimensionPixelSize(@AttrRes attrId: Int): Int {
    val typedValue = resolveAttribute(attrId)
    return if (typedValue.type == TYPE_DIMENSION) {
        // Rounds to the nearest pixel and makes any non-zero size at least one pixel.
        TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
    } else {
        resources.getDimensionPixelSize(typedValue.resourceId)
    }
}

@AnyRes
@Throws(Resources.NotFoundException::class)
public fun Context.getThemeDimensionPixelOffset(@AttrRes attrId: Int): Int {
    val typedValue = resolveAttribute(attrId)
    return if (typedValue.type == TYPE_DIMENSION) {
        // Truncates the value, unlike the pixel-size variant, which rounds.
        TypedValue.complexToDimensionPixelOffset(typedValue.data, resources.displayMetrics)
    } else {
        resources.getDimensionPixelOffset(typedValue.resourceId)
    }
}

@AnyRes
@Throws(Resources.NotFoundException::class)
public fun Context.getThemeString(@AttrRes attrId: Int): String {
    val typedValue = resolveAttribute(attrId)
    // string is set only for inline text; when it is null the referenced string resource is
    // loaded, which throws NotFoundException if resourceId is 0.
    return when (typedValue.string) {
        null -> resources.getString(typedValue.resourceId)
        else -> typedValue.string.toString()
    }
}

@AnyRes
@Throws(Resources.NotFoundException::class)
public fun Context.getThemeBoolean(@AttrRes attrId: Int): Boolean {
    val typedValue = resolveAttribute(attrId)
    // An inline boolean stores 0 for false and any other value for true.
    return if (typedValue.type == TYPE_INT_BOOLEAN) {
        typedValue.data != 0
    } else {
        resources.getBoolean(typedValue.resourceId)
    }
}

@AnyRes
@Throws(Resources.NotFoundException::class)
public fun Context.getThemeColorStateList(@AttrRes attrId: Int): ColorStateList? {
    val typedValue = resolveAttribute(attrId)
    // An inline color becomes a list with a single color; a referenced resource may be a selector
    // whose color depends on state.
    return if (typedValue.resourceId == Resources.ID_NULL) {
        ColorStateList.valueOf(typedValue.data)
    } else {
        ContextCompat.getColorStateList(this, typedValue.resourceId)
    }
}

@AnyRes
@Throws(Resources.NotFoundException::class)
public fun Context.getThemeDrawable(@AttrRes attrId: Int): Drawable? {
    val typedValue = resolveAttribute(attrId)
    // Only an inline color is wrapped in a ColorDrawable; every other case is loaded by its
    // resource id.
    return if (typedValue.resourceId == Resources.ID_NULL && typedValue.type in TYPE_FIRST_COLOR_INT..TYPE_LAST_COLOR_INT) {
        ColorDrawable(typedValue.data)
    } else {
        ContextCompat.getDrawable(this, typedValue.resourceId)
    }
}

@AnyRes
@Throws(Resources.NotFoundException::class)
public fun Context.getThemeResourceId(@AttrRes attrId: Int): Int = resolveAttribute(attrId).resourceId

public fun Context.getAttrTintedDrawable(
    @DrawableRes drawableRes: Int,
    @AttrRes tintAttr: Int,
    tintMode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN,
): Drawable? {
    // Returns null, without reading the tint attribute, when the drawable cannot be loaded.
    val drawable = ContextCompat.getDrawable(this, drawableRes) ?: return null
    return drawable.tint(getThemeColor(tintAttr), tintMode)
}

public fun Context.hasPermission(permission: String): Boolean {
    try {
        return when (ContextCompat.checkSelfPermission(this, permission)) {
            PackageManager.PERMISSION_GRANTED -> true
            else -> false
        }
    } catch (e: RuntimeException) {
        Timber.e(e, "Failed to check for permission %s", permission)
        return false
    }
}

private fun Context.resolveAttribute(@AttrRes attrId: Int): TypedValue {
    // With resolveRefs set to true, references are followed to the final value, so resourceId
    // names the last resource in the chain; the Boolean result is discarded, so an unknown
    // attribute is not reported here.
    return TypedValue()
        .also { theme.resolveAttribute(attrId, it, true) }
}
