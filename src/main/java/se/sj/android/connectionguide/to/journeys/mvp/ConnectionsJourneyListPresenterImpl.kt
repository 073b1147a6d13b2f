/*
 * Drives the journey list screen. On start it shows a loading item and the title, then takes the
 * first transport filter the model emits for the journey and loads journeys for those categories.
 * Each journey becomes an item presenter, and a failed load becomes an empty-state item. Filter
 * changes reload only when the category set differs. onStop cancels any pending load and writes
 * the latest categories back to the model. The purchase flow asks the model for a ticket parameter
 * and hands it to the view.
 */
package se.sj.android.connectionguide.to.journeys.mvp

import android.os.Parcel
import android.os.Parcelable

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.mvp.BaseStatePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import com.melsanor.apputils.rxjava.util.emptyAction
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import se.sj.android.api.ErrorUtils
import se.sj.android.connectionguide.to.LocalTrafficJourney
import se.sj.android.connectionguide.to.TransportCategory
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.intravelmode.mvp.connections.ConnectionsEmptyPresenter
import se.sj.android.intravelmode.mvp.connections.ConnectionsJourneyItemPresenter
import se.sj.android.intravelmode.mvp.connections.ConnectionsLoadingPresenter
import timber.log.Timber

/**
 * [ConnectionsJourneyListPresenterImpl] handles the state of the Connections Guide
 */
@FragmentScope
class ConnectionsJourneyListPresenterImpl @Inject constructor(
    model: ConnectionsJourneyListModel,
    private val parameter: ConnectionsJourneyListParameter
) : BaseStatePresenter<ConnectionsJourneyListView, ConnectionsJourneyListModel, ConnectionsJourneyListPresenterImpl.State>(model), ConnectionsJourneyListPresenter {

    /**
     * Holds the in-flight journey load so that a newer load or onStop can cancel it; it is not
     * registered with onStopDisposer.
     */
    private var getJourneysDisposable: Disposable? = null
    /**
     * Categories of the most recent load request. An empty list means no filter, per
     * isFilterActive, and onStop persists this value.
     */
    private var currentCategories = ImmutableList.of<TransportCategory>()

    private fun onJourneysFetchedSuccess(result: List<LocalTrafficJourney>) {
        // Every journey gets the same journey id, order id and zone flag, and the mapped
        // presenters are spread into updateList as varargs.
        view.updateList(*result.map {
            ConnectionsJourneyItemPresenter(it, parameter.journeyId, parameter.orderId, parameter.isLocalTrafficZone)
        }.toTypedArray())
    }

    private fun onJourneysFetchedFailed(error: Throwable) {
        Timber.d(error)
        // On failure the whole list is replaced by one empty-state item, and the error is only
        // logged at debug level.
        view.updateList(ConnectionsEmptyPresenter())
    }

    private fun getJourneys(categories: ImmutableList<TransportCategory>) {
        // Set before the request starts, so onStop saves the chosen filter even if this load is
        // cancelled.
        currentCategories = categories
        // Disposing the previous load stops an older, slower result from overwriting the list
        // built for the new categories.
        getJourneysDisposable?.dispose()

        getJourneysDisposable = model.getJourneys(
            latLng = parameter.address.coordinate,
            destinationApiId = parameter.destinationSjApiId,
            arrivalTime = parameter.arrivalTime,
            journeyId = parameter.journeyId,
            onlyCache = false,
            forceRefresh = false,
            selectedAddress = parameter.address,
            transportTypes = *categories.toTypedArray()
        )
            .ensureObserveOnMain()
            .subscribe(this::onJourneysFetchedSuccess, this::onJourneysFetchedFailed)
    }

    override fun onStop() {
        super.onStop()
        // The filter save below is subscribed without being kept, so stopping does not cancel it.
        getJourneysDisposable?.dispose()
        model.setTransportCategoriesFilter(parameter.journeyId, *currentCategories.toTypedArray())
            .subscribe(emptyAction(), Consumer { ErrorUtils.onRxError(it) })
    }

    override fun onStart() {
        super.onStart()
        view.setPurchaseButtonVisibility(parameter.isLocalTrafficZone)
        view.setPurchaseButtonText(parameter.isLocalTrafficZone)
        view.updateList(ConnectionsLoadingPresenter())
        view.updateTitle(parameter.destinationName)

        // take(1) means later emissions of the stored filter never trigger a reload; further
        // changes arrive only through onFilterCategoriesChanged.
        model.observeTransportFilter(parameter.journeyId)
            .take(1)
            .subscribe(this::getJourneys)
            .disposeWith(onStopDisposer)
    }

    override fun onCreateState(): State = State()

    override fun onRestoreState(state: State?) = Unit

    override fun onFilterCategoriesChanged(vararg categories: TransportCategory) {
        // The comparison ignores order: current [A, B] against new [B, A] has equal size and every
        // item is contained, so no reload happens and the list stays as it is.
        if (categories.size != currentCategories.size || !categories.all(currentCategories::contains)) {
            view.updateList(ConnectionsLoadingPresenter())
            getJourneys(categories.toList().toImmutableList())
        }
    }

    override fun openPurchaseFlow() {
        model
            .observeLocalTrafficTicketPurchaseParameter(parameter.orderId, parameter.journeyId)
            .subscribe { view.startPurchaseActivity(it.value) }
            .disposeWith(onStopDisposer)
    }

    override fun isFilterActive(): Boolean = currentCategories.isNotEmpty()

    class State : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The state carries no data; a single placeholder value is written
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<State> {
            /**
             * Reads and discards the placeholder int written by writeToParcel so the parcel stays
             * aligned, then returns a fresh empty State.
             */
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { State() }

            override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State> = Creator()
        }
    }
}
