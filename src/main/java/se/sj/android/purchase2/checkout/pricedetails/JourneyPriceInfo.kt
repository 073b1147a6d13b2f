/*
 * Carries one journey's price data for the price details list: total, optional booking fee, family
 * discount flag, end stations, times and its itineraries.
 */
package se.sj.android.purchase2.checkout.pricedetails

import org.threeten.bp.ZonedDateTime
import se.sj.android.api.objects.Price

data class JourneyPriceInfo(
    val totalPrice: Price,
    val bookingFee: Price?,
    val hasFamilyDiscount: Boolean,
    val fromStation: String,
    val toStation: String,
    val departureTime: ZonedDateTime,
    val arrivalTime: ZonedDateTime,
    val itineraries: List<Itinerary>,
)
