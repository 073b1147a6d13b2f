package com.melsanor.apputils.appcompat.ui.pagerindicator

import android.content.Context
import android.util.AttributeSet

/**
 * Draws an indicator pinning with one of the [PagerIndicatorDrawable]s
 *
 * Supports dynamically drawn Drawables (shapes, circles etc) as well as Bitmaps in terms of drawables.
 */
abstract class BaseViewPagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BasePagerIndicator(context, attrs) {

    public final override var currentPosition = 0f
        set(value) { field = value
            // Only colors and scales change with position; bounds stay as laid out.
            updateDrawables()
        }

    final override val itemCount: Int
        get() = when {
            // Five items in the layout editor because an adapter is not available there.
            isInEditMode -> 5
            else -> adapterCount
        }

    protected abstract val adapterCount: Int

    init {
        if (isInEditMode) {
            // A preview position between pages so the editor shows the scale and color blend.
            currentPosition = 0.8f
            recreateDrawables()
        }
    }
}
