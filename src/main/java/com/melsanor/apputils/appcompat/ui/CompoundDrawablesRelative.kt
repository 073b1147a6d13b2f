/*
 * Holds four optional drawables in start, top, end, bottom order, the same order the array
 * constructor reads them.
 */
package com.melsanor.apputils.appcompat.ui

import android.graphics.drawable.Drawable

public data class CompoundDrawablesRelative(
    public val start: Drawable? = null,
    public val top: Drawable? = null,
    public val end: Drawable? = null,
    public val bottom: Drawable? = null,
) {
    /**
     * Needs at least four elements, or it throws ArrayIndexOutOfBoundsException; any extra
     * elements are ignored.
     */
    public constructor(drawables: Array<Drawable?>) : this(drawables[0], drawables[1], drawables[2], drawables[3])
}
