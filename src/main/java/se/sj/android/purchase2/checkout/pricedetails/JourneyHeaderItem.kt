/*
 * Holds a whole journey's end stations and times as a JourneyHeader row in the price details list.
 * It exposes date-and-time text in visual and TalkBack forms through extension formatters on the
 * departure-arrival pair.
 */
package se.sj.android.purchase2.checkout.pricedetails

import android.content.Context
import org.threeten.bp.ZonedDateTime

data class JourneyHeaderItem(
    val fromStation: String,
    val toStation: String,
    val departureTime: ZonedDateTime,
    val arrivalTime: ZonedDateTime
) : PriceDetailsItem() {
    override val itemViewType: PriceDetailsViewType get() = PriceDetailsViewType.JourneyHeader

    fun formattedDateAndTimes(context: Context): CharSequence {
        return (departureTime to arrivalTime).formatDateAndTimes(context)
    }

    fun formattedDateAndTimesForTalkback(context: Context): CharSequence {
        return (departureTime to arrivalTime).formatDateAndTimesForTalkback(context)
    }
}
