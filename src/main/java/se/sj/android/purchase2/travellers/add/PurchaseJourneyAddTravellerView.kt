/*
 * Callbacks the add-traveller presenter drives: each traveller list update, a deletion notice
 * carrying an undo action, and the parameter for a new traveller.
 */
package se.sj.android.purchase2.travellers.add

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.mvp.PresenterView

import se.sj.android.purchase2.PurchaseJourneyTravellerParameter
import se.sj.android.purchase2.travellers.AddableTraveller

interface PurchaseJourneyAddTravellerView : PresenterView {

    fun onTravellersUpdated(travellers: ImmutableList<AddableTraveller>)

    fun onTravellerDeleted(undo: () -> Unit)

    fun onNewTravellerParameterUpdated(newTravellerParameter: PurchaseJourneyTravellerParameter)

}
