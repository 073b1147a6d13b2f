@file:JvmName("Drawables")

package com.melsanor.apputils.common.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable

/**
 * Renders a drawable to a new `Bitmap` object.
 * For this to work, a drawable must either be:
 * - A "laid out" drawable, meaning that its [Drawable.getBounds] are valid, or
 * - A drawable with an intrinsic width & height
 * @param bitmapConfig The config to create the bitmap in.
 * @return A bitmap drawn with this drawable.
 */
@JvmOverloads
fun Drawable.renderAsBitmap(
    bitmapConfig: Bitmap.Config = Bitmap.Config.ARGB_8888
): Bitmap {
    // Only apply the bounds if the drawable isn't already laid out
    bounds.apply {
        val bitmapX: Int
        val bitmapY: Int
        val bitmapWidth: Int
        val bitmapHeight: Int
        // All-zero bounds are taken to mean the drawable was never laid out, so the intrinsic size
        // is used instead.
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            bitmapWidth = intrinsicWidth
            bitmapHeight = intrinsicHeight
            bitmapX = 0
            bitmapY = 0

            // Shouldn't be empty
            require(bitmapWidth > 0 && bitmapHeight > 0) {
                "Drawables that aren't laid out must have an intrinsic size"
            }

            // Force to drawable to set its bounds
            setBounds(bitmapX, bitmapY, intrinsicWidth, intrinsicHeight)

            // Force update bounds again, just to make sure that it was set right.
            this@apply.set(bounds)
        } else {
            // For laid-out bounds the bitmap has exactly the bounds' size, and the canvas is
            // shifted by minus left and top so that a drawable with bounds (10, 20, 60, 70) draws
            // into a 50 by 50 bitmap starting at its origin.
            bitmapWidth = width()
            bitmapHeight = height()
            bitmapX = -left
            bitmapY = -top

            // Shouldn't be empty
            require(bitmapWidth > 0 && bitmapHeight > 0) {
                "The drawable must have a width and height that are > 0"
            }
        }

        // Create a bitmap that we can paint the drawable into.
        val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, bitmapConfig)

        // A canvas that draws onto our bitmap
        val canvas = Canvas(bitmap)
        // This translation maps the bounds' top-left corner onto the bitmap origin; with intrinsic
        // bounds the shift is zero.
        canvas.translate(bitmapX.toFloat(), bitmapY.toFloat())

        // Drawing happens in the drawable's own bounds, so in the unlaid-out case the bounds set
        // above stay on the drawable after this call.
        draw(canvas)

        return bitmap
    }
}

/**
 * Returns true if another drawable is differently sized.
 */
fun Drawable.isDifferentSize(other: Drawable) = minimumWidth != other.minimumWidth
    || minimumHeight != other.minimumHeight

/**
 * If this drawable is visible inside the given canvas, then it's drawn with it.
 * Useful for performance when you do a lot of drawing.
 */
fun Drawable.drawIfVisible(canvas: Canvas) {
    with(bounds) {
        // BW edges let quickReject round the bounds outward cheaply; it only returns true when the
        // bounds are surely outside the clip, so partly visible drawables are still drawn.
        val visible = !canvas.quickReject(
            left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), Canvas.EdgeType.BW
        )
        if (visible) {
            draw(canvas)
        }
    }
}
