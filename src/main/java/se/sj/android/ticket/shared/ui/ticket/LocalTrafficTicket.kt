package se.sj.android.ticket.shared.ui.ticket

import java.time.ZonedDateTime
import java.util.UUID

import se.sj.android.fagus.model.shared.Station
import se.sj.android.ticket.shared.repository.TicketPassenger

data class LocalTrafficTicket(
    val journeyId: String,
    val orderId: String,
    val location: Station,
    val passenger: TicketPassenger?,
    val numberOfPassengers: Int,
    val durationInMinutes: Long,
    val departureDateTime: ZonedDateTime,
) {
    /**
     * Plain concatenation with no separator, so different pairs can collide, for example "ab"+"c"
     * and "a"+"bc".
     */
    val id = journeyId + orderId

    companion object {
        /**
         * Random ids give each call a distinct ticket; departureDateTime is always the current
         * time, so previews are not repeatable.
         */
        fun preview(
            journeyId: String = UUID.randomUUID().toString(),
            orderId: String = UUID.randomUUID().toString(),
            location: Station = Station.Stockholm,
            passenger: TicketPassenger = TicketPassenger.preview(),
            numberOfPassengers: Int = 1,
            durationInMinutes: Long = 90,
        ) = LocalTrafficTicket(
            journeyId = journeyId,
            orderId = orderId,
            location = location,
            passenger = passenger,
            numberOfPassengers = numberOfPassengers,
            durationInMinutes = durationInMinutes,
            departureDateTime = ZonedDateTime.now(),
        )
    }
}
