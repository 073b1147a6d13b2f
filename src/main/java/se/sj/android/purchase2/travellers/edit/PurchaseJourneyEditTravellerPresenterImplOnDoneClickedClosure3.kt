/*
 * Callback that hands each traveller parameter it receives to the stored view's exitWithTraveller,
 * once per invocation.
 */
package se.sj.android.purchase2.travellers.edit

import se.sj.android.purchase2.PurchaseJourneyTravellerParameter

internal class PurchaseJourneyEditTravellerPresenterImplOnDoneClickedClosure3(private val view: PurchaseJourneyEditTravellerView) : (PurchaseJourneyTravellerParameter) -> Unit {
    override fun invoke(traveller: PurchaseJourneyTravellerParameter) = view.exitWithTraveller(traveller)
}
