/*
 * Shows one seat in the seat map as a BaseSeatView that draws either a wheelchair drawable or a
 * SeatDrawable, picked from the seat type and registered once at construction. Setting the
 * availability, window, facing or table flag rebuilds the accessibility content description, and
 * availability is also forwarded to a SeatDrawable. While selected, the view pulses its scale
 * between 1 and MIN_SCALE through an endlessly reversing animator that is built on first
 * selection, stopped on detach and restarted on attach.
 */
package se.sj.android.purchase.journey.seatmap

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.util.Property
import android.view.View
import com.melsanor.apputils.appcompat.ui.StandardCurve
import com.melsanor.apputils.appcompat.ui.getThemeColorStateList
import se.sj.android.R
import se.sj.android.seatmap.BaseSeatView
import se.sj.android.seatmap.SeatmapResource
import se.sj.android.seatmap.SeatmapResource.Seat
import se.sj.android.util.animation.AccelerateDecelerateInterpolator

/**
 * Represents a seat with id.
 * Don't forget to set [isAvailable] as your backing model changes.
 */
internal class SeatView(
    context: Context,
    seat: Seat,
    val isBlocked: Boolean,
    val hasBlockedNeighbour: Boolean,
) :
    BaseSeatView(context, seat) {

    companion object {
        private const val MIN_SCALE = 0.8f

        /**
         * Reads back only scaleX but writes both axes, so the view always scales uniformly.
         */
        private val SCALE_PROPERTY = object :
            Property<BaseSeatView, Float>(Float::class.javaPrimitiveType, "scale") {

            override fun get(view: BaseSeatView) = view.scaleX

            override fun set(view: BaseSeatView, value: Float) {
                view.scaleX = value
                view.scaleY = value
            }
        }
    }

    /**
     * Forwarded only when the drawable is a SeatDrawable; a wheelchair seat keeps its drawable
     * unchanged.
     */
    var isAvailable = false
        set(value) {
            field = value
            (drawable as? SeatDrawable)?.isAvailable = value
            refreshContentDescription()
        }

    private var _scaleAnimator: ObjectAnimator? = null
    /**
     * Built on first use; going from 1.0 to 0.8 in one second with REVERSE and INFINITE makes the
     * seat shrink and grow back continuously.
     */
    private val scaleAnimator: ObjectAnimator
        get() {
            if (_scaleAnimator == null) {
                _scaleAnimator = ObjectAnimator
                    .ofFloat(this, SCALE_PROPERTY, 1.0f, MIN_SCALE)
                    .apply {
                        duration = 1000
                        interpolator = AccelerateDecelerateInterpolator
                        repeatMode = ObjectAnimator.REVERSE
                        repeatCount = ObjectAnimator.INFINITE
                    }
            }
            return _scaleAnimator!!
        }

    var isWindowSeat = false
        set(value) {
            field = value
            refreshContentDescription()
        }

    var isFacingForward = false
        set(value) {
            field = value
            refreshContentDescription()
        }

    var isTableSeat = false
        set(value) {
            field = value
            refreshContentDescription()
        }

    /**
     * Chosen once by seat type; property initializers run before the init block, so it exists when
     * registerDrawable is called.
     */
    private val drawable: Drawable =
        if (isWheelChairSeat())
            WheelchairDrawable(context, seat)
        else
            SeatDrawable(context, seat, isBlocked)

    init {
        registerDrawable(drawable, true)
        refreshContentDescription()
    }

    private fun isWheelChairSeat() = seat.type == SeatmapResource.SeatType.WHEELCHAIR

    private fun refreshContentDescription() {
        // Unavailable seats are hidden from accessibility but keep any description set earlier;
        // available ones read id, wheelchair, window, table or no table, direction and blocked
        // neighbour, separated by commas.
        if (isAvailable) {
            val contentDescription = StringBuilder()
            contentDescription.append(context.getString(R.string.purchase_seat_available_voice, seat.id))

            if (isWheelChairSeat()) {
                contentDescription.append(", ").append(context.getString(R.string.purchase_seat_wheelchair_voice))
            }

            if (isWindowSeat) {
                contentDescription.append(", ").append(context.getString(R.string.purchase_seat_window_voice))
            }

            contentDescription.append(", ")
                .append(if (isTableSeat) context.getString(R.string.purchase_seat_table_voice) else context.getString(R.string.purchase_seat_no_table_voice))

            contentDescription.append(", ").append(
                if (isFacingForward)
                    context.getString(R.string.purchase_seat_direction_forward_voice)
                else
                    context.getString(R.string.purchase_seat_direction_reverse_voice)
            )

            if (hasBlockedNeighbour) {
                contentDescription.append(", ").append(context.getString(R.string.purchase_seat_blocked_neighbour))
            }

            this.contentDescription = contentDescription.toString()
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        } else {
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restores the endless repeat that detach removed; a restart begins from the first frame,
        // at full scale.
        _scaleAnimator?.repeatCount = ObjectAnimator.INFINITE
        if (isSelected) {
            _scaleAnimator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Make sure the animation stops and doesn't continue
        _scaleAnimator?.repeatCount = 0
        _scaleAnimator?.end()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Bounds are in the view's own coordinates and are only recomputed when the layout
        // actually changed.
        if (changed) {
            // Inset the drawable by one pixel on each side
            drawable.setBounds(1, 1, width - 1, height - 1)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Add the ripple background the first time the view is enabled
        if (enabled && background == null) {
            // The ripple uses colorOnSurface with no content or mask, and it stays in place when
            // the view is disabled again.
            background = RippleDrawable(context.getThemeColorStateList(R.attr.colorOnSurface)!!, null, null)
        }
    }

    override fun setSelected(selected: Boolean) {
        // Skipping an unchanged selection keeps the running pulse from restarting.
        if (selected == isSelected) return
        super.setSelected(selected)

        if (selected) {
            // Stops any scale-back animation left from an earlier deselect before the pulse takes
            // over.
            animate().cancel()
            with(scaleAnimator) {
                // Maps the current scale to a play time so the pulse resumes from where the view
                // is; for example scale 0.9 gives (−0.1 / −0.2) × 1000 = 500 ms, and scale 1 gives
                // 0.
                val freshness: Long = scaleX.minus(1).div(MIN_SCALE - 1).times(duration).toLong()
                currentPlayTime = freshness
                start()
            }
        } else {
            _scaleAnimator?.apply {
                // Cancel leaves the view at its current scale, and the view's own animate() then
                // eases it back to 1 over 250 ms.
                cancel()
                animate().scaleX(1f).scaleY(1f).setInterpolator(StandardCurve).duration = 250
            }
        }
    }
}
