/*
 * Holds one journey shown for cancellation, with its passengers and prices. Route, class name,
 * vehicle images and service types are all derived once at construction from the journey and its
 * segments.
 */
package se.sj.android.ticket.cancel.checkout.price_details.ui

import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.ui.compose.components.trains.VehicleImageState

data class JourneyToBeCancelledState(
    val journey: Journey,
    val passengers: List<Passenger>,
    val cancelledPrice: TotalPrice?,
    val priceToRefund: TotalPrice,
) {
    val route: Route = Route(journey.departureStation, journey.arrivalStation)
    /**
     * Read from the first segment only; null when the journey has no segments or that segment
     * lacks a product family.
     */
    val classAndFlexibility: String? = journey.segments.firstOrNull()?.productFamily?.name
    val vehicleImages: List<VehicleImageState> = journey.segments.map { VehicleImageState(it.transportMethod, it.vehicle, it.isNightTrain) }
    /**
     * Two segments with service types A and B give "A + B"; no segments give an empty string.
     */
    val serviceTypes: String = journey.segments.joinToString(" + ") { it.serviceType.name }
}
