/*
 * Draws one seat of the seat map as a bookmark-shaped outline with the seat id inside, plus a
 * diagonal line when the seat is blocked. onStateChange picks fill, stroke and text colors from
 * the drawable state and either sets them at once or cross-fades them through a lazily created
 * ValueAnimator whose updates write into the paints. onBoundsChange rebuilds the paths and the
 * text position from the bounds and mirrors the shape for left-facing seats. draw only paints what
 * those two prepared, and it needs onStateChange to have run first because that is where
 * strokePaint is assigned.
 */
package se.sj.android.purchase.journey.seatmap

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.melsanor.apputils.appcompat.ui.StandardCurve
import com.melsanor.apputils.appcompat.ui.getThemeColor
import com.melsanor.apputils.common.ui.cancelSafely
import com.melsanor.apputils.common.ui.dp2px
import com.melsanor.apputils.common.ui.endSafely
import com.melsanor.apputils.common.ui.sp2px
import com.melsanor.apputils.common.util.ArgbEvaluator
import se.sj.android.R
import se.sj.android.seatmap.SeatmapResource
import se.sj.android.seatmap.SeatmapResource.Seat
import se.sj.android.util.getSharedMatrix
import se.sj.android.util.getSharedRect
import se.sj.android.util.getSharedRectF
import se.sj.android.util.themeBoldFont

/**
 * The seat supplies the drawn id, the uncertain flag and the facing direction; blocked only adds
 * the red diagonal line on top.
 */
