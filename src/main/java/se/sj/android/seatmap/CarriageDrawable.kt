/*
 * Draws a row of bitmap slices as one image. The slices' widths add up to the intrinsic width, and
 * the tallest slice gives the intrinsic height. On each draw, every slice is placed left to right,
 * all scaled by the same factors so the whole row fills the bounds. Alpha and colour filter are
 * applied through one shared paint.
 */
package se.sj.android.seatmap

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * Draws a carriage image that was decoded as side-by-side slices (see
 * [BaseSeatmapResourceLoader.loadBitmaps]), scaled together to fill the bounds.
 */
class CarriageDrawable(private val bitmaps: Array<Bitmap>) : Drawable() {
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val src = Rect()
    private val dst = Rect()

    /**
     * An empty array gives 0 for both width and height, and draw then returns at once.
     */
    private val width: Int = bitmaps.sumOf { it.width }
    private val height: Int = bitmaps.maxOfOrNull { it.height } ?: 0

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        if (width == 0 || height == 0 || bounds.isEmpty) {
            return
        }
        // One horizontal scale is used for all slices. For example, slices 100 and 300 wide drawn
        // into 200 px give 0.5, so the first spans 0..50 and the second spans 50..200.
        val scaleX = bounds.width().toFloat() / width
        var x = 0
        for (bitmap in bitmaps) {
            src.set(0, 0, bitmap.width, bitmap.height)
            // Each edge is rounded from the running offset, so neighbouring slices share a
            // boundary with no gap, and a slice shorter than the tallest ends above the bottom of
            // bounds.
            dst.set(
                bounds.left + Math.round(x * scaleX),
                bounds.top,
                bounds.left + Math.round((x + bitmap.width) * scaleX),
                bounds.top + Math.round(bitmap.height * bounds.height().toFloat() / height),
            )
            canvas.drawBitmap(bitmap, src, dst, paint)
            x += bitmap.width
        }
    }

    override fun getIntrinsicWidth(): Int = width

    override fun getIntrinsicHeight(): Int = height

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.OPAQUE
}
