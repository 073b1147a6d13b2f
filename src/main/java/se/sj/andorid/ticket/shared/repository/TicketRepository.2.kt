package se.sj.andorid.ticket.shared.repository

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import se.sj.android.booking.store.StoredBooking
import se.sj.android.fagus.api.booking.ApiBooking
import se.sj.android.fagus.api.booking.ApiJourney
import se.sj.android.fagus.api.booking.ApiPassenger
import se.sj.android.fagus.api.booking.ApiRequiredProduct
import se.sj.android.fagus.api.booking.ApiSegment
import se.sj.android.fagus.api.shared.ApiStation
import se.sj.android.fagus.mapping.shared.asCETLocalDateTime
import se.sj.android.fagus.mapping.shared.asPassengerCategoryType
import se.sj.android.fagus.mapping.shared.asServiceType
import se.sj.android.fagus.model.shared.Station

fun StoredBooking.asTickets(
    jsonConfiguration: Json,
    includeCancelledPassengers: Boolean = true,
): List<Ticket>? {
    // Returns null when no JSON is stored; malformed JSON throws from decodeFromString rather than
    // yielding null.
    val apiBooking: ApiBooking? = json?.let { string ->
        jsonConfiguration.decodeFromString<ApiBooking>(String(string))
    }
    // One ticket per journey, all sharing the booking number and stored email and told apart by
    // journey id.
    val tickets = apiBooking?.let { booking ->
        booking.journeys.map { journey ->
            booking.asTicket(
                email = this.email,
                journey = journey,
                includeCancelledPassengers = includeCancelledPassengers,
            )
        }
    }

    return tickets
}

fun ApiBooking.asTicket(
    email: String,
    journey: ApiJourney,
    includeCancelledPassengers: Boolean = true,
): Ticket {
    return Ticket(
        ticketIdentifier = TicketIdentifier(
            bookingNumber = bookingNumber,
            email = email,
            journeyId = journey.journeyId,
        ),
        bookingNumber = bookingNumber,
        ticketUrl = ticketUrl,
        passengers = passengers.map { apiPassenger ->
            apiPassenger.asTicketPassenger(
                requiredProducts = (
                    journey.segments.flatMap(ApiSegment::requiredProducts) +
                        cancelledJourneys?.flatMap(ApiJourney::segments)
                            ?.flatMap(ApiSegment::requiredProducts).orEmpty()
                    )
                    .filter { apiRequiredProduct -> apiRequiredProduct.passengerId == apiPassenger.id },
            )
        }.filter { passenger ->
            includeCancelledPassengers || !passenger.status.isCancelled
        },
        journey = journey.asTicketJourney(),
    )
}

fun ApiPassenger.asTicketPassenger(requiredProducts: List<ApiRequiredProduct>): TicketPassenger {
    return TicketPassenger(
        firstName = firstName.orEmpty(),
        lastName = lastName.orEmpty(),
        category = searchPassengerCategory.type.asPassengerCategoryType(),
        id = id,
        status = requiredProducts.asPassengerStatus(),
    )
}

fun ApiJourney.asTicketJourney(): TicketJourney {
    return TicketJourney(
        departureStation = departureStation.asStation(),
        arrivalStation = arrivalStation.asStation(),
        departureTime = departureDateTime.asCETLocalDateTime(),
        arrivalTime = arrivalDateTime.asCETLocalDateTime(),
        segments = segments.map(ApiSegment::asTicketSegment),
        passengerSelectionLocked = passengerSelectionLocked,
    )
}

private fun ApiSegment.asTicketSegment(): TicketSegment {
    return TicketSegment(
        serviceIdentifier = serviceIdentifier,
        departure = TicketStop(
            time = departureDateTime,
            station = departureStation.asStation(),
        ),
        arrival = TicketStop(
            time = arrivalDateTime,
            station = arrivalStation.asStation(),
        ),
        serviceType = serviceType.asServiceType(),
        classAndFlexibility = requiredProducts.first().name,
    )
}

// A passenger without any products is treated as cancelled.
private fun List<ApiRequiredProduct>.asPassengerStatus(): TicketPassengerStatus {
    // With no products, every capability is false and the passenger counts as cancelled.
    return if (isEmpty()) {
        TicketPassengerStatus(
            isCancelled = true,
            canBeCancelled = false,
            canBeRefunded = false,
            canBeRebooked = false,
            isProvisional = false,
        )
    } else {
        // Cancelled only when every product is cancelled; each capability holds if any one product
        // allows it, e.g. one refundable product of three makes the passenger refundable.
        TicketPassengerStatus(
            isCancelled = all(ApiRequiredProduct::cancelled),
            canBeCancelled = any(ApiRequiredProduct::canBeCancelled),
            canBeRefunded = any(ApiRequiredProduct::canBeRefunded),
            canBeRebooked = any(ApiRequiredProduct::canBeRebooked),
            isProvisional = any(ApiRequiredProduct::provisional),
        )
    }
}

fun ApiStation.asStation(): Station = Station(id = id, name = name)
