/*
 * Draws a filter icon centred in its bounds with a dot at its top-right corner that grows in when
 * the filter turns active and shrinks out when it turns off. An ObjectAnimator drives
 * currentCircleRadius through PROPERTY_RADIUS, whose setter stores the value and invalidates so
 * draw repaints. Alpha and colour filter go to both icon and dot paint.
 */
package se.sj.android.purchase2.timetable

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.Property
import com.melsanor.apputils.appcompat.ui.AccelerationCurve
import com.melsanor.apputils.appcompat.ui.DecelerationCurve
import com.melsanor.apputils.appcompat.ui.DrawableContainerDrawable
import se.sj.android.R
import se.sj.android.util.onChange
import kotlin.math.ceil
import com.melsanor.apputils.common.ui.dp2px
import com.melsanor.apputils.appcompat.ui.getThemeColor
import com.melsanor.apputils.appcompat.ui.getAttrTintedDrawable

class FilterIconDrawable(private val context: Context) : DrawableContainerDrawable() {

    private val maxCircleRadius = context.resources.dp2px(3f)
    /**
     * Starting at 0 means no dot until the filter is first activated; it must be declared before
     * animator, which reads it as its initial value.
     */
    private var currentCircleRadius = 0f
    private val circleAnchorOffset = context.resources.dp2px(1f)

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getThemeColor(R.attr.colorOnSurface)
    }
    private val icon: Drawable = context.getAttrTintedDrawable(R.drawable.equalizer, R.attr.colorOnSurface)!!

    private val animator = ObjectAnimator.ofFloat(this, PROPERTY_RADIUS, currentCircleRadius)

    /**
     * Cancelling first lets a toggle mid-animation reverse from the current radius, because
     * setFloatValues with one value animates from the property's present value to that target.
     */
    var isFilterActive: Boolean by onChange(false) {
        animator.cancel()
        if (isFilterActive) {
            animator.setFloatValues(maxCircleRadius)
            animator.interpolator = DecelerationCurve
        } else {
            animator.setFloatValues(0f)
            animator.interpolator = AccelerationCurve
        }
        animator.start()
    }

    init {
        registerDrawable(icon, drawAutomatically = true)
    }

    private fun setCurrentCircleRadius(radius: Float) {
        currentCircleRadius = radius
        invalidateSelf() // TODO: This could be improved: Compute the invalidated rect
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Centres the icon: with a bounds width of 40 and a 24-px icon, iconLeft = (40 - 24) / 2 =
        // 8, leaving room for the dot.
        val iconLeft = bounds.left + (bounds.width() - icon.intrinsicWidth) / 2
        val iconTop = bounds.top + (bounds.height() - icon.intrinsicHeight) / 2
        val iconRight = iconLeft + icon.intrinsicWidth
        val iconBottom = iconTop + icon.intrinsicHeight
        icon.setBounds(
              iconLeft, iconTop,
              iconRight, iconBottom
        )
    }

    override fun jumpToCurrentState() {
        super.jumpToCurrentState()
        // Ending the animator sets the radius straight to its target value.
        animator.end()
    }

    /**
     * Pads each side by the dot radius plus offset: with dp2px(3f)=6 and dp2px(1f)=2, a 24-px icon
     * gives ceil(24 + 8 * 2) = 40.
     */
    override fun getIntrinsicWidth(): Int =
          ceil(icon.intrinsicWidth + (maxCircleRadius + circleAnchorOffset) * 2).toInt()

    override fun getIntrinsicHeight(): Int =
          ceil(icon.intrinsicHeight + (maxCircleRadius + circleAnchorOffset) * 2).toInt()

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Nothing to add at radius 0; otherwise the dot is drawn after super.draw, centred at the
        // icon's top-right corner shifted right and down by the offset.
        if (currentCircleRadius == 0f) return
        canvas.drawCircle(
              icon.bounds.right + circleAnchorOffset, icon.bounds.top + circleAnchorOffset,
              currentCircleRadius,
              circlePaint
        )
    }

    override fun setAlpha(alpha: Int) {
        icon.alpha = alpha
        circlePaint.alpha = alpha
        invalidateSelf()
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    override fun isStateful(): Boolean = true

    override fun setColorFilter(colorFilter: ColorFilter?) {
        icon.colorFilter = colorFilter
        circlePaint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getColorFilter(): ColorFilter? = circlePaint.colorFilter

    companion object {

        private val PROPERTY_RADIUS = object : Property<FilterIconDrawable, Float>(Float::class.javaPrimitiveType!!, "radius") {
            override fun get(drawable: FilterIconDrawable): Float = drawable.currentCircleRadius
            override fun set(drawable: FilterIconDrawable, value: Float) = drawable.setCurrentCircleRadius(value)
        }

    }
}
