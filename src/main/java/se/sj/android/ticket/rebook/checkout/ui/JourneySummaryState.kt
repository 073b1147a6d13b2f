/*
 * Bundles the data for a journey summary: end stations and times, the segments, the passengers and
 * the total price. Only salesCategory may be null. Equality and copy cover all eight fields.
 */
package se.sj.android.ticket.rebook.checkout.ui

import java.time.LocalDateTime
import se.sj.android.fagus.model.booking.JourneyPassenger
import se.sj.android.fagus.model.booking.Segment
import se.sj.android.fagus.model.shared.SalesCategory
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TotalPrice

data class JourneySummaryState(
    val departureStation: Station,
    val arrivalStation: Station,
    val departureTime: LocalDateTime,
    val arrivalTime: LocalDateTime,
    val segments: List<Segment>,
    val totalPrice: TotalPrice,
    val passengers: List<JourneyPassenger>,
    val salesCategory: SalesCategory?,
)
