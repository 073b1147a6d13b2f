/*
 * Describes one leg of a ticket: a service identifier, departure and arrival stops, service type
 * and optional class-and-flexibility text, with a companion that builds sample data.
 */
package se.sj.andorid.ticket.shared.repository

import java.time.LocalDateTime
import se.sj.android.fagus.model.shared.ServiceType
import se.sj.android.fagus.model.shared.Station

data class TicketSegment(
    val serviceIdentifier: String,
    val departure: TicketStop,
    val arrival: TicketStop,
    val serviceType: ServiceType,
    val classAndFlexibility: String?,
) {
    companion object {
        /**
         * Builds a Stockholm-to-Gothenburg sample whose arrival is one day and one hour after
         * departure, measured from separate now() calls, so the times shift on each call.
         */
        fun preview(): TicketSegment {
            return TicketSegment(
                serviceIdentifier = "",
                departure = TicketStop(
                    time = LocalDateTime.now(),
                    station = Station.Stockholm,
                ),
                arrival = TicketStop(
                    time = LocalDateTime.now().plusHours(1).plusDays(1),
                    station = Station.Gothenburg,
                ),
                serviceType = ServiceType.sjHighSpeedTrain,
                classAndFlexibility = "2 class refundable",
            )
        }
    }
}
