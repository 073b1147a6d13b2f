/*
 * Keeps one journey's transport category filter in sync between a bottom sheet and the model. On
 * start, the stored filter is pushed into the view as checked categories. Selection changes are
 * stored and forwarded to the parent presenter, and all subscriptions end at stop.
 */
package se.sj.android.connectionguide.to.journeys.bottomsheet

import com.melsanor.apputils.common.mvp.BasePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import io.reactivex.functions.Action
import se.sj.android.api.ErrorUtils
import se.sj.android.connectionguide.to.TransportCategory
import se.sj.android.connectionguide.to.journeys.mvp.ConnectionsJourneyListModel
import se.sj.android.connectionguide.to.journeys.mvp.ConnectionsJourneyListPresenter
import se.sj.android.extensions.observeOnMain
import javax.inject.Inject

class ConnectionsJourneyListBottomSheetPresenter @Inject constructor(
        private val journeyId: String,
        private val connectionsJourneyListBottomSheetView: ConnectionsJourneyListBottomSheetView,
        private val parentPresenter: ConnectionsJourneyListPresenter,
        model: ConnectionsJourneyListModel)
    : BasePresenter<ConnectionsJourneyListBottomSheetView, ConnectionsJourneyListModel>(model)
{

    /**
     * Holds the categories from the latest filter emission and is replaced wholesale on each one.
     */
    private val cats: MutableList<TransportCategory> = mutableListOf()


    override fun onStart() {
        super.onStart()
        model.observeTransportFilter(journeyId)
                .subscribe({ transportFilters ->
                    cats.clear()
                    // Only categories present in the filter are set to checked; the view's other
                    // categories are left as they are.
                    cats.addAll(transportFilters)
                    for (item in cats) {
                        connectionsJourneyListBottomSheetView.setCategorySelection(item, true)
                    }

                }, { ErrorUtils.onRxError(it) })
                .disposeWith(onStopDisposer)
    }


    fun selectedCategoriesChanged(vararg categories: TransportCategory) {
        // The parent is notified right away and again once the filter has been stored.
        parentPresenter.onFilterCategoriesChanged(*categories)
        // Completion is delivered on the main thread before the parent is notified the second
        // time.
        model.setTransportCategoriesFilter(journeyId, *categories).observeOnMain()
                .subscribe(Action { parentPresenter.onFilterCategoriesChanged(*categories) }, { ErrorUtils.onRxError(it) })
                .disposeWith(onStopDisposer)
    }


}
