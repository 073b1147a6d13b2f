/*
 * Function that turns a traveller parameter into the Observable returned by the model's
 * observeTraveller. It can be passed wherever a parameter-to-Observable function is expected.
 */
package se.sj.android.purchase2.travellers.edit

import io.reactivex.Observable

import se.sj.android.purchase2.PurchaseJourneyTravellerParameter
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller

internal class PurchaseJourneyEditTravellerPresenterImplTravellerObservableClosure(
    private val model: PurchaseJourneyEditTravellerModel
) : (PurchaseJourneyTravellerParameter) -> Observable<PurchaseJourneyTraveller> {
    override fun invoke(parameter: PurchaseJourneyTravellerParameter) = model.observeTraveller(parameter)
}
