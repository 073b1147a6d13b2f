/*
 * Describes one passenger's ticket on one segment as an immutable value for the ticket details
 * screen. It holds the passenger and their category, the route and times, and the service. It also
 * holds the seat, comfort, flexibility, discounts, add-ons and reference numbers. Optional parts
 * are nullable, or empty lists, rather than placeholders. The companion's preview builder fills
 * every field with sample data and lets callers override only some of them.
 */
package se.sj.android.ticket.validate_ticket.details_screen

import java.time.ZonedDateTime

import se.sj.android.fagus.model.shared.Comfort
import se.sj.android.fagus.model.shared.CompartmentComfort
import se.sj.android.fagus.model.shared.Flexibility
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.Seat
import se.sj.android.fagus.model.shared.SeatProperty
import se.sj.android.fagus.model.shared.ServiceType
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TransportMethod

/**
 * Nullable fields may hold null and list fields may be empty, so readers of this state must handle
 * both cases.
 */
internal data class TicketState(
    val segmentId: String,
    val passengerId: String,
    val passengerName: Pair<String, String>,
    val passengerCategory: String,
    val route: Route,
    val departureDateTime: ZonedDateTime,
    val arrivalDateTime: ZonedDateTime,
    val serviceName: String,
    val serviceType: ServiceType,
    val transportMethod: TransportMethod?,
    val seat: Seat?,
    val seatProperties: List<SeatProperty>,
    val comfort: Comfort?,
    val compartmentComfort: CompartmentComfort?,
    val flexibility: Flexibility?,
    val discounts: List<Discount>,
    val additionalProducts: List<AdditionalProduct>,
    val ticketNumber: String?,
    val interRailReference: String?,
    val externalProductLabel: String?,
) {
  companion object {
    /**
     * Default values are evaluated on each call, so departure is the current time and arrival is
     * three hours later. Each default uses its own now() call, so the gap can exceed three hours
     * by a tiny amount. The ids, seat properties, comfort, compartment comfort, flexibility and
     * ticket number cannot be overridden, and externalProductLabel is always null.
     */
    fun preview(
        passengerName: Pair<String, String> = Pair("Pippi", "Långstrump"),
        route: Route = Route(Station.Mjolby, Station.Stockholm),
        departureDateTime: ZonedDateTime = ZonedDateTime.now(),
        arrivalDateTime: ZonedDateTime = ZonedDateTime.now().plusHours(3),
        serviceName: String = "123",
        serviceType: ServiceType = ServiceType.preview(),
        transportMethod: TransportMethod? = TransportMethod.Train,
        seat: Seat? = Seat("92", "4"),
        discounts: List<Discount> = emptyList(),
        additionalProducts: List<AdditionalProduct> = emptyList(),
        interRailReference: String? = null,
        passengerCategory: String = "Vuxen",
    ) = TicketState(
        segmentId = "segment_1",
        passengerId = "passenger_1",
        passengerName = passengerName,
        passengerCategory = passengerCategory,
        route = route,
        departureDateTime = departureDateTime,
        arrivalDateTime = arrivalDateTime,
        serviceName = serviceName,
        serviceType = serviceType,
        transportMethod = transportMethod,
        seat = seat,
        seatProperties = listOf(SeatProperty.preview()),
        comfort = Comfort.FirstClass,
        compartmentComfort = CompartmentComfort.SleeperSecondShared,
        flexibility = Flexibility.FullFlex,
        discounts = discounts,
        additionalProducts = additionalProducts,
        ticketNumber = "YZTK2D3F-003",
        interRailReference = interRailReference,
        externalProductLabel = null,
    )
  }
}
