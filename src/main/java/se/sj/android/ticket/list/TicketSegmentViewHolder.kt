/*
 * Binds one ticket segment to a RecyclerView row: station names, product text, transport icon and
 * number, scheduled and changed times, a pre-order warning, click handlers and a spoken content
 * description. bind is the entry point. It calls bindTrafficInfo, which runs bindTime once for
 * departure and once for arrival and then colours the train view. It then builds the accessibility
 * text through formatContentDescription, whose helpers all append to one StringBuilder. Theme
 * colour lists are resolved on first use and reused on every later bind of this recycled holder,
 * so each bind sets the visibility, listener and background of the views it changes rather than
 * relying on defaults.
 */
package se.sj.android.ticket.list

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.appcompat.ui.setCompoundDrawableStart
import com.melsanor.apputils.appcompat.ui.tintCompoundDrawablesWithTextColor
import com.melsanor.apputils.recyclerview.Dividable
import kotlin.LazyThreadSafetyMode
import se.sj.android.R
import se.sj.android.api.objects.TransportInformation
import se.sj.android.databinding.ItemTicketSegmentBinding
import se.sj.android.extensions.hackEnablePhoneNumberLinks
import se.sj.android.extensions.isStrikeThroughEnabled
import se.sj.android.journey.models.SimpleStop
import se.sj.android.purchase2.util.EuroNightCheck
import se.sj.android.ticket.TicketsAdapter
import se.sj.android.ui.extensions.capitalizeSentences
import se.sj.android.util.AccessibilityUtils
import se.sj.android.util.PresentationUtils
import com.melsanor.apputils.appcompat.ui.getThemeColorStateList
import com.melsanor.apputils.recyclerview.DividerDecoration
import se.sj.android.presentation.formatAsSJLocalTime

