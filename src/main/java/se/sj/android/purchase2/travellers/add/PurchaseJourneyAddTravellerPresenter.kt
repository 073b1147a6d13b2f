/*
 * Presenter contract for the add-traveller view, taking deletions by string traveller ID and
 * reports of added travellers.
 */
package se.sj.android.purchase2.travellers.add

import com.melsanor.apputils.common.mvp.Presenter

import se.sj.android.purchase2.travellers.AddableTraveller

interface PurchaseJourneyAddTravellerPresenter : Presenter<PurchaseJourneyAddTravellerView> {
    fun deleteTraveller(travellerId: String)
    fun onTravellerAdded(traveller: AddableTraveller)
}
