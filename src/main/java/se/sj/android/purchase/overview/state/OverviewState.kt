/*
 * Describes state shared by the purchase overview: an observable booking, the price type to show,
 * mutable parameters for seat and food picking, and a per-journey flexibility offer lookup.
 */
package se.sj.android.purchase.overview.state

import kotlinx.coroutines.flow.StateFlow
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.purchase.common.util.SelectedOffer
import se.sj.android.purchase.pick_food.state.PickFoodState
import se.sj.android.purchase.pick_seat.state.PickSeatState

interface OverviewState {
    /**
     * The value is nullable, so collectors must handle having no booking.
     */
    val bookingFlow: StateFlow<Booking?>

    fun setBooking(booking: Booking)

    val shownPriceType: StateFlow<PriceType>

    fun clearBooking()

    var pickSeatParameters: PickSeatState.PickSeatParameters
    var pickFoodParameters: PickFoodState.PickFoodParameters

    fun getInitialFlexibilityOfferForJourney(journeyId: String): SelectedOffer?
}
