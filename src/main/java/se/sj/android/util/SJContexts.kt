@file:JvmName("SJContexts")

package se.sj.android.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.PorterDuff.Mode.SRC_IN
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.util.Linkify
import android.util.TypedValue
import android.view.accessibility.AccessibilityManager

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.WorkerThread
import androidx.collection.SparseArrayCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.melsanor.apputils.appcompat.ui.getThemeColor
import com.melsanor.apputils.appcompat.ui.tint

import java.lang.ref.WeakReference
import java.util.Locale

import se.sj.android.R
import se.sj.android.api.ErrorUtils

/**
 * Cache of currently actively referenced large images. The weakreference takes care of detecting
 * when such an image is no-longer needed and available to be garbage collected
 */
private val bitmaps = SparseArrayCompat<WeakReference<Bitmap>>(2)

/**
 * Empty the weak reference cache because it can take up a lot of memory when lots of images are
 * shown in rapid succession. Since weak references can't always be relied on to be cleaned up
 * before we hit OOM
 */
fun emptyBitmapCache() = synchronized(bitmaps) { bitmaps.clear() }

/**
 * The attribute is resolved with reference following on, so data holds the final color value
 * rather than a reference.
 */
@ColorInt
fun Context.getColorFromTheme(@AttrRes resId: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(resId, typedValue, true)
    return typedValue.data
}

/**
 * A missing attribute or unloadable font falls back to the default typeface instead of throwing.
 */
@SuppressLint("RestrictedApi")
fun Context.getThemeTypeface(@AttrRes fontAttr: Int): Typeface {
    val outValue = TypedValue()
    theme.resolveAttribute(fontAttr, outValue, true)
    return try {
        ResourcesCompat.getFont(this, outValue.resourceId)!!
    } catch (e: Exception) {
        Typeface.DEFAULT
    }
}

val Context.themeRegularFont: Typeface
    get() = ResourcesCompat.getFont(this, R.font.sj_sans_regular) ?: Typeface.DEFAULT

val Context.themeRegularMonoFont: Typeface
    get() = ResourcesCompat.getFont(this, R.font.sj_sans_mono_regular) ?: Typeface.DEFAULT

val Context.themeMediumFont: Typeface
    get() = ResourcesCompat.getFont(this, R.font.sj_sans_medium) ?: Typeface.DEFAULT

val Context.themeBoldFont: Typeface
    get() = ResourcesCompat.getFont(this, R.font.sj_sans_bold) ?: Typeface.DEFAULT

val Context.themeBoldMonoFont: Typeface
    get() = ResourcesCompat.getFont(this, R.font.sj_sans_mono_bold) ?: Typeface.DEFAULT

val Context.themeItalicFont: Typeface
    get() = ResourcesCompat.getFont(this, R.font.sj_sans_italic) ?: Typeface.DEFAULT

/** A color to use when tinting normal dark-content icons. */
@get:ColorInt
val Context.themeIconTint get() = getThemeColor(R.attr.iconTint)

/**
 * Loads a large image into memory with a good amount of guarding against out of memory errors
 *
 * @param drawableRes The Resource id of the drawable resource to get
 * @param maxDensity If the density of this device is above this threshold, the image is decoded
 * unscaled and kept in a weak cache; otherwise it is loaded as a regular drawable
 * @param defaultRes The drawable to use instead if loading the image runs out of memory
 */
@WorkerThread
fun Context.getLargeImage(@DrawableRes drawableRes: Int, maxDensity: Float, @DrawableRes defaultRes: Int): Drawable {
    return try {
        // At or below the threshold the drawable loads normally; above it the bitmap is decoded
        // unscaled and shared through the weak cache.
        if (resources.displayMetrics.density <= maxDensity) {
            ContextCompat.getDrawable(this, drawableRes)!!
        } else {
            // Lookup and decode happen under the same lock, so two threads never both decode the
            // same resource while the cache is empty.
            val bitmap = synchronized(bitmaps) {
                val bitmapRef = bitmaps[drawableRes]
                bitmapRef?.get() ?: run {
                    val opts = BitmapFactory.Options()
                    // Turning off scaling keeps the decoded bitmap at its stored size rather than
                    // enlarging it for a high-density screen.
                    opts.inScaled = false
                    BitmapFactory.decodeResource(resources, drawableRes, opts)
                            .also { bitmaps.put(drawableRes, WeakReference(it)) }
                }
            }
            BitmapDrawable(resources, bitmap)
        }
    } catch (e: OutOfMemoryError) {
        ErrorUtils.logException(e)
        ContextCompat.getDrawable(this, defaultRes)!!
    }
}

@get:ColorInt
val Context.colorPrimary get() = getThemeColor(R.attr.colorPrimary)

@get:ColorInt
val Context.colorPrimaryVariant get() = getThemeColor(R.attr.colorPrimaryVariant)

@get:ColorInt
val Context.colorOnPrimary get() = getThemeColor(R.attr.colorOnPrimary)

@get:ColorInt
val Context.colorPrimarySurface get() = getThemeColor(R.attr.colorPrimarySurface)

@get:ColorInt
val Context.colorOnPrimarySurface get() = getThemeColor(R.attr.colorOnPrimarySurface)

@get:ColorInt
val Context.colorSecondary get() = getThemeColor(R.attr.colorSecondary)

@get:ColorInt
val Context.colorSecondaryVariant get() = getThemeColor(R.attr.colorSecondaryVariant)

@get:ColorInt
val Context.colorOnSecondary get() = getThemeColor(R.attr.colorOnSecondary)

@get:ColorInt
val Context.colorSurface get() = getThemeColor(R.attr.colorSurface)

@get:ColorInt
val Context.colorOnSurface get() = getThemeColor(R.attr.colorOnSurface)

@get:ColorInt
val Context.colorError get() = getThemeColor(R.attr.colorError)

@get:ColorInt
val Context.colorOnError get() = getThemeColor(R.attr.colorOnError)

@get:ColorInt
val Context.colorWarning get() = getThemeColor(R.attr.colorWarning)

@get:ColorInt
val Context.colorOnWarning get() = getThemeColor(R.attr.colorOnWarning)

@get:ColorInt
val Context.textColorSecondary get() = getThemeColor(android.R.attr.textColorSecondary)

/**
 * Gets the current Locale for a Context.
 *
 * @return The current Locale.
 */
fun Context.getCurrentLocale(): Locale =
        if (atLeastNougat()) {
            // From Nougat a configuration holds a list of locales, and the first one is the
            // preferred one.
            resources.configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            resources.configuration.locale
        }

/**
 * Links are added to a copy of the string resource, which is spannable, so the resource itself is
 * never changed.
 */
fun Context.linkify(@StringRes stringRes: Int, linkifyMask: Int): Spannable =
        SpannableString(getText(stringRes)).apply {
            Linkify.addLinks(this, linkifyMask)
        }

@JvmOverloads
fun Context.getTintedDrawable(@DrawableRes drawableRes: Int, @ColorInt tint: Int, mode: PorterDuff.Mode = SRC_IN): Drawable =
        getDrawable(drawableRes)!!.tint(tint, mode)

@JvmOverloads
fun Context.getTintedDrawable(@DrawableRes drawableRes: Int, tint: ColorStateList, mode: PorterDuff.Mode = SRC_IN): Drawable =
        getDrawable(drawableRes)!!.tint(tint, mode)

/**
 * Touch exploration being on is taken to mean a screen reader is running.
 */
val Context.isTalkbackEnabled: Boolean
    get() {
        val am = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        return am.isTouchExplorationEnabled
    }
