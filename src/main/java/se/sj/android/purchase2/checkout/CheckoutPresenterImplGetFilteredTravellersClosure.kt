/*
 * Function object that turns a traveller list into a new immutable list, keeping the remaining
 * travellers in their original order.
 */
package se.sj.android.purchase2.checkout

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.toImmutableList
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller
import se.sj.android.purchase2.ui.TravellerClaim

internal object CheckoutPresenterImplGetFilteredTravellersClosure : (ImmutableList<PurchaseJourneyTraveller>) -> ImmutableList<PurchaseJourneyTraveller> {
    // Leaves out travellers that sit in someone's lap
    override operator fun invoke(travellers: ImmutableList<PurchaseJourneyTraveller>) = travellers.filterNot {
        // A traveller is dropped whenever the claim appears anywhere in selectedClaims, and an
        // empty input gives an empty list.
        it.selectedClaims.contains(TravellerClaim.SIT_IN_LAP)
    }.toImmutableList()
}