class SeatDrawable(context: Context, private val seat: Seat, private val blocked: Boolean) : Drawable(),
        ValueAnimator.AnimatorUpdateListener {

    companion object {
        /**
         * Converted to pixels once in init; the blocked line uses twice this width.
         */
        private const val STROKE_WIDTH = 1f // dp
    }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Both stroke paints always get the same color, so strokePaint can switch between them without
     * a color jump.
     */
    private val strokePaintContinuous = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaintDotted = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.SUBPIXEL_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
    private val blockedLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val fillPath = Path()
    private val strokePath = Path()
    private val blockedLinePath = Path()

    /**
     * Enabled and disabled fill are the selected fill with alpha 0, so only a selected seat is
     * filled solid; disabled text is also fully transparent, so the id shows only when enabled or
     * selected.
     */
    private val fillSelected: Int
    private val fillEnabled: Int
    private val fillDisabled: Int
    private val strokeSelected: Int = context.getThemeColor(R.attr.colorSurface)
    private val strokeEnabled: Int
    private val strokeDisabled: Int = ContextCompat.getColor(context, R.color.color_on_surface_alpha_25)
    private val strokeBlocked: Int = ContextCompat.getColor(context, R.color.design_red_light)
    private val textSelected: Int = strokeSelected
    private val textEnabled: Int
    private val textDisabled: Int
    private val strokeWidth: Float
    private val textOffset: Float

    private var valueAnimator: ValueAnimator? = null
    /**
     * onStateChange sets these pairs and onAnimationUpdate blends each from-color toward its
     * to-color.
     */
    private var fromFillColor = 0
    private var fromStrokeColor = 0
    private var fromTextColor = 0
    private var toFillColor = 0
    private var toStrokeColor = 0
    private var toTextColor = 0

    private var textX = 0f
    private var textY = 0f

    /**
     * Points at either the continuous or the dotted stroke paint; assigned on every onStateChange.
     */
    private lateinit var strokePaint: Paint

    /**
     * Only read in onStateChange, so a new value changes the colors at the next state change, not
     * at this invalidation.
     */
    var isAvailable = false
        set(value) {
            field = value
            invalidateSelf()
        }

    /**
     * Used to skip the animation before the first real bounds arrive, so the initial state is
     * applied without a fade.
     */
    private val isLaidOut: Boolean
        get() = !bounds.isEmpty

    /**
     * Built on first use and then reused for every later state change, running a 0 to 1 fraction
     * over 250 ms with this drawable as its update listener.
     */
    private val animator: ValueAnimator
        get() {
            if (valueAnimator == null) {
                valueAnimator = ValueAnimator
                    .ofFloat(0f, 1f)
                    .apply {
                        duration = 250
                        interpolator = StandardCurve
                        addUpdateListener(this@SeatDrawable)
                    }
            }
            return valueAnimator!!
        }

    // Returns radius for arcs on the frame around the seat drawing
    private val frameRadius: Float
        get() = bounds.width() * 0.0625f - strokeWidth / 4f

    init {
        // The `== true` check treats a null uncertain flag as certain, which gives the theme
        // colorOnSurface fill.
        fillSelected = if (seat.uncertain == true) {
            ContextCompat.getColor(context, R.color.design_blue_light)
        } else {
            context.getThemeColor(R.attr.colorOnSurface)
        }
        fillEnabled = ColorUtils.setAlphaComponent(fillSelected, 0)
        fillDisabled = fillEnabled
        strokeEnabled = fillSelected
        textEnabled = strokeEnabled
        textDisabled = ColorUtils.setAlphaComponent(textEnabled, 0)

        val resources = context.resources
        strokeWidth = resources.dp2px(STROKE_WIDTH)

        fillPaint.style = Paint.Style.FILL

        strokePaintContinuous.style = Paint.Style.STROKE
        strokePaintContinuous.strokeWidth = strokeWidth

        strokePaintDotted.style = Paint.Style.STROKE
        strokePaintDotted.strokeWidth = strokeWidth
        val d = resources.dp2px(2f)
        // Dash pattern of 2 dp drawn and 2 dp gap.
        strokePaintDotted.pathEffect = DashPathEffect(floatArrayOf(d, d), 0f)

        textPaint.textSize = resources.sp2px(12f)
        textPaint.typeface = context.themeBoldFont
        textPaint.textAlign = Paint.Align.CENTER

        blockedLinePaint.style = Paint.Style.STROKE
        blockedLinePaint.strokeWidth = strokeWidth * 2
        blockedLinePaint.color = strokeBlocked

        // getTextBounds measures relative to the baseline, so bottom is usually at or just below
        // zero and top is negative; for top -9 and bottom 0 the offset is 4.5, placing the
        // baseline 4.5 px below center so the glyph box spans center ±4.5.
        textOffset = with(getSharedRect()) {
            textPaint.getTextBounds(seat.id, 0, seat.id.length, this)
            height() / 2f - bottom
        }
    }

    override fun jumpToCurrentState() {
        super.jumpToCurrentState()
        // Ending the animator applies its final fraction, so the paints land on the target colors
        // at once.
        valueAnimator?.endSafely()
    }

    override fun onStateChange(state: IntArray): Boolean {
        // A cancelled fade leaves the paints at intermediate colors, and these are read below as
        // the new from-colors, so the next transition starts from what is on screen.
        valueAnimator?.cancelSafely()

        var selected = false
        var enabled = false
        // state_enabled only counts when the seat is available, and selected wins over enabled
        // when both are present.
        for (i in state) {
            if (i == android.R.attr.state_selected) selected = true
            if (i == android.R.attr.state_enabled) enabled = isAvailable
        }
        if (selected) {
            toFillColor = fillSelected
            toStrokeColor = strokeSelected
            toTextColor = textSelected
        } else if (enabled) {
            toFillColor = fillEnabled
            toStrokeColor = strokeEnabled
            toTextColor = textEnabled
        } else {
            toFillColor = fillDisabled
            toStrokeColor = strokeDisabled
            toTextColor = textDisabled
        }

        fromFillColor = fillPaint.color
        fromStrokeColor = strokePaintContinuous.color
        fromTextColor = textPaint.color

        // Fades only when laid out and at least one color differs; otherwise the paints are set at
        // once, including the dotted one.
        if (isLaidOut && (fromFillColor != toFillColor || fromStrokeColor != toStrokeColor || fromTextColor != toTextColor)) {
            val animator = animator
            with(animator) {
                setFloatValues(0f, 1f)
                start()
            }
        } else {
            fillPaint.color = toFillColor
            strokePaintContinuous.color = toStrokeColor
            strokePaintDotted.color = toStrokeColor
            textPaint.color = toTextColor
        }

        // Dotted only for uncertain seats that are enabled and available, which includes the
        // selected case when state_enabled is also set.
        strokePaint = if (seat.uncertain == true && enabled) strokePaintDotted else strokePaintContinuous

        // Every state change is reported as a visual change.
        return true
    }

    override fun draw(canvas: Canvas) {
        // Each layer is skipped when its paint is fully transparent, as with the unselected fill
        // and the disabled text.
        if (fillPaint.alpha > 0) {
            canvas.drawPath(fillPath, fillPaint)
        }
        if (strokePaint.alpha > 0) {
            canvas.drawPath(strokePath, strokePaint)
        }
        if (textPaint.alpha > 0) {
            canvas.drawText(seat.id, textX, textY, textPaint)
        }
        // Drawn last, so the blocked line sits over the outline and the id.
        if (blocked && blockedLinePaint.alpha > 0) {
            canvas.drawPath(blockedLinePath, blockedLinePaint)
        }
    }

    override fun setAlpha(alpha: Int) {
        // Colors are driven only by the drawable state, so outside alpha and color filters are
        // refused.
        throw UnsupportedOperationException()
    }

    override fun setColorFilter(cf: ColorFilter?) {
        throw UnsupportedOperationException()
    }

    override fun isStateful() = true

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        val w = bounds.width()
        val h = bounds.height()

        // Returning early keeps any earlier paths, and isLaidOut stays false, so state changes
        // keep snapping.
        if (w == 0 || h == 0) {
            // The bounds are not set yet, nothing to do.
            return
        }

        val hf = strokeWidth / 2f
        val strokeTop = bounds.top + hf
        val strokeLeft = bounds.left + hf
        // strokeBottom comes from bounds.right and strokeRight from bounds.bottom; the paths below
        // use them as the inset right and bottom edges.
        val strokeBottom = bounds.right - hf
        val strokeRight = bounds.bottom - hf
        // Example: 64×56 px bounds and a 2 px stroke give hf 1, r = round(8 − 0.5) = 8 (7.5 rounds
        // up), d 16 and frameRadius 64 × 0.0625 − 0.5 = 3.5.
        val r = Math.round(w * 0.125f - hf / 2f).toFloat()
        val d = r * 2
        val frameRadius = frameRadius

        //
        // Draw the bookmark form
        //
        val arcRect = getSharedRectF()
        with(strokePath) {
            reset()

            // The "eye" of the bookmark
            arcRect.set(strokeLeft, strokeTop, strokeLeft + d, strokeRight)
            // A pill d wide spanning the full inset height, with its ends rounded by r.
            addRoundRect(arcRect, r, r, Path.Direction.CW)
            // Starts a new contour at the top center of the eye, so the back plate joins the eye
            // there.
            moveTo(strokeLeft + r, strokeTop)

            // The two arcs of the back plate
            arcRect.set(0f, 0f, frameRadius * 2, frameRadius * 2)
            arcRect.offsetTo(strokeBottom - arcRect.width(), strokeTop)
            // arcTo without forceMoveTo draws a straight line to the arc start, so this runs along
            // the top edge and then rounds the far corners with frameRadius.
            arcTo(arcRect, 270f, 90f, false)
            arcRect.offsetTo(strokeBottom - arcRect.width(), strokeRight - arcRect.height())
            arcTo(arcRect, 0f, 90f, false)

            // The closing back of the bookmark
            lineTo(strokeLeft + r, strokeRight)

            // The two arcs on the front plate
            val offset = h * (2f / 14)
            // offset is h/7 (8 px for h 56); left places the h/8-sized arc box on the far side of
            // the eye, roughly 0.4375 w beyond it.
            val left = strokeLeft + d - hf * 2 + w * 0.4375f - h * 0.125f

            arcRect.set(0f, 0f, h * 0.125f, h * 0.125f)
            // Each front-plate contour starts on the eye's far edge, runs across to the arc box,
            // and then bends toward the outer edge.
            moveTo(strokeLeft + d, strokeTop + offset)
            arcRect.offsetTo(left, strokeTop + offset - arcRect.height())
            // A −90 sweep goes counterclockwise from the bottom of the box to its far side before
            // the line up to the top edge.
            arcTo(arcRect, 90f, -90f)
            lineTo(arcRect.right, strokeTop)

            moveTo(strokeLeft + d, strokeRight - offset)
            arcRect.offsetTo(left, strokeRight - offset)
            // Mirror of the upper curve, ending on the bottom edge.
            arcTo(arcRect, 270f, 90f)
            lineTo(arcRect.right, strokeRight)
        }
        // Closed outline with corners of radius r on the eye side and frameRadius on the far side;
        // it is filled under the stroke.
        with(fillPath) {
            reset()
            moveTo(strokeLeft + r, strokeTop)
            arcRect.set(strokeBottom - frameRadius * 2, strokeTop, strokeBottom, strokeTop + frameRadius * 2)
            arcTo(arcRect, 270f, 90f, false)

            arcRect.set(strokeBottom - frameRadius * 2, strokeRight - frameRadius * 2, strokeBottom, strokeRight)
            arcTo(arcRect, 0f, 90f, false)

            arcRect.set(strokeLeft, strokeRight - d, strokeLeft + d, strokeRight)
            arcTo(arcRect, 90f, 90f, false)

            arcRect.set(strokeLeft, strokeTop, strokeLeft + d, strokeTop + d)
            arcTo(arcRect, 180f, 90f, false)

            close()
        }

        //
        // Draw blocked line
        //
        blockedLinePath.reset()
        // Runs from the inset top-left to the inset bottom-right corner and is not mirrored below.
        blockedLinePath.moveTo(strokeLeft, strokeTop)
        blockedLinePath.lineTo(strokeBottom, strokeRight)

        // Text is centered and then moved half an eye width away from the eye, for example 8 px
        // when d is 16.
        textX = bounds.exactCenterX()
        textY = bounds.exactCenterY() + textOffset

        // Left-facing seats flip both paths about the vertical line through the center; the text
        // itself is not flipped and only shifts toward the other side.
        if (SeatmapResource.SeatDirection.LEFT == seat.dir) {
            val matrix = getSharedMatrix()
            matrix.reset()
            matrix.setScale(-1f, 1f, textX, textY)
            strokePath.transform(matrix)
            fillPath.transform(matrix)
            textX -= d / 2
        } else {
            textX += d / 2
        }
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedFraction
        // Both stroke paints are blended so either one can be current, and invalidateSelf redraws
        // each frame.
        fillPaint.color = ArgbEvaluator(fraction, fromFillColor, toFillColor)
        strokePaintContinuous.color = ArgbEvaluator(fraction, fromStrokeColor, toStrokeColor)
        strokePaintDotted.color = ArgbEvaluator(fraction, fromStrokeColor, toStrokeColor)
        textPaint.color = ArgbEvaluator(fraction, fromTextColor, toTextColor)
        invalidateSelf()
    }
}
