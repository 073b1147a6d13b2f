/*
 * Sizes, places and colors one indicator drawable per item for a fractional pager position that
 * subclasses supply through itemCount and currentPosition. recreateDrawables builds the drawables
 * from drawableFactory. onLayout places them with layoutDrawables. updateDrawables then sets each
 * drawable's scale and color from its distance to currentPosition. Size properties request a new
 * layout, while color changes only recompute the drawables and redraw. Measurement reserves room
 * for every indicator at the selected scale.
 */
package com.melsanor.apputils.appcompat.ui.pagerindicator

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources
import com.melsanor.apputils.appcompat.R
import com.melsanor.apputils.appcompat.ui.DrawableContainerView
import com.melsanor.apputils.common.ui.dp2pxSize
import com.melsanor.apputils.common.util.ArgbEvaluator
import com.melsanor.apputils.common.util.lerp
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min
import kotlin.math.roundToInt

abstract class BasePagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.bonPagerIndicatorStyle,
    @StyleRes defStyleRes: Int = R.style.Widget_AppUtils_PagerIndicator
) : DrawableContainerView(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * These colors are cached from color for the normal and selected states, and updateDrawables
     * reads them on every refresh.
     */
    @ColorInt
    private var normalColor: Int = 0

    @ColorInt
    private var selectedColor: Int = 0
    /**
     * This rect is reused for every indicator in layoutDrawables, because the bounds setter copies
     * its values.
     */
    private val tempRect = Rect()

    /**
     * Can either contain one color, to tint the indicator with, or two colors.
     * The first one defines the color of the indicator for its normal state, while the second
     * defines the color in the state that the indicator _represents_ the current page.
     */
    var color: ColorStateList = ColorStateList.valueOf(Color.WHITE)
        set(value) { field = value
            // For a single-color list, both lookups return that one color, so normal and selected
            // indicators look the same.
            normalColor = value.getColorForState(STATE_NORMAL, value.defaultColor)
            selectedColor = value.getColorForState(STATE_SELECTED, value.defaultColor)
            updateDrawables()
            invalidate()
        }

    /**
     * Factory to use for creating the drawables displayed by this pager indicator.
     */
    var drawableFactory: PagerIndicatorDrawableFactory =
        CirclePagerIndicatorDrawableFactory
        set(value) { field = value
            // The old drawables are dropped, and each item gets a new drawable from the new
            // factory.
            recreateDrawables()
        }

    var colorFilter: ColorFilter? = null
        set(value) { field = value
            // Only existing drawables are updated here; recreateDrawables copies the current
            // filter onto new ones.
            drawables.forEach { it.colorFilter = value }
        }

    /**
     * Diameter of an indicator.
     */
    var diameter: Int = 0
        set(size) { field = size
            // Diameter, selectedScale and spacing feed both measurement and layoutDrawables, so
            // changing any of them requests a layout.
            requestLayout()
        }

    /**
     * Scale of the indicator from normal to selected position, defaults to 1.8.
     */
    var selectedScale: Float = 0f
        set(value) { field = value
            requestLayout()
        }

    /**
     * Horizontal space between each item.
     */
    var spacing: Int = 0
        set(value) { field = value
            requestLayout()
        }

    /**
     * This is a fractional page position, compared with each drawable's index in updateDrawables.
     */
    protected abstract val currentPosition: Float

    protected abstract val itemCount: Int

    init {
        setWillNotDraw(false)
        diameter = resources.dp2pxSize(5f)
        selectedScale = 1.8f
        // Spacing is derived from the default diameter before styled attributes are read, so an
        // XML diameter without an XML spacing leaves spacing at twice the default diameter.
        spacing = diameter * 2
        color = ColorStateList.valueOf(Color.WHITE)

        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.BasePagerIndicator,
            defStyleAttr,
            defStyleRes
        )
        val defaultColorId = a.getResourceId(R.styleable.BasePagerIndicator_android_color, 0)
        // A resource id points to a color or color state list that may define a selected color;
        // otherwise the attribute is read as a plain color, defaulting to red in the layout editor
        // and white at runtime.
        color = if (defaultColorId == 0) {
            val defaultColor = when {
                isInEditMode -> Color.RED
                else -> Color.WHITE
            }
            ColorStateList.valueOf(a.getColor(R.styleable.BasePagerIndicator_android_color, defaultColor))
        } else {
            AppCompatResources.getColorStateList(context, defaultColorId)
        }
        diameter = a.getDimensionPixelSize(R.styleable.BasePagerIndicator_bonIndicatorDiameter, diameter)
        selectedScale = a.getFloat(R.styleable.BasePagerIndicator_bonSelectedIndicatorScale, selectedScale)
        spacing = a.getDimensionPixelOffset(R.styleable.BasePagerIndicator_bonIndicatorSpacing, spacing)
        a.recycle()
    }

    fun setColorFilter(color: Int, mode: PorterDuff.Mode) {
        colorFilter = PorterDuffColorFilter(color, mode)
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // The indicator drawables use this view as their callback, so their invalidateSelf calls
        // must be accepted here.
        return super.verifyDrawable(who) || drawables.contains(who)
    }

    protected fun recreateDrawables() {
        // Each new drawable gets this view as its callback and the current colorFilter; the layout
        // request then gives them bounds through onLayout.
        unregisterAllDrawables()
        val itemCount = this.itemCount
        for (i in 0 until itemCount) {
            drawableFactory.createDrawable(i)
                .apply {
                    callback = this@BasePagerIndicator
                    colorFilter = this@BasePagerIndicator.colorFilter
                    registerDrawable(this, run { true })
                }
        }
        requestLayout()
    }

    private fun layoutDrawables() {
        val numIndicators = drawables.size
        val centerY = height / 2
        // Every slot is sized for the selected scale, rounded down to an even pixel count;
        // diameter 10 and selectedScale 1.8 give indicatorSpace 9 and indicatorSize 18.
        val indicatorSpace = floor(diameter * selectedScale / 2).toInt()
        val indicatorSize = indicatorSpace * 2
        // This is the free space left after all slots and gaps; with width 200, no padding, 3
        // items and spacing 20, it is 200 - (54 + 40) = 106.
        val totalWidth = width - paddingLeft - paddingRight - (indicatorSize * numIndicators + (numIndicators - 1) * spacing)
        // The first slot's center is half the free space plus half a slot: (106 + 18) / 2 = 62,
        // and with step 38 the centers fall at 62, 100 and 138.
        var posX = ((totalWidth + indicatorSize) / 2f).roundToInt()
        var step = indicatorSize + spacing
        // In RTL the first item is mirrored from the right edge and the step is negated, giving
        // 138, 100 and 62 in the same example.
        if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            posX = width - paddingRight - posX
            step = -step
        } else {
            posX += paddingLeft
        }

        drawables.forEach { indicator ->
            tempRect.setEmpty()
            // An empty rect moved to the center and inset by a negative amount grows into an
            // indicatorSize square centered on (posX, centerY).
            tempRect.offsetTo(posX, centerY)
            tempRect.inset(-indicatorSpace, -indicatorSpace)
            indicator.bounds = tempRect
            posX += step
        }
        // Scale and color are refreshed after every layout, so freshly created drawables receive
        // them too.
        updateDrawables()
    }

    protected fun updateDrawables() {
        val currentPosition = this.currentPosition

        drawables.forEachIndexed { index, drawable ->
            val progress = abs(currentPosition - index).coerceAtMost(1f)
            // Every drawable from drawableFactory must be a PagerIndicatorDrawable, or this cast
            // throws.
            drawable as PagerIndicatorDrawable
            // The bounds are already sized for selectedScale, so the interpolated size is divided
            // by it; with 1.8, a size of 1.8 fills the bounds and a size of 1 uses about 0.56 of
            // them.
            drawable.scale = lerp(selectedScale, 1f, progress) / selectedScale
            drawable.color = ArgbEvaluator(progress, selectedColor, normalColor)
        }
    }

    override fun getSuggestedMinimumHeight(): Int {
        val viewHeight = ceil(diameter * selectedScale + paddingTop + paddingBottom).toInt()
        return Math.max(viewHeight, super.getSuggestedMinimumHeight())
    }

    override fun getSuggestedMinimumWidth(): Int {
        val horizontalPadding = paddingLeft + paddingRight
        var viewWidth = super.getSuggestedMinimumWidth()
        val numFields = this.itemCount
        if (numFields > 0) {
            // With no items, only the superclass minimum applies.
            val minPagesWidth = ceil(
                (selectedScale * diameter * numFields + spacing * (numFields - 1) + horizontalPadding).toDouble()
            ).toInt()
            viewWidth = Math.max(minPagesWidth, viewWidth)
        }
        return viewWidth
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width: Int
        var height: Int

        var widthSize: Int = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode: Int = MeasureSpec.getMode(widthMeasureSpec)
        var heightSize: Int = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode: Int = MeasureSpec.getMode(heightMeasureSpec)

        // Measure Width
        when (widthMode) {
            MeasureSpec.EXACTLY -> {
                // Must be this size
                width = widthSize
            }
            MeasureSpec.AT_MOST -> {
                // Can't be bigger than...
                width = min(widthSize, suggestedMinimumWidth)
            }

            else /* (MeasureSpec.UNSPECIFIED) */ -> {
                // Be whatever you want
                width = suggestedMinimumWidth
            }
        }

        // Measure Height
        when (heightMode) {
            MeasureSpec.EXACTLY -> {
                // Must be this size
                height = heightSize
            }
            MeasureSpec.AT_MOST -> {
                // Can't be bigger than...
                height = min(heightSize, suggestedMinimumHeight)
            }
            else -> {
                // Be whatever you want
                height = suggestedMinimumHeight
            }
        }

        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Drawable positions depend on the final size and padding, so they are recomputed after
        // every layout.
        layoutDrawables()
    }

    companion object {
        /**
         * The normal state requires only enabled, and the selected state adds state_selected; this
         * is how a color state list supplies the current-page color.
         */
        private val STATE_NORMAL = intArrayOf(android.R.attr.state_enabled)
        private val STATE_SELECTED = intArrayOf(android.R.attr.state_enabled, android.R.attr.state_selected)
    }
}
