/*
 * Draws a bitmap into a rectangle placed inside the drawable's bounds by a Gravity value.
 * bitmapRect is recomputed whenever the bounds, scale, bitmap or gravity change, so draw only
 * copies the bitmap into it. Color, alpha and color filter all go through the one shared paint.
 */
package com.melsanor.apputils.appcompat.ui.pagerindicator

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.view.Gravity
import androidx.core.graphics.drawable.DrawableCompat
import kotlin.math.roundToInt

/**
 * Displays the associated bitmap.
 * The final `width` and `height` of the [Bitmap] will vary depending on the `gravity` supplied to the constructor.
 */
class BitmapPagerIndicatorDrawable @JvmOverloads constructor(
    bitmap: Bitmap?,
    gravity: Int = Gravity.FILL
) : PagerIndicatorDrawable() {
    private val paint = Paint()
    private val bitmapRect = Rect()

    var bitmap: Bitmap? = bitmap
        set(value) { field = value
            layoutBitmap()
            invalidateSelf()
        }

    var gravity: Int = gravity
        set(value) { field = value
            layoutBitmap()
            invalidateSelf()
        }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        layoutBitmap()
    }

    private fun layoutBitmap() {
        // On an axis the gravity fills, the size is the bounds scaled by scale; on any other axis
        // it is the bitmap's intrinsic size, or 0 without a bitmap, and scale is ignored there.
        val width =
            if (gravity hasFill Gravity.AXIS_X_SHIFT) (bounds.width() * scale).roundToInt() else minimumWidth
        val height =
            if (gravity hasFill Gravity.AXIS_Y_SHIFT) (bounds.height() * scale).roundToInt() else minimumHeight
        // Passing the layout direction lets START and END gravities resolve correctly in RTL.
        Gravity.apply(gravity, width, height, bounds, bitmapRect, DrawableCompat.getLayoutDirection(this))
    }

    override fun onColorChanged() {
        paint.color = color
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        // A null bitmap draws nothing; otherwise the whole bitmap is drawn scaled into bitmapRect.
        bitmap?.also { canvas.drawBitmap(it, null, bitmapRect, paint) }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun onScaleChanged() {
        layoutBitmap()
        invalidateSelf()
    }

    override fun getIntrinsicWidth(): Int {
        // A value of -1 reports no intrinsic size when there is no bitmap.
        return bitmap?.width ?: -1
    }

    override fun getIntrinsicHeight(): Int {
        return bitmap?.height ?: -1
    }

    /**
     * Whether the gravity fills the axis given by [axisShift], i.e. it is specified and pulls to both edges.
     */
    private infix fun Int.hasFill(axisShift: Int): Boolean {
        // All three bits for the axis must be set; FILL_HORIZONTAL passes for AXIS_X_SHIFT, while
        // CENTER_HORIZONTAL sets only the specified bit and fails.
        val specifiedBit = Gravity.AXIS_SPECIFIED shl axisShift
        val pullAfterBit = Gravity.AXIS_PULL_AFTER shl axisShift
        val pullBeforeBit = Gravity.AXIS_PULL_BEFORE shl axisShift
        return this and specifiedBit != 0 && this and pullAfterBit != 0 && this and pullBeforeBit != 0
    }
}
