/*
 * Holds the data JourneySummary renders: both stations, the departure and arrival times, the
 * segments whose add-ons are counted, and an optional sales category.
 */
package se.sj.android.ticket.cancel.checkout.ui

import java.time.LocalDateTime
import se.sj.android.fagus.model.booking.Segment
import se.sj.android.fagus.model.shared.SalesCategory
import se.sj.android.fagus.model.shared.Station

internal data class JourneySummaryState(
    val departureStation: Station,
    val arrivalStation: Station,
    val departureTime: LocalDateTime,
    val arrivalTime: LocalDateTime,
    val segments: List<Segment>,
    val salesCategory: SalesCategory?,
)
