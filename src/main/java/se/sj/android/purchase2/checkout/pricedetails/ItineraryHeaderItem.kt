/*
 * Holds one leg's end stations and departure and arrival times as an ItineraryHeader row in the
 * price details list; both text variants come from extension formatters applied to the
 * departure-arrival pair.
 */
package se.sj.android.purchase2.checkout.pricedetails

import android.content.Context
import org.threeten.bp.ZonedDateTime

data class ItineraryHeaderItem(
    val fromStation: String,
    val toStation: String,
    val departureTime: ZonedDateTime,
    val arrivalTime: ZonedDateTime
) : PriceDetailsItem() {
    override val itemViewType: PriceDetailsViewType get() = PriceDetailsViewType.ItineraryHeader

    fun formattedTimes(): CharSequence {
        return (departureTime to arrivalTime).formatTimes()
    }

    /**
     * Unlike the visual variant, the spoken text needs a Context.
     */
    fun formattedTimesForTalkback(context: Context): CharSequence {
        return (departureTime to arrivalTime).formatTimesForTalkback(context)
    }
}
