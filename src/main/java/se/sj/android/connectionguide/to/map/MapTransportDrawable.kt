/*
 * Paints a round badge: a surface-coloured disc with a faint outline, the bitmap icon centred on
 * it, and a short line in the transport colour just below the icon. The intrinsic size is the icon
 * plus padding, but draw sizes every shape from the canvas it is given, not from its bounds.
 */
package se.sj.android.connectionguide.to.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt

import com.melsanor.apputils.common.ui.dp2px

import se.sj.android.R
import se.sj.android.util.colorSurface

class MapTransportDrawable(context: Context, @ColorInt transportColor: Int, private val icon: Bitmap) : Drawable() {

    private val bitmapPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val outlinePaint: Paint
    private val circlePaint: Paint
    private val strokePaint: Paint

    private val outlineWidth: Float

    private val height: Int
    private val width: Int

    init {

        outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.getColor(R.color.color_on_surface_alpha_25)
            style = Paint.Style.STROKE
        }
        circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.colorSurface
        }
        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            setColor(transportColor)
            strokeWidth = context.resources.dp2px(2f)
        }

        outlineWidth = context.resources.dp2px(1f)

        // Adds 9dp of padding plus one outline width, then truncates. At density 2, a 24px icon
        // gives 24 + 18 + 2 = 44px.
        height = (icon.height + context.resources.dp2px(9f) + outlineWidth).toInt()
        width = (icon.width + context.resources.dp2px(9f) + outlineWidth).toInt()
    }

    override fun getIntrinsicHeight(): Int {
        return height
    }

    override fun getIntrinsicWidth(): Int {
        return width
    }

    override fun draw(canvas: Canvas) {
        // The radius is half the larger canvas side, so on a non-square canvas the disc reaches
        // past the shorter side.
        canvas.drawCircle(canvas.width / 2f, canvas.height / 2f, Math.max(canvas.width, canvas.height) / 2f, circlePaint)
        canvas.drawCircle(canvas.width / 2f, canvas.height / 2f, Math.max(canvas.width, canvas.height) / 2f, outlinePaint)
        canvas.drawBitmap(icon, canvas.width / 2f - icon.width / 2f, canvas.height / 2f - icon.height / 2f, bitmapPaint)

        // The line is centred and spans two fifths of the icon width, one outline width below the
        // icon's bottom edge. A 40px icon gives a 16px line.
        val x1 = canvas.width / 2f - icon.width / 5f
        val y1 = canvas.height / 2f + icon.height / 2f + outlineWidth
        val x2 = canvas.width / 2f + icon.width / 5f
        val y2 = canvas.height / 2f + icon.height / 2f + outlineWidth
        canvas.drawLine(x1, y1, x2, y2, strokePaint)
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }
}
