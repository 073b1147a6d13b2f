package se.sj.android.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A chevron that turns from pointing up ([progress] 0, "expand") through a flat line (0.5) to
 * pointing down ([progress] 1, "collapse"), for a sheet that is dragged open. Drawn in the tint
 * colour (black without a tint), 24 dp square.
 */
class AnimatedExpandArrow(context: Context) : Drawable() {

    private val density = context.resources.displayMetrics.density
    private val size = (24 * density).toInt()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = Color.BLACK
    }
    private val path = Path()

    var progress: Float = 0f
        set(value) {
            val coerced = value.coerceIn(0f, 1f)
            if (field != coerced) {
                field = coerced
                invalidateSelf()
            }
        }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        val halfWidth = bounds.width() * 0.3f
        // The tip is a quarter of the height above the centre at 0 and as far below it at 1.
        val tipOffset = bounds.height() * 0.125f * (progress * 2 - 1)
        val centerX = bounds.exactCenterX()
        val centerY = bounds.exactCenterY()
        path.rewind()
        path.moveTo(centerX - halfWidth, centerY - tipOffset)
        path.lineTo(centerX, centerY + tipOffset)
        path.lineTo(centerX + halfWidth, centerY - tipOffset)
        canvas.drawPath(path, paint)
    }

    override fun setTint(tintColor: Int) {
        paint.color = tintColor
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth(): Int = size

    override fun getIntrinsicHeight(): Int = size
}
