/*
 * Fills an expanded segment card from a SegmentInfo. bind picks the departure or the arrival stop
 * from the segment state, then fills these views from that stop and the segment: times, tomorrow
 * label, countdown, cancellation, remarks, track, transport number, and carriage and seat
 * placements. Views whose data is absent are hidden. Clicks on the traffic-info action, and on the
 * prioritized remark when the time is missing, go to the SegmentActionCallback. The seat-map
 * action opens a SeatMapDialogFragment in the fragment's child fragment manager. Visibility is
 * mostly set on both sides of each check, so views shown by an earlier bind get hidden again.
 */
package se.sj.android.intravelmode.ui

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.melsanor.apputils.appcompat.ui.getThemeColor
import com.melsanor.apputils.appcompat.ui.tintCompoundDrawablesWithTextColor
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableSortedSet
import com.melsanor.apputils.common.util.nullIfEmpty
import se.sj.android.R
import se.sj.android.databinding.ItmCardSegmentExpandedBinding
import se.sj.android.extensions.isStrikeThroughEnabled
import se.sj.android.intravelmode.models.SegmentActionCallback
import se.sj.android.intravelmode.models.SegmentInfo
import se.sj.android.intravelmode.models.SegmentState
import se.sj.android.journey.models.SimplePlacement
import se.sj.android.journey.models.TransportReplacement
import se.sj.android.seatmap.BookableCarriage
import se.sj.android.seatmap.DisplayableCarriage
import se.sj.android.stand.WhereToStandBubble
import se.sj.android.traffic.traindetails.SeatMapDialogFragment
import se.sj.android.util.AccessibilityUtils
import se.sj.android.util.PresentationUtils
import se.sj.android.util.themeBoldFont
import se.sj.android.util.themeRegularFont
import se.sj.android.util.StringUtils

/**
 * The fragment is passed to the superclass with binding.root. It is used again for its child
 * fragment manager, and as the bubble's handler when it implements WhereToStandBubble.Handler.
 */
