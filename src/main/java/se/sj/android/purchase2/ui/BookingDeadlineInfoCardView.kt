/*
 * Shows a card for one of four booking-deadline states, or hides it for the empty state. bind
 * dispatches to one bind* method per state, and each one sets the visibility, the title and
 * description texts, a tinted icon at the title's start and a combined content description. The
 * previously bound state is kept in currentBookingDeadlineState, and bind updates it last. That
 * way the accessibility live-region choice and the shake animation in bindReachedDeadline can both
 * compare against the old state.
 */
package se.sj.android.purchase2.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.melsanor.apputils.appcompat.ui.tint
import com.melsanor.apputils.common.ui.dp2px
import com.google.android.material.card.MaterialCardView
import se.sj.android.R
import se.sj.android.animation.DecayingSineWaveInterpolator
import se.sj.android.purchase2.BookingDeadlineState
import se.sj.android.ui.TopGravityDrawable
import se.sj.android.util.colorError
import se.sj.android.util.colorOnSurface

class BookingDeadlineInfoCardView : MaterialCardView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttrs: Int,
    ) : super(context, attrs, defStyleAttrs)

    private lateinit var title: TextView
    private lateinit var description: TextView
    private lateinit var layout: ViewGroup
    /**
     * Starts as None so that the first bind to a visible state counts as the card appearing.
     */
    private var currentBookingDeadlineState: BookingDeadlineState = BookingDeadlineState.None

    init {
        // Runs after whichever constructor was used, so the child views exist before any bind
        // call.
        init()
    }

    private fun init() {
        // Passing this as the root attaches the inflated children directly inside the card; the
        // three lookups below throw if the layout lacks any of the ids.
        inflate(context, R.layout.view_booking_deadline_info_card, this)
        title = findViewById<TextView>(R.id.booking_deadline_title)!!
        description = findViewById<TextView>(R.id.booking_deadline_description)!!
        layout = findViewById<ViewGroup>(R.id.booking_deadline_content)!!
    }

    fun bind(bookingDeadlineState: BookingDeadlineState) {
        when (bookingDeadlineState) {
            BookingDeadlineState.None -> bindNone()
            BookingDeadlineState.Info -> bindInfo()
            is BookingDeadlineState.Warning -> bindWarning(bookingDeadlineState.minutesLeft)
            BookingDeadlineState.Reached -> bindReachedDeadline()
        }

        // Read before the assignment at the end of bind, so it reflects the state shown before
        // this call.
        val wasNone = currentBookingDeadlineState == BookingDeadlineState.None

        // Announce the card when it first appears, stay quiet on later changes
        if (wasNone) {
            layout.accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_ASSERTIVE
        } else {
            layout.accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_NONE
        }

        // Must stay after the bind* calls, because bindReachedDeadline reads this field to learn
        // the previous state.
        currentBookingDeadlineState = bookingDeadlineState
    }

    /**
     * Deferred with post so the animation starts from the next main-thread turn; it shifts x by
     * 32dp to the left as shaped by DecayingSineWaveInterpolator over 500 ms.
     */
    private fun animateStateChange() {
        post {
            animate()
                .xBy(-resources.dp2px(32f).toFloat())
                .setInterpolator(DecayingSineWaveInterpolator())
                .setDuration(500L).start()
        }
    }

    private fun bindNone() {
        // Only hides the card; the texts and icon from an earlier state are left in place.
        visibility = View.GONE
    }

    private fun bindInfo() {
        visibility = View.VISIBLE

        title.text = context.getString(R.string.purchase2_booking_deadline_info_title)
        description.setText(R.string.purchase2_booking_deadline_info_description)

        // Title and description are joined into one string on the content layout so a screen
        // reader reads them together; it must follow both text assignments.
        layout.contentDescription = "${title.text} ${description.text}"

        val stopwatchDrawable = resources.getDrawable(
            R.drawable.ic_stopwatch_24dp,
            context.theme
        )
        // The info state uses a fixed black tint, while warning uses colorOnSurface and reached
        // uses colorError.
        stopwatchDrawable.tint(
            ContextCompat.getColor(
                context,
                R.color.black
            )
        )

        // The icon is converted to a bitmap and wrapped in TopGravityDrawable, then set as the
        // title's left compound drawable.
        title.setCompoundDrawablesWithIntrinsicBounds(
            TopGravityDrawable(
            resources,
            stopwatchDrawable.toBitmap()
            ), null, null, null
        )
    }

    private fun bindWarning(timeRemaining: Int) {
        visibility = View.VISIBLE

        // minutesLeft is passed as the format argument, so a state with 5 minutes left renders the
        // warning title with 5 in it.
        title.text =
            context.getString(R.string.purchase2_booking_deadline_warning_title, timeRemaining)
        description.setText(R.string.purchase2_booking_deadline_warning_description)

        layout.contentDescription = "${title.text} ${description.text}"

        val stopwatchDrawable = resources.getDrawable(
            R.drawable.ic_stopwatch_24dp,
            context.theme
        )
        stopwatchDrawable.tint(
            context.colorOnSurface
        )

        title.setCompoundDrawablesWithIntrinsicBounds(
            TopGravityDrawable(
                resources,
                stopwatchDrawable.toBitmap()
        ), null, null, null)
    }

    private fun bindReachedDeadline() {
        visibility = View.VISIBLE

        // Shake only on a Warning to Reached change; a card that jumps straight from None or Info
        // to Reached does not animate.
        if (currentBookingDeadlineState is BookingDeadlineState.Warning) {
            animateStateChange()
        }

        title.setText(R.string.purchase2_booking_deadline_reached_title)
        description.setText(R.string.purchase2_booking_deadline_reached_description)

        layout.contentDescription = "${title.text} ${description.text}"

        val alertDrawable = resources.getDrawable(
            R.drawable.ic_alert_24dp,
            context.theme
        )

        alertDrawable.tint(
            context.colorError
        )

        title.setCompoundDrawablesWithIntrinsicBounds(
            TopGravityDrawable(
                resources,
                alertDrawable.toBitmap()
        ), null, null, null)
    }

}
