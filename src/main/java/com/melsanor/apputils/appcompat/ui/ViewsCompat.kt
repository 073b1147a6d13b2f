/*
 * Extension helpers for View that tint the background, dispatch window insets through ViewCompat,
 * look up child views with optional caching, and label the click and long-click accessibility
 * actions. The two tintBackground overloads share one path, as do the two setUsageHint overloads.
 * findView returns a property object that looks the view up when targetView is read, so the lookup
 * must happen after the view hierarchy exists.
 */
package com.melsanor.apputils.appcompat.ui

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.TintableBackgroundView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.melsanor.apputils.common.concurrent.ThreadUtils
import com.melsanor.apputils.common.concurrent.isOnMainThread

/**
 * Tints the background drawable.
 */
@JvmOverloads
fun View.tintBackground(@ColorInt tint: Int, tintMode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN) {
    // The single color is wrapped in a ColorStateList, so the same tint applies in every state.
    tintBackground(ColorStateList.valueOf(tint), tintMode)
}

/**
 * Tints the background drawable.
 */
@JvmOverloads
fun View.tintBackground(tint: ColorStateList, tintMode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN) {
    // Views implementing TintableBackgroundView store the tint and mode as properties; every other
    // view has its current background replaced by the drawable that tint returns.
    if (this is TintableBackgroundView) {
        supportBackgroundTintList = tint
        supportBackgroundTintMode = tintMode
    } else {
        background = this.background.tint(tint, tintMode)
    }
}

/**
 * Dispatches the given [windowInsets] to this view.
 *
 * @return The insets after they have been applied by this view.
 */
fun View.dispatchApplyWindowInsets(windowInsets: WindowInsetsCompat): WindowInsetsCompat {
    return ViewCompat.dispatchApplyWindowInsets(this, windowInsets)
}

/**
 * Creates a new [FindViewProperty] that can find a view with the given the [id].
 * If a [viewCache] is supplied, the view will be cached until [FindViewProperty.clear]
 * is called on the [viewCache].
 *
 * @throws ClassCastException if the view with the given [id] is not of type [T].
 */
@Deprecated("Use view binding instead")
fun <T : View> View.findView(
    @IdRes id: Int,
    viewCache: ViewCache? = ViewCache.NoOp
): FindViewProperty<T> {
    // A null viewCache turns caching off, and the second object searches on every access.
    return if (viewCache != null) {
        object : FindViewProperty<T> {
            /**
             * Unit marks "not looked up yet", so whatever findViewById returns can be stored and
             * told apart from an empty cache; clear resets to this marker, forcing a new search on
             * the next access.
             */
            private var cache: Any? = Unit

            override fun clear() {
                cache = Unit
            }

            override val targetView: T get() {
                // Access from another thread is only reported through logWrongThreadError, and the
                // lookup still runs.
                if (!isOnMainThread()) {
                    ThreadUtils.implementation.logWrongThreadError("You should only access views on the main thread")
                }
                val cachedView = cache
                if (cachedView !== Unit) {
                    @Suppress("UNCHECKED_CAST")
                    return cachedView as T
                }
                val view = findViewById<T>(id)
                // Registration happens on every cache miss, so a property that viewCache has
                // cleared registers again on its next access.
                viewCache.addProperty(this)
                cache = view
                return view!!
            }
        }
    } else {
        object : FindViewProperty<T> {
            override val targetView: T get() {
                if (!isOnMainThread()) {
                    ThreadUtils.implementation.logWrongThreadError("You should only access views on the main thread")
                }
                return findViewById<T>(id)!!
            }
        }
    }
}

fun View.setUsageHint(@StringRes clickLabel: Int? = null, @StringRes longClickLabel: Int? = null) {
    // Resource ids are resolved with resources.getString, and a null id stays null.
    setUsageHint(
        clickLabel?.let(resources::getString),
        longClickLabel?.let(resources::getString)
    )
}

fun View.setUsageHint(clickLabel: CharSequence? = null, longClickLabel: CharSequence? = null) {
    // This replaces any accessibility delegate already set on the view.
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // Clickability is read each time node info is built, so each action is listed only
            // while the view is clickable or long-clickable at that moment.
            if (host.isClickable) {
                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.ACTION_CLICK,
                    clickLabel
                ))
            }
            if (host.isLongClickable) {
                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.ACTION_LONG_CLICK,
                    longClickLabel
                ))
            }
        }
    })
}
