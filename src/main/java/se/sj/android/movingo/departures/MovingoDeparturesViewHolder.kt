/*
 * Fills one departure row from a DepartureItem with its times, duration, number of changes, train
 * descriptions and a spoken summary, and routes taps on the traffic info button to the presenter.
 * Rows are recycled, so bind rewrites every view it touches, including the changes text color and
 * its icon tint.
 */
package se.sj.android.movingo.departures

import com.melsanor.apputils.appcompat.ui.getThemeColor
import com.melsanor.apputils.recyclerview.ViewHolder
import se.sj.android.databinding.ItemMovingoDepartureBinding
import se.sj.android.presentation.Durations
import se.sj.android.util.AccessibilityUtils.formatAccessibilityDuration
import se.sj.android.util.AccessibilityUtils.formatAccessibilityTrainChanges
import se.sj.android.util.AccessibilityUtils.formatArrivalTime
import se.sj.android.util.AccessibilityUtils.formatDepartureTime
import se.sj.android.util.formatCount
import se.sj.android.util.PresentationUtils
import se.sj.android.util.colorOnSurface
import com.melsanor.apputils.appcompat.ui.tintCompoundDrawablesWithTextColor

class MovingoDeparturesViewHolder(
    val binding: ItemMovingoDepartureBinding
) : ViewHolder(binding.root) {

    var dividerFlags: Int = 0

    /**
     * Tints the icons once at creation; the duration text color is never changed here, so its tint
     * stays valid across rebinds.
     */
    init {
        binding.duration.tintCompoundDrawablesWithTextColor()
        binding.trainChanges.tintCompoundDrawablesWithTextColor()
    }

    /**
     * Set on each bind to the id of the departure now shown.
     */
    private var departureId: String? = null

    fun bind(departureItem: DepartureItem, presenter: MovingoDeparturesPresenter) {
        val departure = departureItem.departure
        binding.departureTime.text = PresentationUtils.formatTime(departure.departureTime)
        binding.arrivalTime.text = PresentationUtils.formatTime(departure.arrivalTime)
        // Rebuilds the duration as a java.time.Duration from whole seconds, so any sub-second part
        // is dropped.
        binding.duration.text = Durations.format(java.time.Duration.ofSeconds(departure.duration.seconds))
        binding.trainChanges.text = departure.numberOfChanges.formatCount()
        // Any change count above zero uses the on-surface color, while zero falls back to the
        // theme's secondary text color so direct trips look muted.
        if (departure.numberOfChanges > 0) {
            binding.trainChanges.setTextColor(itemView.context.colorOnSurface)
        } else {
            binding.trainChanges.setTextColor(
                itemView.context.getThemeColor(android.R.attr.textColorSecondary)
            )
        }
        // Re-tints after the color is set, or a recycled row's icon would keep the previous row's
        // color.
        binding.trainChanges.tintCompoundDrawablesWithTextColor()

        departureId = departure.id
        setContentDescription(departureItem)

        // Replaced on every bind so a tap sends the transport id and date of the departure now
        // shown, not one from an earlier bind.
        binding.trafficInfoButton.setOnClickListener {
            presenter.selectDeparture(
                departure.transportId,
                departure.departureDate
            )
        }

        // Segments "A" and "B" give "A + B"; no segments give empty text.
        binding.transportation.text =
            departure.segments.joinToString(separator = " + ") { it.trainDetails }
    }

    /**
     * Joins the four spoken phrases into one string so a screen reader announces the row as a
     * single item.
     */
    private fun setContentDescription(item: DepartureItem) {
        val context = itemView.context
        val departure = item.departure
        val departureTime = formatDepartureTime(context, departure.departureTime)
        val arrivalTime = formatArrivalTime(context, departure.arrivalTime)
        val formatAccessibilityDuration =
            formatAccessibilityDuration(context, departure.duration)
        val trainChanges =
            formatAccessibilityTrainChanges(context, departure.numberOfChanges)
        itemView.contentDescription =
            "$departureTime $arrivalTime $formatAccessibilityDuration, $trainChanges"
    }
}
