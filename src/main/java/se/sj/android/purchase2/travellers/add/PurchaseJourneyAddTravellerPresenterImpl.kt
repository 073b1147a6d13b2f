/*
 * Presenter for the add-traveller screen: while started it feeds the view the model's traveller
 * list and a parameter for creating a new traveller. It also deletes a stored traveller by id,
 * offering an undo through the view, and reports usage when a stored traveller is added.
 */
package se.sj.android.purchase2.travellers.add

import com.melsanor.apputils.common.mvp.BasePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import com.melsanor.apputils.rxjava.util.mapNullable
import com.melsanor.apputils.rxjava.util.suppressDispose

import se.sj.android.api.ErrorUtils
import se.sj.android.purchase2.PurchaseJourneyTravellerParameter
import se.sj.android.purchase2.travellers.AddableTraveller
import se.sj.android.repositories.SavedTraveller

import javax.inject.Inject

class PurchaseJourneyAddTravellerPresenterImpl @Inject constructor(
    model: PurchaseJourneyAddTravellerModel
) : BasePresenter<PurchaseJourneyAddTravellerView, PurchaseJourneyAddTravellerModel>(model), PurchaseJourneyAddTravellerPresenter {

    /**
     * Both subscriptions are registered with onStopDisposer, and stream errors go to
     * ErrorUtils.onRxError rather than to the view.
     */
    override fun onStart() {
        super.onStart()
        val view = this.view
        model.travellers
                .subscribe(view::onTravellersUpdated, ErrorUtils::onRxError)
                .disposeWith(onStopDisposer)
        model.consumerAttributes
                .map {
                    // The new-traveller parameter uses only the first consumer category's id.
                    PurchaseJourneyTravellerParameter(it.firstConsumerCategory.consumerCategory.id)
                }
                .subscribe(view::onNewTravellerParameterUpdated, ErrorUtils::onRxError)
                .disposeWith(onStopDisposer)
    }

    override fun deleteTraveller(travellerId: String) {
        // Reads one snapshot of the list; the model deletes before the view is told, and undo
        // hands the same SavedTraveller back.
        model.travellers.firstOrError()
                // Completes empty when no matching traveller has a saved traveller
                .mapNullable { travellers ->
                    travellers.firstOrNull { traveller -> traveller.parameter.id == travellerId }
                            ?.savedTraveller
                }
                .doOnSuccess { model.deleteStoredTraveller(it.id) }
                .suppressDispose(onDisposedError = ErrorUtils::onRxError)
                .subscribe({ traveller: SavedTraveller -> view.onTravellerDeleted { model.undoDeleteTraveller(traveller) } }, ErrorUtils::onRxError)
    }

    override fun onTravellerAdded(traveller: AddableTraveller) {
        // Only travellers carrying a storedTravellerId report usage; for others nothing happens.
        traveller.parameter.storedTravellerId?.let(model::reportTravellerUsage)
    }
}
