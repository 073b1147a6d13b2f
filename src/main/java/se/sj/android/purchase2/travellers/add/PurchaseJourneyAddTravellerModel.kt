/*
 * Defines the data source for the add-traveller presenter. It provides streams of consumer
 * attributes and addable travellers, and actions to delete a stored traveller, restore it on undo,
 * and report that a traveller was used.
 */
package se.sj.android.purchase2.travellers.add

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.mvp.PresenterModel
import io.reactivex.Observable
import se.sj.android.api.objects.ConsumerAttributes
import se.sj.android.purchase2.travellers.AddableTraveller
import se.sj.android.repositories.SavedTraveller

interface PurchaseJourneyAddTravellerModel : PresenterModel {
    val consumerAttributes: Observable<ConsumerAttributes>
    val travellers: Observable<ImmutableList<AddableTraveller>>
    fun deleteStoredTraveller(travellerId: Long)
    fun undoDeleteTraveller(savedTraveller: SavedTraveller)
    fun reportTravellerUsage(travellerId: Long)
}
