/*
 * Shows one discount departure row and its spoken description for accessibility. The adapter
 * creates a holder per row and calls bind with each DiscountDepartureItem. bind copies the item's
 * divider flags and fills every TextView, then rebuilds the content description from the same
 * departure.
 */
package se.sj.android.purchase.discounts.departures

import android.view.View
import android.widget.TextView
import com.melsanor.apputils.appcompat.ui.tintCompoundDrawablesWithTextColor
import com.melsanor.apputils.recyclerview.Dividable
import com.melsanor.apputils.recyclerview.ViewHolder
import se.sj.android.R
import se.sj.android.extensions.setTextOrHide
import se.sj.android.extensions.releaseStringBuilder
import se.sj.android.extensions.obtainStringBuilder
import se.sj.android.presentation.format
import se.sj.android.purchase.discounts.departures.mvp.DiscountDepartureTransportation
import se.sj.android.util.AccessibilityUtils
import se.sj.android.util.PresentationUtils

/**
 * Puts " + " between the formatted transports but not after the last one: entries A and B give "A
 * + B", a single entry gives its own text and an empty list gives an empty string.
 */
private fun format(transportations: List<DiscountDepartureTransportation>): String {
    val builder = obtainStringBuilder(16)
    transportations.forEachIndexed { index, transportation ->
        builder.append(transportation.format())
        if (index != transportations.lastIndex) {
            builder.append(" + ")
        }
    }
    // toString runs before releaseStringBuilder, so the result is taken before the builder is
    // given back.
    return builder.toString().trim().also {
        releaseStringBuilder(builder)
    }
}

class DiscountDepartureViewHolder(
    view: View
) : ViewHolder(view), Dividable {

    /**
     * Read through Dividable; only bind changes it, copying the current item's flags.
     */
    override var dividerFlags: Int = 0
        private set

    val departureTime: TextView = view.findViewById(R.id.departure_time)!!

    val arrivalTime: TextView = view.findViewById(R.id.arrival_time)!!

    /**
     * Compound drawables are tinted once, when the holder is built, to match the text color.
     */
    val duration: TextView = view.findViewById<TextView>(R.id.duration)!!.also {
        it.tintCompoundDrawablesWithTextColor()
    }

    val changes: TextView = view.findViewById<TextView>(R.id.train_changes)!!.also {
        it.tintCompoundDrawablesWithTextColor()
    }

    val transportation: TextView = view.findViewById(R.id.transportation)!!

    fun bind(item: DiscountDepartureItem) {
        val departure = item.departure

        dividerFlags = item.dividerFlags
        departureTime.text = PresentationUtils.formatTime(departure.departureTime)
        arrivalTime.text = PresentationUtils.formatTime(departure.arrivalTime)
        duration.text = PresentationUtils.formatDuration(departure.travelDuration)
        changes.text = PresentationUtils.formatCount(departure.numberOfChanges)
        // Enabled only when there is at least one change, so zero changes shows in the disabled
        // state.
        changes.isEnabled = departure.numberOfChanges > 0
        transportation.setTextOrHide(format(departure.transportation))
        setContentDescription(item)
    }

    private fun setContentDescription(item: DiscountDepartureItem) {
        val context = itemView.context
        val departure = item.departure
        val departureTime: String = AccessibilityUtils.formatDepartureTime(context, departure.departureTime)
        val arrivalTime = AccessibilityUtils.formatArrivalTime(context, departure.arrivalTime)
        val travelDuration = AccessibilityUtils.formatAccessibilityDuration(context, departure.travelDuration)
        val changes = AccessibilityUtils.formatAccessibilityTrainChanges(context, departure.numberOfChanges)
        // The accessibility phrases are joined with spaces, with a comma before the changes
        // phrase.
        itemView.contentDescription = "$departureTime $arrivalTime $travelDuration, ${changes}"
    }

}
