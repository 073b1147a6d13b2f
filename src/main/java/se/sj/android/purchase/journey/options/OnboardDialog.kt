/*
 * Shows a full-screen dialog that dims everything except a padded rectangle around a target view,
 * with a text bubble and an arrow placed next to it. On start, a pre-draw listener is registered
 * on the backdrop; each pre-draw cuts the hole at the target's screen position and places the
 * arrow and bubble below the target, or above it when they would not fit. When trackViewUpdates is
 * false, the listener removes itself after the first layout and laidOut keeps later starts from
 * adding it again; otherwise the dialog follows the target on every frame until stop. Touching the
 * backdrop dismisses the dialog, and show does nothing while TalkBack is enabled.
 */
package se.sj.android.purchase.journey.options

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melsanor.apputils.common.ui.dp2px
import com.melsanor.apputils.common.ui.dp2pxSize
import com.google.android.material.elevation.ElevationOverlayProvider
import kotlin.math.max
import se.sj.android.R
import se.sj.android.util.AccessibilityUtils

class OnboardDialog @JvmOverloads constructor(
        context: Context,
        private val targetView: View,
        textLabelRes: Int,
        private val trackViewUpdates: Boolean,
        type: TYPE = TYPE.NORMAL
) : Dialog(context, R.style.ThemeOverlay_SJ2_Dialog_Onboard), ViewTreeObserver.OnPreDrawListener {

    /**
     * Set once the arrow and bubble have been placed, so that a non-tracking dialog does not
     * listen for layout again on a later onStart.
     */
    private var laidOut = false
    /**
     * Reused buffer for the target's screen coordinates, to avoid allocating on every pre-draw.
     */
    private val location = IntArray(2)
    private val horizontalMargin =
        this.context.resources.getDimension(R.dimen.activity_horizontal_margin)
    private val verticalMargin =
        this.context.resources.getDimension(R.dimen.activity_vertical_margin)
    private val arrowMargin = this.context.resources.dp2px(8f)
    private val backdropDrawable = BackdropDrawable(this.context)
    private val bubble: TextView
    private val backdrop: FrameLayout
    private val arrow: View

    init {
        // The window fills the screen without layout limits, because target positions from
        // getLocationOnScreen are used directly as translations inside the backdrop.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        when (type) {
            TYPE.NORMAL -> setContentView(R.layout.dialog_onboard)
            TYPE.WIDE -> setContentView(R.layout.dialog_onboard_wide)
        }

        // Each layout chosen above must contain these three ids; a missing one throws here.
        bubble = findViewById<TextView>(R.id.textBubble)!!
        backdrop = findViewById<FrameLayout>(R.id.backdropContainer)!!
        arrow = findViewById<View>(R.id.bubbleArrow)!!

        val string = this.context.getString(textLabelRes)
        bubble.text = string

        backdrop.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                dismiss()
            }

            // Returning false leaves the touch unconsumed, while the dismiss has already been
            // triggered on ACTION_DOWN.
            false
        }
        backdrop.background = backdropDrawable

        // Bubble and arrow get the same tint: the theme surface colour with the elevation overlay
        // for 8dp applied if needed, so the two pieces match.
        bubble.backgroundTintList = getElevationOverlayColor(context)
        arrow.backgroundTintList = getElevationOverlayColor(context)
    }

    private fun getElevationOverlayColor(context: Context): ColorStateList {
        return ColorStateList.valueOf(
                ElevationOverlayProvider(context).compositeOverlayWithThemeSurfaceColorIfNeeded(
                        context.resources.dp2px(8f)
                )
        )
    }

    override fun onStart() {
        super.onStart()
        // The listener is needed when following the target, or when no layout has been done yet.
        if (trackViewUpdates || !laidOut) {
            backdrop.viewTreeObserver.addOnPreDrawListener(this)
        }
    }

    override fun show() {
        if (!AccessibilityUtils.isTalkBackEnabled(context)) {
            super.show()
        }
    }

    override fun onStop() {
        super.onStop()
        backdrop.viewTreeObserver.removeOnPreDrawListener(this)
    }

    /**
     * Returning true lets the current frame draw, now with updated hole, arrow and bubble
     * positions.
     */
    override fun onPreDraw(): Boolean {
        backdropDrawable.layoutDrawable(targetView)
        layoutArrowAndBubble()
        if (!trackViewUpdates) {
            backdrop.viewTreeObserver.removeOnPreDrawListener(this)
        }
        return true
    }

    private fun layoutArrowAndBubble() {
        targetView.getLocationOnScreen(location)
        val triggerCenterX = location[0] + targetView.width / 2f
        // The bubble is centred on the target's centre, then clamped between the horizontal
        // margins of the backdrop.
        val bubbleX = calculateLeft(
                triggerCenterX,
                bubble.width.toFloat(),
                horizontalMargin,
                backdrop.width - horizontalMargin
        )

        // The arrow is centred on the same point but clamped to the bubble's span, inset by the
        // margin, so it never sticks out past the bubble's edges.
        val arrowX = calculateLeft(
                triggerCenterX,
                arrow.width.toFloat(),
                horizontalMargin + bubbleX,
                bubble.width + bubbleX - horizontalMargin
        )

        // Bottom edge the content would reach if placed below the target; for example, target top
        // 400, height 100, arrowMargin 24, arrow 30, bubble 200 and margin 48 give 802, which fits
        // a 1920 high backdrop.
        val bottomSpace =
            location[1] + targetView.height + arrowMargin + arrow.height + bubble.height + verticalMargin

        val arrowY: Float
        val bubbleY: Float
        if (bottomSpace <= backdrop.height) {
            arrowY = location[1].toFloat() + targetView.height + arrowMargin
            bubbleY = (arrowY + arrow.height)
            arrow.translationX = arrowX
            arrow.translationY = arrowY
            arrow.scaleY = 1f
            bubble.translationX = bubbleX
            bubble.translationY = bubbleY
        } else {
            // Above the target, the arrow sits a margin above it, the bubble sits on top of the
            // arrow, and scaleY -1 flips the arrow vertically so it faces the target.
            arrowY = (location[1]
                    - arrowMargin
                    - arrow.height
                    )
            bubbleY = (arrowY - bubble.height)
            arrow.translationX = arrowX
            arrow.translationY = arrowY
            arrow.scaleY = -1f
            bubble.translationX = bubbleX
            bubble.translationY = bubbleY
        }
        laidOut = true
    }

    private fun calculateLeft(center: Float, width: Float, minLeft: Float, maxRight: Float): Float {
        val left = center - width / 2f
        // The upper bound is max-ed with minLeft because coerceIn throws when the range is empty;
        // for example, center 100, width 200 and minLeft 16 give left 0, which is clamped to 16.
        return left.coerceIn(minLeft, max(maxRight - width, minLeft))
    }

    /**
     * Paints a dim layer everywhere except the hole drawable's bounds, then draws the hole
     * drawable in that gap; it also forwards the hole's invalidate and schedule calls to its own
     * callback.
     */
    private class BackdropDrawable(context: Context) : Drawable(), Drawable.Callback {
        private val paint = Paint()
        private val hole: Drawable?
        private val position = IntArray(2)
        private val padding: Int

        init {
            hole = ContextCompat.getDrawable(context, R.drawable.onboarding_dialog_overlay)
            padding = context.resources.dp2pxSize(16f)
            // Translucent black used for the dimmed area.
            paint.color = 0x4D000000
            // Makes redraw and scheduling requests from the hole drawable pass through this
            // drawable to the view.
            hole?.callback = this
        }

        fun layoutDrawable(targetView: View) {
            targetView.getLocationOnScreen(position)
            val left = position[0] - padding // can be negative due to padding
            // For example, a target at (100, 300) sized 200 by 50 with 48px padding gives hole
            // bounds (52, 252, 348, 398).
            val top = position[1] - padding
            val right = left + targetView.width + padding * 2
            val bottom = top + targetView.height + padding * 2
            hole?.setBounds(left, top, right, bottom)
        }

        override fun draw(canvas: Canvas) {
            val bounds = bounds
            // Without a hole drawable nothing is drawn at all, not even the dim layer.
            hole ?: return
            // Four bands: a full-width band above the hole, bands to its left and right, and a
            // full-width band below it.
            canvas.drawRect(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), hole.bounds.top.toFloat(), paint)
            canvas.drawRect(bounds.left.toFloat(), hole.bounds.top.toFloat(), hole.bounds.left.toFloat(), hole.bounds.bottom.toFloat(), paint)
            canvas.drawRect(hole.bounds.right.toFloat(), hole.bounds.top.toFloat(), bounds.right.toFloat(), hole.bounds.bottom.toFloat(), paint)
            canvas.drawRect(bounds.left.toFloat(), hole.bounds.bottom.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat(), paint)
            hole.draw(canvas)
        }

        /**
         * Alpha and colour filters are not supported; callers must not set either, since both
         * calls throw.
         */
        override fun setAlpha(alpha: Int) {
            throw UnsupportedOperationException()
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            throw UnsupportedOperationException()
        }

        override fun getOpacity(): Int {
            return PixelFormat.TRANSLUCENT
        }

        override fun invalidateDrawable(drawable: Drawable) {
            invalidateSelf()
        }

        override fun scheduleDrawable(drawable: Drawable, runnable: Runnable, l: Long) {
            scheduleSelf(runnable, l)
        }

        override fun unscheduleDrawable(drawable: Drawable, runnable: Runnable) {
            unscheduleSelf(runnable)
        }
    }

    enum class TYPE {
        NORMAL,
        WIDE,
    }
}
