/*
 * Accepts a traveller parameter list and discards it, returning Unit without reading any element.
 */
package se.sj.android.purchase2.checkout

import se.sj.android.purchase2.PurchaseJourneyTravellerParameter

internal object CheckoutPresenterImplSaveTravellersClosure2 : (List<PurchaseJourneyTravellerParameter>) -> Unit {
    override fun invoke(parameterList: List<PurchaseJourneyTravellerParameter>) = Unit
}
