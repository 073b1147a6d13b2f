/*
 * Measures an ImageView as a square where the parent's measure specs allow it, taking the side
 * from whichever constraint is fixed or tighter. A single onMeasure pass reads both modes and
 * sizes, changes the free dimension or dimensions in a nested switch on the two modes, and reports
 * the result. When the width is fixed and the height is not, the height follows the width, and the
 * reverse also holds.
 */
package com.melsanor.apputils.common.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import kotlin.math.max
import kotlin.math.min

class SquareImageView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val specWidthMode = MeasureSpec.getMode(widthMeasureSpec)
        var width = MeasureSpec.getSize(widthMeasureSpec)
        val specHeightMode = MeasureSpec.getMode(heightMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)

        // Example: width AT_MOST 300 and height AT_MOST 200 give 200x200, and width EXACTLY 300
        // with height UNSPECIFIED gives 300x300.
        when (specWidthMode) {
            MeasureSpec.AT_MOST -> {
                when (specHeightMode) {
                    MeasureSpec.AT_MOST -> {
                        width = min(width, height)
                        height = width
                    }
                    MeasureSpec.UNSPECIFIED -> {
                        height = width
                    }
                    // Only the width can shrink here. A fixed height of 200 with a width limit of
                    // 300 yields 200x200, while a fixed height of 400 with a limit of 300 yields
                    // 300x400.
                    MeasureSpec.EXACTLY -> {
                        width = min(width, height)
                    }
                    else -> throw IllegalArgumentException("Unknown mode $specHeightMode")
                }
            }
            MeasureSpec.UNSPECIFIED -> {
                when (specHeightMode) {
                    MeasureSpec.AT_MOST -> {
                        width = height
                    }
                    MeasureSpec.UNSPECIFIED -> {
                        val drawable = drawable
                        // With no constraint on either side, the side is the larger intrinsic
                        // dimension of the drawable, or 0 when there is no drawable. An intrinsic
                        // size of -1, meaning none, is clamped to 0.
                        width = max(drawable?.intrinsicWidth ?: 0, drawable?.intrinsicHeight ?: 0).coerceAtLeast(0)
                        height = width
                    }
                    MeasureSpec.EXACTLY -> {
                        width = height
                    }
                    else -> throw IllegalArgumentException("Unknown mode $specHeightMode")
                }
            }
            MeasureSpec.EXACTLY -> {
                when (specHeightMode) {
                    MeasureSpec.AT_MOST -> {
                        height = min(width, height)
                    }
                    MeasureSpec.UNSPECIFIED -> {
                        height = width
                    }
                    MeasureSpec.EXACTLY -> {
                        // Both dimensions are fixed, so they are kept as given
                    }
                    else -> throw IllegalArgumentException("Unknown mode $specHeightMode")
                }
            }
            else -> throw IllegalArgumentException("Unknown mode $specWidthMode")
        }

        // onMeasure must store a measured size through this call, or the framework throws.
        setMeasuredDimension(width, height)
    }
}