class ExpandedSegmentCardContentViewHolder(
    fragment: Fragment,
    val binding: ItmCardSegmentExpandedBinding,
    private val callback: SegmentActionCallback,
) : SegmentCardContentsViewHolder(fragment, binding.root) {

    init {
        // Strike-through is set once here, because bind only changes previousTime's text,
        // visibility and spoken text.
        binding.previousTime.isStrikeThroughEnabled = true
        // The single is-branch assigns the handler only when the fragment implements the
        // interface; other fragments leave the bubble's handler unset here.
        when (fragment) {
            is WhereToStandBubble.Handler -> binding.whereToStandBubble.handler = fragment
        }
    }

    /**
     * Throws IllegalArgumentException for the collapsed state and for any state other than the two
     * expanded ones, so this holder may only be bound to expanded segments.
     */
    override fun bind(item: SegmentInfo) {
        // Both labels are hidden and the departing text is reset first, because the canceled
        // branch below replaces that text and the state switch then shows just one label.
        binding.labelArriving.visibility = View.GONE
        binding.labelDeparting.visibility = View.GONE
        binding.labelDeparting.text = context.getString(R.string.itm_departing_label)
        // State 2 shows the departure stop, state 3 the arrival stop
        val boardingOrStation = when (item.state()) {
            SegmentState.STATE_COLLAPSED -> throw IllegalArgumentException("Unknown state " + item.state())
            SegmentState.STATE_EXPANDED_DEPARTING -> {
                binding.labelDeparting.visibility = View.VISIBLE
                item.departure()
            }
            SegmentState.STATE_EXPANDED_ARRIVING -> {
                binding.labelArriving.visibility = View.VISIBLE
                item.arrival()
            }
            else -> throw IllegalArgumentException("Unknown state " + item.state())
        }

        binding.stationName.text = boardingOrStation.location.name

        // Previous/scheduled time
        if (boardingOrStation.time.updated != null || item.isCanceled() || boardingOrStation.isTimeMissing) {
            binding.previousTime.visibility = View.VISIBLE
            binding.previousTime.text = PresentationUtils.formatTime(boardingOrStation.time.scheduled)
            // The spoken text pairs the departure-or-arrival word from
            // getAccessibilityIsArrivalOrDeparture with the scheduled time.
            binding.previousTime.contentDescription = context.getString(
                R.string.itm_scheduledEventTime_voice, getAccessibilityIsArrivalOrDeparture(context, item),
                PresentationUtils.formatTime(boardingOrStation.time.scheduled)
            )
        } else {
            binding.previousTime.visibility = View.GONE
        }

        // Main time
        if (item.isCanceled()) {
            // A canceled segment hides the main time and switches the departing label to its
            // canceled text; the arriving label keeps its text.
            binding.time.visibility = View.GONE
            binding.labelDeparting.text = context.getString(R.string.itm_departing_label_canceled)
        } else if (boardingOrStation.isTimeMissing) {
            // A missing time shows placeholder text and a spoken text that has no time in it.
            binding.time.visibility = View.VISIBLE
            binding.time.text = PresentationUtils.getTimeMissingText(context)
            binding.time.contentDescription = context.getString(
                R.string.itm_noTimeEventTime_voice, getAccessibilityIsArrivalOrDeparture(context, item)
            )
        } else {
            binding.time.visibility = View.VISIBLE
            // contentDescription is cleared so the time text itself is read. isEnabled follows
            // isDelayed; track and train number use the same highlight background and color list,
            // each with its own enabled condition.
            binding.time.contentDescription = null
            binding.time.text = PresentationUtils.formatTime(boardingOrStation.time.actual)
            binding.time.setBackgroundResource(R.drawable.traffic_info_change_highlight)
            binding.time.setTextColor(ContextCompat.getColorStateList(context, R.color.traffic_info_change_highlight_text_color))
            binding.time.isEnabled = boardingOrStation.time.isDelayed
        }
        if (item.isTomorrow()) {
            binding.tomorrowLabel.visibility = View.VISIBLE
            // With a missing time the tomorrow label is struck through, regular weight and
            // secondary color, otherwise plain, bold and primary. Both branches set all three
            // properties.
            if (boardingOrStation.isTimeMissing) {
                binding.tomorrowLabel.isStrikeThroughEnabled = true
                binding.tomorrowLabel.typeface = context.themeRegularFont
                binding.tomorrowLabel.setTextColor(context.getThemeColor(android.R.attr.textColorSecondary))
            } else {
                binding.tomorrowLabel.isStrikeThroughEnabled = false
                binding.tomorrowLabel.typeface = context.themeBoldFont
                binding.tomorrowLabel.setTextColor(context.getThemeColor(android.R.attr.textColorPrimary))
            }
        } else {
            binding.tomorrowLabel.visibility = View.GONE
        }

        // Minutes left
        val minutesLeft = item.minutesLeft()
        // The countdown is hidden when minutesLeft is null or the stop's time is missing.
        if (minutesLeft != null && !boardingOrStation.isTimeMissing) {
            binding.countdown.visibility = View.VISIBLE
            binding.countdown.text = binding.countdown.context.getString(R.string.itm_minutesLeft_label, minutesLeft)
        } else {
            binding.countdown.visibility = View.GONE
        }

        // Canceled indicator
        binding.canceled.visibility = when (item.isCanceled()) {
            true -> View.VISIBLE
            false -> View.GONE
        }

        // Prioritized remark
        if (boardingOrStation.isTimeMissing) {
            binding.prioritizedRemark.visibility = View.VISIBLE
            binding.prioritizedRemark.text = PresentationUtils.getTimeMissingRemarkText(context)
        } else when (item.transportReplacement()) {
            TransportReplacement.BUS -> {
                binding.prioritizedRemark.visibility = View.VISIBLE
                binding.prioritizedRemark.text = item.departure().busReplacementRemark
                    ?: context.getText(R.string.itm_busReplacement_label)
            }
            TransportReplacement.TAXI -> {
                binding.prioritizedRemark.visibility = View.VISIBLE
                binding.prioritizedRemark.setText(R.string.itm_taxiReplacement_label)
            }
            TransportReplacement.NONE -> binding.prioritizedRemark.visibility = View.GONE
            else -> {}
        }

        // Night train modifiers
        if (item.isNightTrainEarlyBoarding()) {
            binding.nightTrainRemark.text = context.getString(R.string.night_train_early_boarding_itm)
            binding.nightTrainRemark.visibility = View.VISIBLE
        } else if (item.isNightTrainLateDeboarding()) {
            binding.nightTrainRemark.text = context.getString(R.string.night_train_late_deboarding_itm)
            binding.nightTrainRemark.visibility = View.VISIBLE
        } else {
            binding.nightTrainRemark.visibility = View.GONE
        }

        // An empty remarks list joins to an empty string, which hides the remarks view below
        // unless the timetable notice is added.
        var remarks: CharSequence? = TextUtils.join(REMARKS_DELIMITER, boardingOrStation.remarks)
        // The timetable notice goes first and nullIfEmpty turns an empty join into null. For
        // example, remarks A and B give "A, B" without the notice and the notice text followed by
        // ", A, B" with it.
        if (boardingOrStation.userShouldCheckTimetable && !item.isCanceled()) {
            binding.remarksAsterisk.visibility = View.VISIBLE
            remarks = StringUtils.join(
                REMARKS_DELIMITER, context.getString(R.string.traffic_trainDetailsFromTimeTable), remarks.nullIfEmpty()
            )
        } else {
            binding.remarksAsterisk.visibility = View.GONE
        }
        if (remarks.isNullOrEmpty()) {
            binding.remarks.visibility = View.GONE
        } else {
            binding.remarks.visibility = View.VISIBLE
            binding.remarks.text = remarks
        }

        // Track
        binding.newTrackLabel.visibility = when (boardingOrStation.track.updated == null) {
            true -> View.GONE
            false -> View.VISIBLE
        }
        val actualTrack = boardingOrStation.track.actual
        // A null actual track hides the view. isMarked sets the highlight state, and tinting runs
        // after setTextColor so the drawable follows the new text color.
        if (actualTrack == null) {
            binding.track.visibility = View.GONE
        } else {
            binding.track.visibility = View.VISIBLE
            binding.track.text = actualTrack
            binding.track.contentDescription = AccessibilityUtils.formatTrack(binding.track.context, boardingOrStation.track)
            binding.track.setBackgroundResource(R.drawable.traffic_info_change_highlight)
            binding.track.setTextColor(ContextCompat.getColorStateList(binding.track.context, R.color.traffic_info_change_highlight_text_color))
            binding.track.isEnabled = boardingOrStation.track.isMarked
            binding.track.tintCompoundDrawablesWithTextColor()
        }

        // Train number
        binding.trainNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(getTransportDrawable(item), null, null, null)
        binding.trainNumber.text = item.transportId()
        binding.trainNumber.contentDescription = AccessibilityUtils.formatTrainNumber(binding.trainNumber.context, item.transportId())
        binding.trainNumber.setBackgroundResource(R.drawable.traffic_info_change_highlight)
        binding.trainNumber.setTextColor(ContextCompat.getColorStateList(binding.trainNumber.context, R.color.traffic_info_change_highlight_text_color))
        binding.trainNumber.isEnabled = item.hasRemarks()
        binding.trainNumber.tintCompoundDrawablesWithTextColor()

        // Traffic info dialog
        val trainDetailParameters = item.getTrainDetailsParameters()
        // Traffic info is offered only when details parameters exist and the segment is not a bus.
        // With a missing time, the placeholder remark set above also opens traffic info and gets a
        // selectable background; otherwise its listener is cleared.
        if (trainDetailParameters != null && !item.isBus) {
            binding.trafficInfoDivider.visibility = View.VISIBLE
            binding.actionShowTraffic.visibility = View.VISIBLE
            binding.actionShowTraffic.setOnClickListener { callback.showTrafficInfo(trainDetailParameters) }
            if (boardingOrStation.isTimeMissing) {
                binding.prioritizedRemark.setOnClickListener { callback.showTrafficInfo(trainDetailParameters) }
                binding.prioritizedRemark.setBackgroundResource(R.drawable.traffic_info_change_highlight_selectable)
            } else {
                binding.prioritizedRemark.setOnClickListener(null)
                binding.prioritizedRemark.setBackgroundResource(R.drawable.traffic_info_change_highlight)

            }
        } else {
            // Both listeners are cleared, so parameters captured by an earlier bind cannot be
            // opened.
            binding.trafficInfoDivider.visibility = View.GONE
            binding.actionShowTraffic.visibility = View.GONE
            binding.actionShowTraffic.setOnClickListener(null)
            binding.prioritizedRemark.setOnClickListener(null)
            binding.prioritizedRemark.setBackgroundResource(R.drawable.traffic_info_change_highlight)
        }

        // Carriage and seat numbers
        val carts: ImmutableSortedSet.Builder<String> = ImmutableSortedSet.naturalOrder()
        val seats: ImmutableList.Builder<String> = ImmutableList.builder()
        var hasBeds = false
        // Holds one entry per ticket, nulls included, for the spoken carriage text and the
        // carriage check below.
        val placements = ArrayList<SimplePlacement?>()
        for (ticket in item.tickets()) {
            // component6 is the ticket's sixth destructuring component, used here as its
            // placement.
            val placement: SimplePlacement? = ticket.component6()
            placements.add(placement)
            if (placement == null) {
                continue
            }
            carts.add(placement.carriage)
            seats.add(placement.seat)
            // A single compartment placement is enough to switch the seat icon to a bed.
            if (placement.isCompartment) {
                hasBeds = true
            }
        }
        val carriageNumbers = carts.build()
        val seatNumbers = seats.build().sorted()
        // When no ticket has a placement, the carriage and seat rows and the seat-map action are
        // all hidden.
        if (carriageNumbers.isEmpty() || seatNumbers.isEmpty()) {
            binding.carriage.visibility = View.GONE
            binding.seats.visibility = View.GONE
            binding.seatmapDivider.visibility = View.GONE
            binding.actionShowSeatmap.visibility = View.GONE
        } else {
            binding.carriage.visibility = View.VISIBLE
            binding.carriage.text = TextUtils.join(REMARKS_DELIMITER, carriageNumbers)
            binding.carriage.contentDescription = AccessibilityUtils.formatPlacementCarts(context, placements)
            binding.carriage.tintCompoundDrawablesWithTextColor()
            binding.seats.visibility = View.VISIBLE
            binding.seats.text = TextUtils.join(REMARKS_DELIMITER, seatNumbers)
            binding.seats.contentDescription = AccessibilityUtils.formatSeats(context, seatNumbers)
            val train = item.seatmapTrain()
            val blockedSeats = item.seatmapBlockedSeats()
            if (hasBeds) {
                binding.seats.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(binding.seats.context, R.drawable.itm_bed_large), null, null, null)
            } else {
                binding.seats.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.itm_seat_large), null, null, null)
            }
            binding.seats.tintCompoundDrawablesWithTextColor()
            // The seat-map action needs both train and blocked seats, and is withheld when
            // isAnyPlacementInGetingMidjaCarriage matches a placement.
            if (train == null || blockedSeats == null || isAnyPlacementInGetingMidjaCarriage(placements, train.carriages)) {
                binding.seatmapDivider.visibility = View.GONE
                binding.actionShowSeatmap.visibility = View.GONE
                binding.actionShowSeatmap.setOnClickListener(null)
            } else {
                binding.seatmapDivider.visibility = View.VISIBLE
                binding.actionShowSeatmap.visibility = View.VISIBLE
                binding.actionShowSeatmap.setOnClickListener {
                    // The click reads item.placements() at click time instead of the list built
                    // above, and shows the carriage of the first one.
                    val placements: List<SimplePlacement?> = item.placements()
                    SeatMapDialogFragment.newInstance(train, placements.firstOrNull()?.carriage)
                            .show(fragment.childFragmentManager, "seatmap")
                }
            }
        }

        // The bubble always gets the departure stop's name and actual time, whichever stop the
        // card shows.
        binding.whereToStandBubble.update(
            item.whereToStandInfo(),
            item.departure().location.name,
            item.transportInformation(),
            item.departure().time.actual.toInstant()
        )
    }

    /**
     * Returns the departure word only in the departing state; every other state gets the arrival
     * word.
     */
    private fun getAccessibilityIsArrivalOrDeparture(context: Context, segment: SegmentInfo): String {
        val isArrivalOrDeparture = context.getString(
            if (segment.state() == SegmentState.STATE_EXPANDED_DEPARTING) R.string.itm_peekViewDepartureTime_voice else R.string.itm_peekViewArrivalTime_voice
        )
        return isArrivalOrDeparture
    }

    /**
     * Only BookableCarriage entries with isGetingMidjaCarriage set are checked. It returns true on
     * the first non-null placement whose carriage equals that carriage's id. Empty lists give
     * false.
     */
    private fun isAnyPlacementInGetingMidjaCarriage(placements: List<SimplePlacement?>, carriages: ImmutableList<DisplayableCarriage>): Boolean {
        for (carriage in carriages) {
            if (carriage !is BookableCarriage) {
                continue
            }
            if (carriage.isGetingMidjaCarriage) {
                for (placement in placements) {
                    if (placement != null && placement.carriage == carriage.id) {
                        return true
                    }
                }
            }
        }
        return false
    }

    companion object {
        /**
         * Joins remarks, carriage numbers and seat numbers alike.
         */
        private const val REMARKS_DELIMITER = ", "
    }
}
