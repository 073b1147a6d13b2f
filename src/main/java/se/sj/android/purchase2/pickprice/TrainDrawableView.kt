/*
 * Draws a round badge with a train icon running into it: a circle filled with the surface color,
 * an outline in gray or the warning color, and the icon bounded so it seems to enter the circle.
 * setYellowCircle creates strokePaint, so it must be called before the first draw. onMeasure sizes
 * the view as the circle's height and a width that covers the icon. layoutTrainIcon recomputes the
 * icon bounds whenever the icon or the size changes, and onDraw stacks the two outline halves
 * around the icon.
 */
package se.sj.android.purchase2.pickprice

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.melsanor.apputils.appcompat.ui.DrawableContainerView
import com.melsanor.apputils.common.ui.dp2px
import com.melsanor.apputils.common.ui.dp2pxSize
import se.sj.android.R
import se.sj.android.api.objects.TransportInformation
import se.sj.android.util.colorSurface
import se.sj.android.util.colorWarning
import kotlin.math.min
import se.sj.android.util.locomotiveTrainDrawable

class TrainDrawableView(context: Context, attributeSet: AttributeSet?) : DrawableContainerView(context, attributeSet)  {

    private val fillPaint: Paint
    private val strokeBackgroundPaint: Paint
    /**
     * Created only by setYellowCircle, and onDraw reads it, so that call has to come first or
     * drawing throws.
     */
    private lateinit var strokePaint: Paint
    private val circleRadius: Int
    private val trainMaxWidth : Int
    /**
     * Left offset for wide icons; it stays 0 until setYellowCircle sets it to the stroke width.
     */
    private var trainStartX = 0
    private var trainIcon: Drawable? = null

    init {
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = context.colorSurface
        }
        strokeBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = resources.dp2px(3f)
            color = context.colorSurface
        }
        circleRadius = resources.dp2pxSize(18f)
        trainMaxWidth = resources.dp2pxSize(64f)
        // Gives the layout editor preview an icon to show.
        if (isInEditMode) {
            setTransportInformation(TransportInformation.X2000)
        }
    }

    private fun setTrainIcon(value: Drawable?) {
        unregisterDrawable(trainIcon)
        trainIcon = value
        trainIcon?.let { registerDrawable(it) }
        layoutTrainIcon()
    }

    fun setTransportInformation(transportInformation: TransportInformation) {
        setTrainIcon(ContextCompat.getDrawable(context, transportInformation.locomotiveTrainDrawable))
    }

    fun setYellowCircle(yellow: Boolean) {
        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = resources.dp2px(3f)
            style = Paint.Style.STROKE
            color = when {
                yellow -> context.colorWarning
                else -> ContextCompat.getColor(context, R.color.color_on_surface_alpha_25)
            }
        }
        // Wide icons start right after the outline stroke; for example, a 3dp stroke at density 2
        // gives 6px.
        trainStartX = strokePaint.strokeWidth.toInt()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // The desired width is the stroke offset plus 64dp of icon space, for example 6 + 128 =
        // 134px at density 2, and the height is the circle's diameter. EXACTLY takes the parent's
        // size, AT_MOST caps the desired size, and UNSPECIFIED uses it as is.
        val desiredWidth = trainStartX + trainMaxWidth
        val desiredHeight = circleRadius * 2

        val width = when (widthMode) {
            MeasureSpec.EXACTLY -> widthSize
            MeasureSpec.AT_MOST -> min(desiredWidth, widthSize)
            else -> desiredWidth
        }

        val height = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> min(desiredHeight, heightSize)
            else -> desiredHeight
        }

        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutTrainIcon()
    }

    private fun layoutTrainIcon() {
        // The view's height is needed to center the icon vertically, which is why this also runs
        // from onSizeChanged; icons wider than the circle's diameter are placed at trainStartX.
        val icon = trainIcon ?: return
        val y = (height - icon.intrinsicHeight) / 2
        val iconX = if (icon.intrinsicWidth > circleRadius * 2) trainStartX else (circleRadius * 2 - icon.intrinsicHeight) / 2
        icon.setBounds(iconX, y, iconX + icon.intrinsicWidth, y + icon.intrinsicHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The arcs are inset by half the stroke width so the outline stays inside the square of
        // side 2 times circleRadius; for example, a 36px radius and a 6px stroke give a rect from
        // 3 to 69, centered at 36.
        val size = strokePaint.strokeWidth / 2

        val left = size
        val top = size
        val right = circleRadius * 2 - size
        val bottom = circleRadius * 2 - size

        canvas.drawCircle(left + (right - left) / 2, top + (bottom - top) / 2, circleRadius.toFloat(), fillPaint)
        // The right half, from the top clockwise through 3 o'clock to the bottom, is drawn before
        // the icon so the icon covers it.
        canvas.drawArc(left, top, right, bottom, -90f, 180f, false, strokePaint)
        trainIcon?.draw(canvas)
        // The left half, from 80 degrees clockwise to 270, is drawn after the icon. A
        // surface-colored stroke goes first so the outline masks the icon where they cross, and
        // the 10 degrees of overlap near the bottom join it to the right half.
        canvas.drawArc(left, top, right, bottom, 80f, 190f, false, strokeBackgroundPaint)
        canvas.drawArc(left, top, right, bottom, 80f, 190f, false, strokePaint)
    }
}
