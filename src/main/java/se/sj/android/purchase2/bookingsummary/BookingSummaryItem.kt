/*
 * Models one journey row in the booking summary list, with its stations, times, travellers,
 * per-segment seat and food details, and prices. A list adapter uses the diffing overrides to
 * treat rows with the same journey token as the same item, to compare full contents through data
 * class equality, and to receive only a price change as payload. formatDateTimeRange builds either
 * a visible or a spoken departure-to-arrival label from the two times.
 */
package se.sj.android.purchase2.bookingsummary

import android.content.Context

import com.melsanor.apputils.common.collect.ImmutableEnumSet

import java.util.Locale

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

import se.sj.android.R
import se.sj.android.api.objects.Price
import se.sj.android.purchase2.BookingDeadlineState
import se.sj.android.purchase2.food.SegmentFoodOption
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.purchase2.ui.TimetablePrices
import se.sj.android.purchase2.ui.TimetableSegment
import se.sj.android.purchase2.ui.TimetableTrainType

data class BookingSummaryItem(
    val journey: TimetableJourney,
    val journeyToken: String,
    val origin: String,
    val destination: String,
    val fromStationId: String,
    val toStationId: String,
    val departureTime: LocalDateTime,
    val arrivalTime: LocalDateTime,
    val travellerCount: Int,
    val childInLap: Boolean,
    val trainType: TimetableTrainType,
    val segments: List<Segment>,
    val prices: TimetablePrices,
    val isOutbound: Boolean,
    val canRemove: Boolean,
    val bookingDeadlineState: BookingDeadlineState,
    val hasAlternateRoute: Boolean,
) : Item() {
    data class Segment(
        val origin: String,
        val destination: String,
        val nightTrain: Boolean,
        val trainTypeResourceId: Int,
        val trainTypeVoiceResourceId: Int?,
        val seatOptions: SeatOptions,
        val foodOptions: SegmentFoodOption?,
        val info: ImmutableEnumSet<TimetableSegment.Info>,
    )

    /**
     * True when at least one segment has loaded seat options marked as a compartment; segments
     * still loading or failed never count.
     */
    val isCompartment: Boolean
        get() = segments.any { (it.seatOptions as? SeatOptions.Success)?.isCompartment == true }

    override fun hasSameContents(other: Item): Boolean =
        other is BookingSummaryItem && other == this

    /**
     * Identity rests on the journey token alone, so a row whose prices or seats change is updated
     * in place rather than removed and re-added.
     */
    override fun isSameItem(other: Item): Boolean =
        other is BookingSummaryItem && other.journeyToken == journeyToken

    /**
     * A payload is produced only when both old and new prices are loaded, both have a selected
     * price, and the two differ; a switch to or from a non-success price state, or an unchanged
     * price, yields null.
     */
    override fun getChangePayload(oldItem: Item): NewPrices? =
        if (oldItem is BookingSummaryItem) {
            val oldPrice = (oldItem.prices as? TimetablePrices.Success)?.getSelected()?.price
            val newPrice = (prices as? TimetablePrices.Success)?.getSelected()?.price
            if (oldPrice != null && newPrice != null && oldPrice != newPrice) {
                NewPrices(oldPrice, newPrice)
            } else {
                null
            }
        } else {
            null
        }

    fun formatDateTimeRange(context: Context, talkBack: Boolean = false): CharSequence {
        // Full weekday, day of month and full month name, rendered in the formatter's default
        // locale.
        val dateFormatter = DateTimeFormatter.ofPattern("EEEE d MMMM")
        val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

        val fromDate = dateFormatter.format(departureTime)
        val toDate = dateFormatter.format(arrivalTime)
        val fromTime = timeFormatter.format(departureTime)
        val toTime = timeFormatter.format(arrivalTime)

        return buildString {
            if (talkBack) {
                append(context.getString(R.string.general_departure_voice, fromDate))
                append(",  ")
                append(context.getString(R.string.purchase2_date_time))
                append(' ')
                append(fromTime)
                append(", ")
                append(context.getString(R.string.general_arrival_voice, ", "))
            } else {
                // The visible label capitalizes the first letter of the weekday with the default
                // locale, since it starts the line.
                append(fromDate.capitalize(Locale.getDefault()))
                append(", ")
                append(context.getString(R.string.purchase2_date_time))
                append(' ')
                append(fromTime)
                append(" -")
            }
            // The arrival date is only shown when it differs from the departure date
            if (fromDate != toDate) {
                // The comparison is on formatted text, so an overnight journey puts the arrival
                // date on a new line before the time, while a same-day journey ends with only the
                // time.
                append('\n')
                append(toDate)
            }
            append(' ')
            append(toTime)
        }
    }

    data class SelectedSeats(
        val carriageId: String,
        val seatIds: List<String>,
    )

    /**
     * Seat state of a segment: loaded options, still loading, or failed with the error.
     */
    sealed class SeatOptions {
        data class Success(
            val mustSelectSeats: Boolean = false,
            val canSelectSeats: Boolean = false,
            val hasSeatmap: Boolean = false,
            val selectedSeats: SelectedSeats? = null,
            val isCompartment: Boolean = false,
            val hasSelectedSeats: Boolean = selectedSeats != null,
            val price: Price = Price.ZERO,
            val showTraditionalPlacement: Boolean = false,
            val placementInSummary: Boolean = false,
        ) : SeatOptions()

        object Loading : SeatOptions()
        data class Failed(val error: Throwable) : SeatOptions()
    }
}