internal class TicketSegmentViewHolder(
    val binding: ItemTicketSegmentBinding,
) : RecyclerView.ViewHolder(binding.root), Dividable {

    /**
     * Lazy with NONE does no locking, so these must only be read from a single thread. The !!
     * makes a theme lacking the attribute fail on first access, not at construction.
     */
    private val textColorOnSurface by lazy(LazyThreadSafetyMode.NONE) {
        itemView.context.getThemeColorStateList(R.attr.colorOnSurface)!!
    }

    private val textColorSecondary by lazy(LazyThreadSafetyMode.NONE) {
        itemView.context.getThemeColorStateList(android.R.attr.textColorSecondary)!!
    }

    private val textColorError by lazy(LazyThreadSafetyMode.NONE) {
        itemView.context.getThemeColorStateList(R.attr.colorError)!!
    }

    private val textColorButton by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getColorStateList(itemView.context, R.color.text_color_ticket_segment_transport)!!
    }

    /**
     * Only ferry, taxi and bus get their own icon. Every other value, including an unexpected one,
     * shows the train icon.
     */
    private fun getTransportDrawable(transportInformation: TransportInformation): Int = when (transportInformation) {
        TransportInformation.FERRY -> R.drawable.ic_itm_ferry
        TransportInformation.TAXI -> R.drawable.ic_itm_taxi
        TransportInformation.BUS -> R.drawable.ic_itm_bus
        else -> R.drawable.ic_itm_train
    }

    /**
     * Fills every view of the row from ticketSegment. clickListener may be null, in which case the
     * row and train clicks do nothing, but the listeners are still installed.
     */
    fun bind(ticketSegment: TicketSegment, clickListener: TicketsAdapter.TicketClickListener?) {
        binding.departureLocation.text = ticketSegment.departure.location.name
        binding.arrivalLocation.text = ticketSegment.arrival.location.name

        binding.product.text = formatTicketSegmentProductText(ticketSegment.product, ticketSegment.serviceBrandName)

        binding.train.setCompoundDrawableStart(getTransportDrawable(ticketSegment.transportInformation))
        binding.train.text = ticketSegment.transportId
        // This tint uses the colour the view has before bindTrafficInfo runs, so it is redone at
        // the end of that method.
        binding.train.tintCompoundDrawablesWithTextColor()

        bindTrafficInfo(ticketSegment)

        itemView.contentDescription = formatContentDescription(ticketSegment)

        itemView.setOnClickListener { clickListener?.onSegmentClicked(ticketSegment) }

        // The else branch clears the background and listener, so a recycled holder that showed a
        // button before does not keep it.
        if (ticketSegment.showTrainNumberAsButton) {
            binding.train.background = ContextCompat.getDrawable(itemView.context, R.drawable.segment_train_background)
            binding.train.setOnClickListener { clickListener?.onTrainClicked(ticketSegment) }
        } else {
            binding.train.background = null
            binding.train.setOnClickListener(null)
        }

        binding.preorderWarning.isVisible = ticketSegment.shouldShowPreOrderWarning
        // If ticketTexts is null, the warning is shown but its message text is not set in this
        // bind.
        if (ticketSegment.shouldShowPreOrderWarning && ticketSegment.ticketTexts != null) {
            // All travellers' first ticket texts, one per line.
            binding.preorderWarningMessage.text = ticketSegment.ticketTexts!!.mapNotNull { it.ticketTextOne?.capitalizeSentences() }.joinToString("\n")
            binding.preorderWarningMessage.hackEnablePhoneNumberLinks()
        }
    }

    /**
     * Appends the EuroNight label to the product name when the brand name passes EuroNightCheck,
     * for example "Name" becomes "Name " followed by the label string. Otherwise the name is
     * returned unchanged.
     */
    private fun formatTicketSegmentProductText(productName: String, serviceBrandName: String?): String {
        val isEuroNight = EuroNightCheck.isEuroNight(serviceBrandName)
        return when {
            isEuroNight -> "$productName ${itemView.context.getString(R.string.purchase_timetable_euronight)}"
            else -> productName
        }
    }

    private fun bindTrafficInfo(segment: TicketSegment) {
        bindTime(
            stop = segment.departure,
            isCanceled = segment.isCanceled,
            isPast = segment.isPast,
            scheduled = binding.departureTime,
            updated = binding.newDepartureTime,
            canceledLine = binding.departureTimeCancelledLine,
        )

        bindTime(
            stop = segment.arrival,
            isCanceled = segment.isCanceled,
            isPast = segment.isPast,
            scheduled = binding.arrivalTime,
            updated = binding.newArrivalTime,
            canceledLine = binding.arrivalTimeCancelledLine,
        )

        // The train number is interactive only when a timetable key exists and the segment is not
        // past. Clickable and enabled use the same condition.
        binding.train.isClickable = segment.trainTimetableKey != null && !segment.isPast
        binding.train.isEnabled = segment.trainTimetableKey != null && !segment.isPast

        // The first matching case wins, so a past segment that is also canceled gets
        // textColorButton, not the error colour, while disabled by the lines above.
        binding.train.setTextColor(
            when {
                segment.isPast -> textColorButton
                segment.isCanceled -> textColorError
                segment.trainTimetableKey != null -> textColorButton
                else -> textColorOnSurface
            }
        )
        // This runs again because the text colour was just changed, so the transport icon matches
        // it.
        binding.train.tintCompoundDrawablesWithTextColor()
    }

    /**
     * Chooses one of four states in priority order: canceled and not past, time missing, updated
     * time present and not past, or plain. For example, scheduled 10:00 with updated 10:12,
     * delayed and not past, shows 10:00 struck through and 10:12 on the highlight background. For
     * a past segment, the updated time is ignored and only the scheduled time shows, unless the
     * time is missing.
     */
    private fun bindTime(
        stop: SimpleStop,
        isCanceled: Boolean,
        isPast: Boolean,
        scheduled: TextView,
        updated: TextView,
        canceledLine: View,
    ) {
        scheduled.text = stop.time.scheduled.formatAsSJLocalTime()
        // A canceled segment that is already past does not take this branch and falls through to
        // the later checks like any other past stop.
        if (isCanceled && !isPast) {
            canceledLine.isVisible = true
            scheduled.isStrikeThroughEnabled = false
            scheduled.setTextColor(textColorSecondary)
            updated.isVisible = false
        } else if (stop.isTimeMissing) {
            canceledLine.isVisible = false
            scheduled.isStrikeThroughEnabled = true
            scheduled.setTextColor(textColorSecondary)
            updated.isVisible = true
            updated.background = null
            updated.text = PresentationUtils.getTimeMissingText(updated.context)
        } else if (stop.time.updated != null && !isPast) {
            canceledLine.isVisible = false
            scheduled.isStrikeThroughEnabled = true
            scheduled.setTextColor(textColorSecondary)
            updated.isVisible = true
            updated.text = stop.time.updated.formatAsSJLocalTime()
            if (stop.time.isDelayed) {
                updated.background = itemView.context.getDrawable(R.drawable.traffic_info_change_highlight)
                updated.setTextColor(ContextCompat.getColorStateList(itemView.context, R.color.traffic_info_change_highlight_text_color)!!)
            } else {
                updated.background = null
                updated.setTextColor(textColorOnSurface)
            }
        } else {
            canceledLine.isVisible = false
            scheduled.isStrikeThroughEnabled = false
            scheduled.setTextColor(textColorOnSurface)
            updated.isVisible = false
        }
    }

    /**
     * Builds the spoken text in a fixed order: departure, arrival, product, transport type, then
     * the old scheduled times. The builder is returned directly as the CharSequence.
     */
    private fun formatContentDescription(segment: TicketSegment): CharSequence {
        val sb = StringBuilder()
        formatTicketInfoFrom(segment, sb)
        formatTicketInfoTo(segment, sb)
        sb.append(itemView.context.getString(R.string.tickets_withTrain_voice, segment.product))
        sb.append(formatTicketInfoType(segment))
        // These lines use the old-time strings with the scheduled time; they are added
        // whenever an updated time exists, even for past or canceled segments.
        if (segment.departure.time.updated != null) {
            sb.append(itemView.context.getString(R.string.tickets_departsOldTime_voice, segment.departure.time.scheduled.formatAsSJLocalTime()))
        }
        if (segment.arrival.time.updated != null) {
            sb.append(itemView.context.getString(R.string.tickets_arrivesOldTime_voice, segment.arrival.time.scheduled.formatAsSJLocalTime()))
        }
        return sb
    }

    /**
     * Cancellation outranks departed, which outranks a changed time. Only the departure helper
     * reports cancellation, so the arrival half of a canceled segment still reads as a normal or
     * changed arrival.
     */
    private fun formatTicketInfoFrom(segment: TicketSegment, sb: StringBuilder) {
        if (segment.isCanceled) {
            sb.append(itemView.context.getString(R.string.traffic_departureCancelled_voice))
        } else if (segment.hasDeparted) {
            // Both the departed and the plain case read the actual time rather than the scheduled
            // one.
            sb.append(itemView.context.getString(R.string.traffic_announcementHasDeparted_voice, segment.departure.time.actual.formatAsSJLocalTime()))
        } else if (segment.departure.time.updated != null) {
            sb.append(itemView.context.getString(R.string.tickets_departsNewTime_voice, segment.departure.time.updated.formatAsSJLocalTime()))
        } else {
            sb.append(itemView.context.getString(R.string.tickets_departs_voice, segment.departure.time.actual.formatAsSJLocalTime()))
        }
        sb.append(itemView.context.getString(R.string.tickets_fromStation_voice, AccessibilityUtils.formatAccessibilityLocation(segment.departure.location.name)))
    }

    /**
     * Uses the same priority as the departure helper, minus the canceled case: arrived, then
     * changed time, then the actual time.
     */
    private fun formatTicketInfoTo(segment: TicketSegment, sb: StringBuilder) {
        if (segment.hasArrived) {
            sb.append(itemView.context.getString(R.string.traffic_announcementHasArrived_voice, segment.arrival.time.actual.formatAsSJLocalTime()))
        } else if (segment.arrival.time.updated != null) {
            sb.append(itemView.context.getString(R.string.tickets_arrivesNewTime_voice, segment.arrival.time.updated.formatAsSJLocalTime()))
        } else {
            sb.append(itemView.context.getString(R.string.tickets_arrives_voice, segment.arrival.time.actual.formatAsSJLocalTime()))
        }
        sb.append(itemView.context.getString(R.string.tickets_toStation_voice, AccessibilityUtils.formatAccessibilityLocation(segment.arrival.location.name)))
    }

    /**
     * Chooses the bus wording from isBus, separately from the transportInformation used for the
     * icon. A segment could therefore show one icon and be read with the other wording.
     */
    private fun formatTicketInfoType(segment: TicketSegment): CharSequence {
        return if (segment.isBus) {
            AccessibilityUtils.formatBus(itemView.context, segment.transportId)
        } else {
            AccessibilityUtils.formatTrainNumber(itemView.context, segment.transportId)
        }
    }

    /**
     * Every row asks DividerDecoration for all dividers, whatever the segment state.
     */
    override val dividerFlags: Int get() = DividerDecoration.DIVIDER_ALL
}
