package com.melsanor.apputils.common.ui

import android.content.res.ColorStateList
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable

/**
 * A [Drawable] that applies its tint itself: the tint color for the current state is turned into
 * a color filter and handed to [setColorFilter], which the subclass applies to its paint.
 */
abstract class TintableDrawable : Drawable() {
    private var tint: ColorStateList? = null
    private var tintMode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN
    private var tintFilter: ColorFilter? = null

    override fun setTintList(tint: ColorStateList?) {
        this.tint = tint
        updateTintFilter()
    }

    override fun setTintMode(tintMode: PorterDuff.Mode?) {
        this.tintMode = tintMode ?: PorterDuff.Mode.SRC_IN
        updateTintFilter()
    }

    override fun isStateful(): Boolean = tint?.isStateful == true || super.isStateful()

    override fun onStateChange(state: IntArray): Boolean = updateTintFilter()

    /**
     * Returns whether the filter changed. Without a tint, a filter set by an earlier tint is
     * cleared, while one set directly through [setColorFilter] is left alone.
     */
    private fun updateTintFilter(): Boolean {
        val tint = tint
        val filter = if (tint == null) null else PorterDuffColorFilter(tint.getColorForState(state, tint.defaultColor), tintMode)
        if (filter == null && tintFilter == null) return false
        tintFilter = filter
        colorFilter = filter
        return true
    }
}
