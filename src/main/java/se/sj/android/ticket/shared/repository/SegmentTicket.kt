/*
 * A passenger's ticket on one travel segment, bundling the segment identifier, passenger,
 * traffic-adjusted segment, an optional seat and the lists of travel pass discounts, additional
 * products and ticket documents. The companion's preview builds a filled-in instance from the
 * other types' own preview factories.
 */
package se.sj.android.ticket.shared.repository

import se.sj.android.fagus.model.shared.AdditionalProduct
import se.sj.android.fagus.model.shared.Seat
import se.sj.android.fagus.model.shared.SeatProperty
import se.sj.android.fagus.model.shared.TicketDocument

/** A particular ticket/set of usages for a passenger on a travel segment. */
data class SegmentTicket(
    val segmentIdentifier: SegmentIdentifier,
    val passenger: TicketPassenger,
    val segment: TrafficInfoAdjustedSegment,
    val seat: TicketSeat?,
    val travelPassDiscounts: List<@JvmSuppressWildcards TicketTravelPassDiscount>,
    val additionalProducts: List<@JvmSuppressWildcards AdditionalProduct>,
    val ticketDocuments: List<@JvmSuppressWildcards TicketDocument>,
) {

    companion object {
        /**
         * Callers can only vary the discounts and products, and ticketDocuments is always empty.
         * The passenger id used in the segment identifier and in the seat is read from
         * TicketPassenger.preview(), which is called three times rather than once. The segment
         * identifier's second argument is passed as an empty string.
         */
        fun preview(
            travelPassDiscounts: List<TicketTravelPassDiscount> = emptyList(),
            additionalProducts: List<AdditionalProduct> = emptyList(),
        ) =
            SegmentTicket(
                segmentIdentifier = SegmentIdentifier(
                    JourneyIdentifier("ABC123", "1234567898"),
                    "",
                    TicketPassenger.preview().id,
                ),
                passenger = TicketPassenger.preview(),
                segment = TrafficInfoAdjustedSegment.preview(),
                seat = TicketSeat(
                    passengerId = TicketPassenger.preview().id,
                    seat = Seat.preview(),
                    seatProperties = listOf(SeatProperty.preview()),
                ),
                travelPassDiscounts = travelPassDiscounts,
                additionalProducts = additionalProducts,
                ticketDocuments = emptyList(),
            )
    }
}
