/*
 * Draws one carriage's overview image inside the view's padding, using drawables chosen by the
 * carriage type. An x-ray image shares the same bounds, and gradient dividers fill the side
 * padding on each side the type does not mark as an end. Both drawables are registered with the
 * DrawableContainerView base, the carriage image with true and the x-ray with false. The minimum
 * size is the carriage image's intrinsic size plus padding. After each layout, layoutDrawables
 * places both images at the top-left of the padded area, and subclasses may override it. draw
 * paints the dividers and then the carriage image over the base content; the x-ray is painted only
 * when a caller invokes drawXray with its own canvas.
 */
package se.sj.android.seatmap

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import com.melsanor.apputils.appcompat.ui.DrawableContainerView
import com.melsanor.apputils.common.ui.drawIfVisible
import com.melsanor.apputils.appcompat.ui.getThemeColor

abstract class BaseCarriageOverviewView(context: Context, val carriage: DisplayableCarriage) : DrawableContainerView(context) {
    private val dividerPaint = Paint(Paint.DITHER_FLAG)

    /**
     * The !! turns a null drawable into an exception during construction.
     */
    private val carriageDrawable = registerDrawable(ContextCompat.getDrawable(context, carriage.type.carriageOverviewDrawableRes)!!, true)
    private val xray = registerDrawable(ContextCompat.getDrawable(context, carriage.type.carriageOverviewXRayDrawableRes)!!, false)
    /**
     * A divider fills the side padding on each side whose carriage type is not marked as an end.
     */
    private val drawDividerStart = !carriage.type.isLeftEnd
    private val drawDividerEnd = !carriage.type.isRightEnd

    private val contentWidth: Int get() = carriageDrawable.intrinsicWidth
    private val contentHeight: Int get() = carriageDrawable.intrinsicHeight

    init {
        if (drawDividerStart || drawDividerEnd) {
            // The shader is built only when at least one divider will be drawn. It runs vertically
            // over contentHeight from a fixed start color to the theme's colorOnSurface, clamped
            // beyond that span.
            dividerPaint.shader = LinearGradient(
                    0F,
                    0F,
                    0F,
                    contentHeight.toFloat(),
                    -Color.argb(255, 181, 181, 182),
                    context.getThemeColor(R.attr.colorOnSurface),
                    Shader.TileMode.CLAMP)
        }
    }

    /**
     * The minimum size always follows the carriage image, never the x-ray.
     */
    override fun getMinimumWidth(): Int = contentWidth + paddingLeft + paddingRight

    override fun getMinimumHeight(): Int = contentHeight + paddingTop + paddingBottom

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        layoutDrawables()
    }

    protected open fun layoutDrawables() {
        carriageDrawable.setBounds(paddingLeft,
                paddingTop,
                paddingLeft + carriageDrawable.intrinsicWidth,
                paddingTop + carriageDrawable.intrinsicHeight)
        // The x-ray copies the carriage image's bounds so the two line up. It must come after
        // setBounds, because it reads the result of that call.
        xray.bounds = carriageDrawable.bounds
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        if (drawDividerStart) {
            // The left divider covers x from 0 to paddingLeft; the right one covers width minus
            // paddingRight to width, both at content height.
            drawDivider(canvas, 0, paddingLeft)
        }

        if (drawDividerEnd) {
            drawDivider(canvas, width - paddingRight, width)
        }

        // Drawn after super.draw and after the dividers, so it lies on top of both.
        carriageDrawable.drawIfVisible(canvas)
    }

    private fun drawDivider(canvas: Canvas, @Px left: Int, @Px right: Int) {
        canvas.drawRect(left.toFloat(), paddingTop.toFloat(), right.toFloat(), (paddingTop + contentHeight).toFloat(), dividerPaint)
    }

    /**
     * Never called from draw; a caller must supply the canvas to get the x-ray image.
     */
    fun drawXray(canvas: Canvas) {
        xray.drawIfVisible(canvas)
    }
}
