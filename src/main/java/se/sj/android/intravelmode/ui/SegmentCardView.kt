/*
 * A ConstraintLayout card whose children must include views with the ids product and ground. It
 * paints a rounded-top surface background down to the top of ground, gives ground a gradient
 * drawable with rounded bottom corners, and draws a train drawable resting on ground's top edge.
 * Layout, size changes, and any ground movement seen in onDraw recompute the background path and
 * train bounds. The outline runs to ground's bottom, so the shadow fits the card. setContentView
 * inserts a content view at index 0, and setExpanded sets that view's bottom padding.
 */
package se.sj.android.intravelmode.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.melsanor.apputils.appcompat.ui.DrawableContainerHelper
import com.melsanor.apputils.appcompat.ui.getThemeColor
import com.melsanor.apputils.common.ui.dp2pxSize
import com.melsanor.apputils.common.ui.drawIfVisible
import se.sj.android.R
import se.sj.android.api.objects.TransportInformation
import se.sj.android.util.colorSurface
import se.sj.android.util.animation.FloatProperty

class SegmentCardView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    /**
     * Found by id in onFinishInflate; setState writes its text and drawChild clips it.
     */
    private var product: TextView? = null
    private var contentView: View? = null
    private var contentViewPadding: Int = 0
    private var ground: View? = null
    /**
     * Ground edges cached by the last updateBackground; onDraw compares them to detect that ground
     * moved without this view's onLayout running.
     */
    private var lastGroundTop: Int = 0
    private var lastGroundBottom: Int = 0
    private val backgroundPath = Path()
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val drawableContainerHelper = DrawableContainerHelper(this)
    private val trainDrawable: TrainDrawable
    private val radius: Float
    /**
     * Path.addRoundRect reads eight values as x/y radius pairs for top-left, top-right,
     * bottom-right, bottom-left, so only the top corners are rounded.
     */
    private val radii: FloatArray

    var productPosition: Float = 0f

    init {
        // Registering with the helper lets the state, visibility, hotspot and verifyDrawable
        // overrides below forward to the train drawable.
        trainDrawable = drawableContainerHelper.registerDrawable(TrainDrawable(context), false) as TrainDrawable
        radius = resources.getDimension(R.dimen.cardview_default_radius)
        radii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)

        backgroundPaint.color = context.colorSurface

        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The bottom is ground's bottom rather than the view height, so the shadow stops
                // where the ground stops.
                outline.setRoundRect(paddingLeft, paddingTop, width - paddingRight, ground?.bottom ?: 0, radius)
            }
        }
        // ViewGroups skip onDraw by default, and onDraw paints the background path.
        setWillNotDraw(false)

        // Only the layout preview gets this placeholder content, with a fixed 100dp height.
        if (isInEditMode) {
            setContentView(TextView(context))
            contentView?.apply {
                layoutParams.height = context.resources.dp2pxSize(100f)
                setBackgroundResource(R.drawable.itm_card_segment_expanded)
                if (this is TextView) TextViewCompat.setTextAppearance(this, R.style.TextAppearance_SJ_Headline6)
            }
            (contentView as TextView?)?.text = "Content"
            (contentView as TextView?)?.gravity = Gravity.CENTER
        }
    }

    /**
     * A null transportInformation keeps the previous transport type, while expansion and label
     * text are always applied.
     */
    fun setState(transportInformation: TransportInformation?, product: CharSequence?, trainExpanded: Boolean) {
        if (transportInformation != null) {
            trainDrawable.setTransportType(transportInformation)
        }
        trainDrawable.setExpanded(trainExpanded)
        this.product?.text = product
    }

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        // Keep the product label inside the padded card area
        if (child == product) {
            canvas.save()
            // The canvas is in scrolled coordinates, so the padded area is offset by
            // scrollX/scrollY; label parts outside it are not drawn.
            canvas.clipRect(
                scrollX + paddingLeft,
                scrollY + paddingTop,
                scrollX + width - paddingRight,
                scrollY + height - paddingBottom)
        }
        val result = super.drawChild(canvas, child, drawingTime)
        if (child == product) {
            canvas.restore()
        }
        return result
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // requireNotNull throws if the inflated layout lacks either child, so both must be
        // present.
        product = requireNotNull(findViewById(R.id.product))

        ground = requireNotNull(findViewById(R.id.ground))
        // Uses the same radius as the card's top corners so the two halves join into one rounded
        // shape.
        ground?.background = GroundDrawable(context, radius)

        if (isInEditMode) {
            setState(TransportInformation.X2000, "Statens järnvägar, Snabbtåg, X 2000", false)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateBackground()
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        // Forward the aggregated visibility to the registered drawables
        drawableContainerHelper.setVisible(isVisible, false)
    }

    /**
     * Rebuilds the background from top padding to ground's top and puts the train directly above
     * ground, e.g. ground top 300 and intrinsic height 80 give train bounds from 220 to 300.
     * Without ground nothing changes.
     */
    private fun updateBackground() {
        ground?.let {
            val ground = it
            lastGroundTop = ground.top
            lastGroundBottom = ground.bottom
            backgroundPath.reset()
            backgroundPath.addRoundRect(
                paddingLeft.toFloat(), paddingTop.toFloat(),
                width.toFloat() - paddingRight, ground.top.toFloat(),
                radii, Path.Direction.CW)
            trainDrawable.setBounds(paddingLeft, lastGroundTop - trainDrawable.intrinsicHeight, width - paddingRight, lastGroundTop)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        updateBackground()
        // The outline depends on ground's bottom, which may have moved in this layout pass.
        invalidateOutline()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val ground = ground
        // A null ground also enters here; updateBackground then does nothing, but the outline is
        // still refreshed.
        if (ground == null || lastGroundTop != ground.top || lastGroundBottom != ground.bottom) {
            updateBackground()
            invalidateOutline()
        }

        // onDraw runs before dispatchDraw, so this background lies beneath all children.
        canvas.drawPath(backgroundPath, backgroundPaint)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        // Drawn after the children so the train appears over the content and ground.
        trainDrawable.drawIfVisible(canvas)
    }

    fun setContentView(content: View) {
        // Only one content view is kept; a previous one is removed first.
        contentView?.let { removeView(it) }

        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            validate()
        }
        content.id = R.id.content
        contentView = content
        // Index 0 puts the content first in drawing order, beneath product and ground.
        addView(content, 0, params)

        updateContentViewPadding()
    }

    fun setExpanded(expanded: Boolean) {
        // Bottom padding is 64dp when expanded and 35dp when collapsed, converted to pixels.
        contentViewPadding = context.resources.dp2pxSize(
            if (expanded) {
                64f
            } else {
                35f
            }
        )
        updateContentViewPadding()
    }

    private fun updateContentViewPadding() {
        contentView?.let {
            // Only the bottom padding changes; start, top and right are kept as they are.
            it.setPadding(it.paddingStart, it.paddingTop, it.paddingRight, contentViewPadding)
        }
        invalidate()
    }

    /**
     * Without the helper check, invalidation requests from the train drawable would be ignored.
     */
    override fun verifyDrawable(who: Drawable): Boolean {
        return super.verifyDrawable(who) || drawableContainerHelper.verifyDrawable(who)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        drawableContainerHelper.drawableStateChanged()
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        drawableContainerHelper.jumpDrawablesToCurrentState()
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        drawableContainerHelper.drawableHotspotChanged(x, y)
    }

    /**
     * Ground background: a gradient-filled path with rounded bottom corners only.
     */
    private class GroundDrawable(context: Context, radius: Float) : Drawable() {
        private val path = Path()
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val radii = floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)

        init {
            val startColor = context.getThemeColor(R.attr.colorItmSegmentGroundGradientStart)
            val endColor = context.getThemeColor(R.attr.colorItmSegmentGroundGradientEnd)
            // The gradient spans 45dp from the path's top; CLAMP keeps the end color for anything
            // taller.
            val gradientHeight = context.resources.dp2pxSize(45f)
            paint.shader = LinearGradient(
                0f, 0f, 0f, gradientHeight.toFloat(),
                startColor, endColor, Shader.TileMode.CLAMP)
        }

        override fun onBoundsChange(bounds: Rect) {
            super.onBoundsChange(bounds)
            path.run {
                reset()
                // The path starts at y 0 and draw translates it by bounds.top, so the gradient
                // always begins at the drawable's top edge.
                addRoundRect(bounds.left.toFloat(), 0f, bounds.right.toFloat(), bounds.height().toFloat(), radii, Path.Direction.CW)
            }
        }

        override fun draw(canvas: Canvas) {
            // Saving and restoring to the returned count undoes the translation for later drawing
            // on the same canvas.
            val restoreToCount = canvas.save()
            canvas.translate(0f, bounds.top.toFloat())
            canvas.drawPath(path, paint)
            canvas.restoreToCount(restoreToCount)
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun getAlpha(): Int {
            return paint.alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        override fun getColorFilter(): ColorFilter? {
            return paint.colorFilter
        }

        @Suppress("DEPRECATION")
        override fun getOpacity(): Int {
            // Reported as translucent because the rounded corners leave transparent pixels.
            return PixelFormat.TRANSLUCENT
        }
    }

    companion object {
        /**
         * Animation property that reads and writes productPosition on a SegmentCardView.
         */
        private val PRODUCT_POSITION = FloatProperty<SegmentCardView>(
            "productTranslation",
            { obj, value -> obj.productPosition = value },
            { obj -> obj.productPosition }
        )
    }

    private var productAnimator: ObjectAnimator? = null
}
