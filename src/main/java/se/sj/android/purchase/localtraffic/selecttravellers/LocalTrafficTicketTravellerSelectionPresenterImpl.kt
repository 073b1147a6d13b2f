/*
 * Drives the screen where travellers are picked for a local-traffic ticket. On each start it waits
 * for both the model's departure pick and the local-traffic zone station. It then shows zone
 * details, the traveller list and a price. Each select or deselect flips a flag in
 * selectableTravellers and re-prices using the indices of the selected travellers. Prices are
 * cached per index list until onStop. SavedState keeps the selection across recreation, and
 * continue passes the chosen travellers on in a copied PurchaseParameter.
 */
package se.sj.android.purchase.localtraffic.selecttravellers

import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.common.mvp.BaseStatePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import se.sj.android.account.AccountManager
import se.sj.android.api.TravelData
import se.sj.android.api.objects.Price
import se.sj.android.api.objects.SJAPIPriceInformation
import se.sj.android.api.objects.Station
import se.sj.android.connectionguide.from.view.LocalTrafficZoneHelper
import se.sj.android.extensions.observeOnMain
import se.sj.android.purchase.PurchaseParameter
import se.sj.android.purchase.Traveller
import se.sj.android.purchase.localtraffic.general.LocalTrafficTicketBaseModel
import se.sj.android.util.SjParceler

