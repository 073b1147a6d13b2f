package se.sj.android.checkout.ui

import java.time.LocalDateTime
import se.sj.android.fagus.model.booking.JourneyPassenger
import se.sj.android.fagus.model.booking.Segment
import se.sj.android.fagus.model.shared.SalesCategory
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TotalPrice

/** State that describes the details of a journey with its segments and passengers. */
data class JourneyDetailsState(
    val departureStation: Station,
    val arrivalStation: Station,
    val departureTime: LocalDateTime,
    val arrivalTime: LocalDateTime,
    val segments: List<Segment>,
    val totalPrice: TotalPrice,
    val passengers: List<JourneyPassenger>,
    val salesCategory: SalesCategory?,
)
