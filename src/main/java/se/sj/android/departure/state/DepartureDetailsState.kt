/*
 * Declares the state contract for departure details. It looks up a departure together with its
 * offers, holds the booking and its passengers, and answers whether flexibility or class offers
 * can be afforded for a journey direction and an optional customer membership. The selected
 * corporate agreement and the shown price type are exposed as StateFlow, so callers can read the
 * current value and collect later changes.
 */
package se.sj.android.departure.state

import kotlinx.coroutines.flow.StateFlow
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.customer.CorporateAgreement
import se.sj.android.fagus.model.journey_search.ClassOffer
import se.sj.android.fagus.model.journey_search.Departure
import se.sj.android.fagus.model.journey_search.FlexibilityOffer
import se.sj.android.fagus.model.journey_search.Offers
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.profile.repository.CustomerMembership
import se.sj.android.purchase.common.util.SelectedOffer

interface DepartureDetailsState {
    /**
     * Null when the state holds no departure with this id.
     */
    fun getDeparture(departureId: String): Pair<Departure, Offers>?
    fun setInitialSelectedFlexibilityOfferForJourney(journeyId: String, offer: SelectedOffer)
    fun getProvisionalBalance(
        departureDirection: SearchJourneyDirection,
        customerMembership: CustomerMembership?
    ): Int?

    fun setBooking(booking: Booking)
    val booking: Booking
    val selectedCorporateAgreement: StateFlow<CorporateAgreement?>
    /**
     * Takes the same direction and membership parameters as canAffordClass and differs only in the
     * kind of offer checked.
     */
    fun canAffordFlexibility(
        flexibilityOffer: FlexibilityOffer,
        departureDirection: SearchJourneyDirection,
        customerMembership: CustomerMembership?
    ): Boolean

    fun canAffordClass(
        classOffer: ClassOffer,
        departureDirection: SearchJourneyDirection,
        customerMembership: CustomerMembership?
    ): Boolean

    val passengers: List<Passenger>
    fun hasExistingProvisionalBooking(): Boolean
    /**
     * Unlike getProvisionalBalance, this takes no membership, and it may return null.
     */
    fun getReservedPoints(departureDirection: SearchJourneyDirection): Int?
    val passengerListId: String?
    val shownPriceType: StateFlow<PriceType>
    /**
     * Changes appear in the shownPriceType flow.
     */
    fun setShownPriceType(priceType: PriceType)
}
