/*
 * Draws a short text label centred in its bounds, colouring the text from the seatmap_icon_tint
 * colour state list for the current drawable state. Its intrinsic size comes from the measured
 * text width and the font line height plus vertical padding, so a host view can lay it out from
 * getIntrinsicWidth and getIntrinsicHeight alone.
 */
package se.sj.android.purchase.journey.seatmap

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.melsanor.apputils.common.ui.dp2px

import se.sj.android.R
import se.sj.android.util.themeRegularFont

private const val TEXTSIZE_DP = 12f
private const val PADDING_DP = 2f

class CarriageClassDrawable(
    val context: Context,
    private val text: String,
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG)
    private val textBounds = Rect()

    private val padding: Int = context.resources.dp2px(PADDING_DP).toInt()

    init {
        val colors = ContextCompat.getColorStateList(context, R.color.seatmap_icon_tint)
        paint.color = colors!!.getColorForState(state, colors.defaultColor)
        paint.textSize = context.resources.dp2px(TEXTSIZE_DP)
        paint.typeface = context.themeRegularFont
        paint.textAlign = Paint.Align.CENTER
    }

    /**
     * These sizes are declared after the init block because Kotlin runs initializers in
     * declaration order, so the text is measured only after the text size and typeface are set.
     */
    private val intrinsicWidth = (paint.measureText(text, 0, text.length) + 0.5).toInt()
    /**
     * The font's recommended line spacing plus padding above and below, e.g. 2dp padding at 2x
     * density adds 8px.
     */
    private val intrinsicHeight = paint.getFontMetricsInt(null) + (padding * 2)

    override fun draw(canvas: Canvas) {
        paint.getTextBounds(text, 0, text.length, textBounds)
        val x = bounds.centerX().toFloat()
        // exactCenterY is negative because glyphs sit above the baseline, so subtracting it pushes
        // the baseline down until the glyphs' centre meets the bounds centre. For example, a
        // centre of 20 and glyph bounds from -9 to 1 give a centre of -4 and a baseline at 24.
        val y = bounds.centerY() - textBounds.exactCenterY()
        canvas.drawText(text, 0, text.length, x, y, paint)
    }

    override fun getOpacity() = paint.alpha

    override fun getIntrinsicWidth() = intrinsicWidth

    override fun getIntrinsicHeight() = intrinsicHeight

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * This returns true unconditionally so the drawable is redrawn with the recoloured paint after
     * every state change.
     */
    override fun onStateChange(state: IntArray): Boolean {
        val colors = ContextCompat.getColorStateList(context, R.color.seatmap_icon_tint)
        paint.color = colors!!.getColorForState(state, colors.defaultColor)
        return true
    }

    override fun isStateful() = true
}
