/*
 * Describes a journey between two stations with its times, its segments and whether passenger
 * selection is locked.
 */
package se.sj.andorid.ticket.shared.repository

import java.time.LocalDateTime

import se.sj.android.fagus.model.shared.Station

data class TicketJourney(
    val fromStation: Station,
    val toStation: Station,
    val departureDateTime: LocalDateTime,
    val arrivalDateTime: LocalDateTime,
    val segments: List<TicketSegment>,
    val passengerSelectionLocked: Boolean,
) {
    companion object {
        /**
         * Departure comes from the first segment and arrival from the last, so an empty list
         * throws NoSuchElementException. The stations stay fixed whatever segments are passed.
         */
        fun preview(
            segments: List<TicketSegment> = listOf(TicketSegment.preview()),
        ) = TicketJourney(
            fromStation = Station.Stockholm,
            toStation = Station.Gothenburg,
            departureDateTime = segments.first().departure.time,
            arrivalDateTime = segments.last().arrival.time,
            segments = segments,
            passengerSelectionLocked = false
        )
    }
}
