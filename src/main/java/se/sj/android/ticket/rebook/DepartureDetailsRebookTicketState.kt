/*
 * Declares the state the departure details step uses. Booking ids, passengers, direction and the
 * disruption flag can only be read. The booking itself is writable, and there are calls to look up
 * a departure and to record an initial flexibility offer for each journey.
 */
package se.sj.android.ticket.rebook

import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.journey_search.Departure
import se.sj.android.fagus.model.journey_search.Offers
import se.sj.android.fagus.model.shared.JourneyChangeDepartureForFreeRule
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.purchase.common.util.SelectedOffer

interface DepartureDetailsRebookTicketState {

    val bookingId: String

    var booking: Booking

    /**
     * Returns null when no departure and offers are known for the given id, so callers must handle
     * that case.
     */
    fun getDeparture(departureId: String): Pair<Departure, Offers>?

    fun setInitialSelectedFlexibilityOfferForJourney(journeyId: String, offer: SelectedOffer)

    val passengerIds: List<String>

    val passengerListId: String

    val direction: SearchJourneyDirection

    val passengerSpecialNeeds: List<Pair<String, String>>

    val hasDisruption: Boolean

    val changeDepartureForFreeRule: JourneyChangeDepartureForFreeRule?

    fun resetProvisionalBooking()
}
