/*
 * Draws a whole number as centred bold text in the theme's secondary text colour, in a square
 * sized from 24f, and draws nothing when the number is zero or negative. Setting number stores it
 * as text, whose onChange callback recomputes a cached text origin; bounds changes recompute it
 * too, and draw only reuses that origin. Alpha and colour filters are unsupported and throw.
 */
package se.sj.android.ticket.list

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.melsanor.apputils.appcompat.ui.getThemeColor
import com.melsanor.apputils.common.ui.sp2px
import com.melsanor.apputils.common.ui.sp2pxSize
import se.sj.android.util.themeBoldFont
import se.sj.android.util.onChange

class NumberDrawable(
        context: Context
) : Drawable() {
    private val width: Int
    private val height: Int
    private val paint: Paint

    init {
        val resources = context.resources
        width = resources.sp2pxSize(24f)
        height = resources.sp2pxSize(24f)

        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = resources.sp2px(14f).toFloat()
            typeface = context.themeBoldFont
            color = context.getThemeColor(android.R.attr.textColorSecondary)
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
        }
    }

    /**
     * Starts at "0", so the drawable is blank until number is set to a positive value.
     */
    private var text: String by onChange("0") {
        updateTextPosition()
    }

    var number: Int
        get() = text.toInt()
        set(value) {
            text = value.toString()
        }

    override fun setAlpha(alpha: Int): Unit = throw UnsupportedOperationException()
    override fun setColorFilter(colorFilter: ColorFilter?): Unit = throw UnsupportedOperationException()

    override fun getIntrinsicWidth() = width
    override fun getIntrinsicHeight() = height

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updateTextPosition()
    }

    private val tempRect = Rect()
    private var textPositionX = 0f
    private var textPositionY = 0f

    internal fun updateTextPosition() {
        paint.getTextBounds(text, 0, text.length, tempRect)
        // Centres the inked glyph horizontally on the bounds' centre; half the advance undoes the
        // paint's centre alignment. tempRect.left corrects for the glyph's side bearing.
        textPositionX = bounds.exactCenterX() + paint.measureText(text) / 2 - tempRect.width().toFloat() / 2 - tempRect.left.toFloat()
        // Places the baseline so the glyph's inked box is centred vertically, e.g. bounds centre
        // 36 with glyph bounds top -10 and bottom 0 gives height 10 and y = 36 + 5 - 0 = 41, so
        // the ink spans 31 to 41.
        textPositionY = bounds.exactCenterY() + tempRect.height().toFloat() / 2 - tempRect.bottom.toFloat()
        // Requests a redraw, since the origin used by draw has changed.
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        if (number > 0) {
            canvas.drawText(text, textPositionX, textPositionY, paint)
        }
    }

    @Suppress("DEPRECATION")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
