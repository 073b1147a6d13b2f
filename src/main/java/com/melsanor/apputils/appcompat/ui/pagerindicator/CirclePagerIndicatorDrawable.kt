package com.melsanor.apputils.appcompat.ui.pagerindicator

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat

/**
 * Draws a filled circle in the indicator's color, centered in the bounds; at scale 1 it fills the
 * shorter side of the bounds.
 */
class CirclePagerIndicatorDrawable : PagerIndicatorDrawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas) {
        val radius = minOf(bounds.width(), bounds.height()) / 2f * scale
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint)
    }

    override fun onColorChanged() {
        paint.color = color
        invalidateSelf()
    }

    override fun onScaleChanged() {
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }
}
