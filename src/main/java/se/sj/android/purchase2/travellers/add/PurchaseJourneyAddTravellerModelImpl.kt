/*
 * Supplies the add-traveller screen with data and side effects. The traveller list and consumer
 * attributes come from the shared travellers model. Delete, undo and usage reporting are
 * repository calls that are subscribed at once, with their results discarded and their errors sent
 * to ErrorUtils.onRxError.
 */
package se.sj.android.purchase2.travellers.add

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.dagger.FragmentScope
import com.jakewharton.rx.ReplayingShare

import io.reactivex.Observable
import io.reactivex.functions.Consumer

import javax.inject.Inject

import se.sj.android.api.ErrorUtils
import se.sj.android.api.objects.ConsumerAttributes
import se.sj.android.purchase2.travellers.AddableTraveller
import se.sj.android.purchase2.travellers.PurchaseJourneyTravellersModel
import se.sj.android.purchase2.travellers.PurchaseJourneyTravellersParameter
import se.sj.android.repositories.PersistableTraveller
import se.sj.android.repositories.SavedTraveller
import se.sj.android.repositories.TravellersRepository
import com.melsanor.apputils.rxjava.util.emptyConsumer
import com.melsanor.apputils.rxjava.util.emptyAction

@FragmentScope
class PurchaseJourneyAddTravellerModelImpl @Inject constructor(
    private val travellersRepository: TravellersRepository,
    private val purchaseJourneyTravellersModel: PurchaseJourneyTravellersModel,
    private val parameter: PurchaseJourneyTravellersParameter.Add,
) : PurchaseJourneyAddTravellerModel {
    /**
     * Built once on first access and passed parameter.excludedTravellers. ReplayingShare gives new
     * subscribers the last list at once and keeps one upstream subscription while anyone listens.
     */
    override val travellers: Observable<ImmutableList<AddableTraveller>> by lazy {
        purchaseJourneyTravellersModel
            .observeSavedTravellers(parameter.excludedTravellers)
            .compose(ReplayingShare.instance())
    }

    /**
     * Delegates on every read with no replay of its own, unlike travellers.
     */
    override val consumerAttributes: Observable<ConsumerAttributes>
        get() = purchaseJourneyTravellersModel.consumerAttributes

    /**
     * No Disposable is kept, so this class cannot cancel the delete, and a failure is only
     * reported, never retried.
     */
    override fun deleteStoredTraveller(travellerId: Long) {
        travellersRepository.deleteTraveller(travellerId)
            .subscribe(emptyAction(), Consumer { ErrorUtils.onRxError(it) })
    }

    /**
     * Restores from the SavedTraveller the caller kept, because this class keeps no record of
     * deleted travellers.
     */
    override fun undoDeleteTraveller(savedTraveller: SavedTraveller) {
        // The first property is cleared so the traveller is stored again as a new entry
        travellersRepository.persist(
            PersistableTraveller(savedTraveller).copy(id = null)
        )
            .subscribe(emptyConsumer(), Consumer { ErrorUtils.onRxError(it) })
    }

    /**
     * Follows the same fire-and-forget pattern as deleteStoredTraveller.
     */
    override fun reportTravellerUsage(travellerId: Long) {
        travellersRepository.reportTravellerUsage(travellerId)
            .subscribe(emptyAction(), Consumer { ErrorUtils.onRxError(it) })
    }
}