class LocalTrafficTicketTravellerSelectionPresenterImpl @Inject constructor(
    val parameter: PurchaseParameter,
    val accountManager: AccountManager,
    val travelData: TravelData,
    model: LocalTrafficTicketTravellerSelectionModel
) : BaseStatePresenter<LocalTrafficTicketTravellerSelectionView, LocalTrafficTicketTravellerSelectionModel, LocalTrafficTicketTravellerSelectionPresenterImpl.SavedState>(
    model
), LocalTrafficTicketTravellerSelectionPresenter {

    /**
     * Maps each list of selected indices, such as [0, 2], to its price. A lookup only hits when
     * the index lists compare equal by content.
     */
    private val priceMap = HashMap<List<Int>, SJAPIPriceInformation>()
    /**
     * Holds only the latest price request, so starting a new one cancels the old one and a slow
     * earlier reply cannot overwrite a newer price.
     */
    private var priceInformationDisposable: Disposable? = null
    private var selectableTravellers: ImmutableList<SelectableTraveller>
    private var priceInformation: SJAPIPriceInformation? = null
    private var pickDepartureResult: LocalTrafficTicketBaseModel.PickDepartureResult? = null

    /**
     * Every pre-selected traveller starts out selected. Without a pre-selection the list stays
     * empty.
     */
    init {
        selectableTravellers = parameter.preSelectedTravellers
            ?.map { SelectableTraveller(it, true) }
            ?.toImmutableList()
            // if no pre selection is found, keep this list of selected travellers empty and let the user perform this selection.
            ?: ImmutableList.of()
    }

    /**
     * Built fresh on each read, in the same order as selectableTravellers.
     */
    private val selectedTravellers: ImmutableList<Traveller>
        get() = selectableTravellers
            .filter { it.selected }
            .map { it.traveller }
            .toImmutableList()

    override fun onStart() {
        super.onStart()
        loadDepartureAndZone()
    }

    private fun loadDepartureAndZone() {
        view.showProgress()
        // combineLatest emits only after both sources have emitted. It then emits again for each
        // new zone station, which re-prices and redraws the list.
        Observable.combineLatest(
            model.pickDeparture(parameter).toObservable(),
            model.observeLocalTrafficZone(),
            BiFunction { result: LocalTrafficTicketBaseModel.PickDepartureResult, station: Station -> result to station }
        )
            .observeOnMain()
            .subscribe(
                { pickDepartureResultStationPair ->
                    pickDepartureResult = pickDepartureResultStationPair.first
                    updatePrice(pickDepartureResultStationPair.first)
                    // setZoneInfo reads pickDepartureResult with !!, so the assignment above must
                    // happen first.
                    setZoneInfo(pickDepartureResultStationPair.second)
                    view.setTravellers(selectableTravellers)
                    view.hideProgress()
                    view.showContent()
                },
                {
                    view.hideProgress()
                    // Ends any price-loading state that an earlier updatePrice left showing.
                    view.onPriceLoadFinished()
                    view.showRetry()
                    view.showError(it)
                }
            )
            .disposeWith(onStopDisposer)
    }

    private fun setZoneInfo(endStation: Station) {
        // The zone comes from the parameter's end location, not from the station that was passed
        // in. endLocation must be non-null here, and when no zone matches, no zone info is shown.
        val localTrafficZone = LocalTrafficZoneHelper.toLocalTrafficZone(
            parameter.endLocation!!.id
        )
        if (localTrafficZone != null) {
            view.onZoneInfoLoaded(
                endStation.name(),
                pickDepartureResult!!.durationMinutes,
                localTrafficZone.operatorLogo
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // Emptying the cache makes the next start fetch fresh prices.
        priceMap.clear()
    }

    override fun selectTraveller(id: String) {
        selectTraveller(id, true)
        // Before a departure has been picked, only the flag changes and no price is requested.
        pickDepartureResult?.let { updatePrice(it) }
    }

    override fun deselectTraveller(id: String) {
        selectTraveller(id, false)
        pickDepartureResult?.let { updatePrice(it) }
    }

    private fun selectTraveller(id: String, select: Boolean) {
        // An id that matches no traveller is ignored, and only the first match is changed, in
        // place.
        selectableTravellers
            .firstOrNull { it.traveller.consumerId == id }
            ?.selected = select
    }

    override fun onRestoreState(savedState: SavedState?) {
        // A null state on first creation keeps the list built in init.
        savedState?.let {
            selectableTravellers = it.selectedTravellers
            priceInformation = it.priceInformation
        }
    }

    override fun onCreateState(): SavedState {
        return SavedState(selectableTravellers, priceInformation)
    }

    override fun onContinueClicked() {
        // An empty selection reports onNoTravellersSelected instead of starting the purchase.
        selectedTravellers
            .ifEmpty { null }
            ?.let { view.startPurchaseActivity(parameter.copy(preSelectedTravellers = it)) }
            ?: view.onNoTravellersSelected()
    }

    private fun updatePrice(pickDepartureResult: LocalTrafficTicketBaseModel.PickDepartureResult) {
        view.onPriceLoadStarted()
        // The indices are captured once, so the cache key and the empty check below both refer to
        // the same selection even if the user toggles during the request.
        val selectedTravellerIndicies = selectedTravellerIndices
        priceInformationDisposable?.dispose()
        getCachedTotalPriceForTravellers(
            selectedTravellerIndicies,
            pickDepartureResult
        )
            .observeOnMain()
            .subscribe(
                { priceInfo ->
                    view.onPriceLoadFinished()
                    // A price is still requested for an empty selection, but the view is told that
                    // no travellers are selected rather than shown a price.
                    selectedTravellerIndicies.ifEmpty { null }
                        ?.let {
                            // A missing journey price or total is shown as zero.
                            val price = priceInfo.journeyPrice?.totalPrice ?: Price.ZERO
                            view.onPriceLoaded(price)
                        }
                        ?: view.onNoTravellersSelected()
                },
                {
                    view.onPriceLoadFinished()
                    view.showError(it)
                }
            ).also { disposable ->
                priceInformationDisposable = disposable
                // The request is also disposed on stop, so no reply reaches a stopped view.
                disposable.disposeWith(onStopDisposer)
            }
    }

    override fun retry() {
        loadDepartureAndZone()
    }

    private fun getCachedTotalPriceForTravellers(
        selectedTravellerIndicies: ImmutableList<Int>,
        pickDepartureResult: LocalTrafficTicketBaseModel.PickDepartureResult
    ): Single<SJAPIPriceInformation> {
        // A cache hit returns at once without calling the model. On a miss, only a successful
        // result is stored, so failures are retried on the next update.
        return if (priceMap.containsKey(selectedTravellerIndicies)) {
            Single.just(priceMap[selectedTravellerIndicies])
        } else {
            model.getTotalPriceForTravellers(selectedTravellerIndicies, pickDepartureResult)
                .doOnSuccess { priceMap[selectedTravellerIndicies] = it }
        }
    }

    private val selectedTravellerIndices: ImmutableList<Int>
        get() {
            // For example, flags [true, false, true] give [0, 2].
            val travellerIndicies = ArrayList<Int>()
            for (i in selectableTravellers.indices) {
                if (selectableTravellers[i].selected) {
                    travellerIndicies.add(i)
                }
            }
            return ImmutableList.copyOf(travellerIndicies)
        }

    @Parcelize
    @TypeParceler<ImmutableList<SelectableTraveller>, SjParceler>
    /**
     * The traveller list goes through SjParceler, as the TypeParceler annotation declares.
     */
    class SavedState(
        val selectedTravellers: ImmutableList<SelectableTraveller>,
        val priceInformation: SJAPIPriceInformation?
    ) : Parcelable
}
