/*
 * Wraps a journey, its passengers and optional prices, and derives display text and per-segment
 * vehicle images from the journey when constructed.
 */
package se.sj.android.ticket.rebook.checkout.price_details.ui

import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Price
import se.sj.android.ui.compose.components.trains.VehicleImageState

data class JourneyToBeCancelledState(
    val journey: Journey,
    val passengers: List<Passenger>,
    val price: Price?,
    val fee: Price?,
    val refund: Price?,
) {
    val route = "${journey.departureStation.name} - ${journey.arrivalStation.name}"
    /**
     * Only the first segment is read, so this is null when the journey has no segments.
     */
    val classAndFlexibility = journey.segments
        .firstOrNull()
        ?.productFamily
        ?.name
    val vehicleImages = journey.segments
        .map { segment ->
            VehicleImageState(
                segment.transportMethod,
                segment.vehicle,
                segment.isNightTrain,
            )
        }
    /**
     * Two segments with service types X and Y give "X + Y". No segments give an empty string.
     */
    val serviceTypes = journey.segments.joinToString(" + ") { it.serviceType.name }
}
