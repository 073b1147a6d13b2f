/*
 * Declares the contract for objects that hold a set of child drawables and add or remove them one
 * at a time; the one-argument register passes false for drawAutomatically.
 */
package com.melsanor.apputils.appcompat.ui

import android.graphics.drawable.Drawable

public interface DrawableContainer {

    /**
     * See [DrawableContainerHelper.registerDrawable].
     */
    public fun <T : Drawable> registerDrawable(drawable: T): T = registerDrawable(drawable, false)

    /**
     * See [DrawableContainerHelper.registerDrawable].
     */
    public fun <T : Drawable> registerDrawable(drawable: T, drawAutomatically: Boolean): T

    /**
     * See [DrawableContainerHelper.unregisterDrawable].
     */
    public fun <T : Drawable?> unregisterDrawable(drawable: T): T

    /**
     * Iterates over a copied list, so unregistering during the loop does not disturb iteration
     * over drawables.
     */
    public fun unregisterAllDrawables() {
        drawables.toList().forEach { unregisterDrawable(it) }
    }

    public val drawables: Set<Drawable>

    public val hasDrawables: Boolean
}
