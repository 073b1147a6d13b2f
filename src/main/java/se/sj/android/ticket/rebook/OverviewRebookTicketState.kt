/*
 * Declares the state the rebook overview step uses. The booking can be watched through a flow or
 * read and written directly. Initial flexibility offers are read back by journey id, and the
 * parameters for seat and food picking are stored here.
 */
package se.sj.android.ticket.rebook

import kotlinx.coroutines.flow.StateFlow
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.purchase.common.util.SelectedOffer

interface OverviewRebookTicketState {

    val bookingId: String

    /**
     * Null until a booking has been set.
     */
    val bookingFlow: StateFlow<Booking?>

    val originalJourneyId: String

    var booking: Booking

    /**
     * Returns null when no offer was stored for that journey id.
     */
    fun getInitialSelectedFlexibilityOfferForJourney(journeyId: String): SelectedOffer?

    val passengerIds: List<String>

    val direction: SearchJourneyDirection

    val hasDisruption: Boolean

    var pickSeatParameters: RebookPickSeatState.RebookPickSeatParameters

    var pickFoodParameters: RebookPickFoodState.RebookPickFoodParameters

    fun resetRebookTicketState()
}
