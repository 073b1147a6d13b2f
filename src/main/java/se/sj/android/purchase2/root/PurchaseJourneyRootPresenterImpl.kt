/*
 * Presenter for the root screen of a ticket purchase. It keeps an immutable State in a
 * BehaviorSubject, and each user action writes a copied State, mostly through withPreviousState.
 * onStart subscribes to that subject and to the model's streams to drive the view, and disposes
 * them all on stop. While journeys are selected, a change to travellers or state removes those
 * journeys and gives the view an undo action. A search passes through the queue wrapper and then
 * validation, and only then builds the timetable parameter.
 */
package se.sj.android.purchase2.root

import android.app.Activity
import android.location.Location
import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.collect.toImmutableEnumSet
import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.common.mvp.BasePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onDetachDisposer
import com.melsanor.apputils.common.mvp.onStopDisposer
import com.melsanor.apputils.common.mvp.stateRestoration
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.getValue
import com.melsanor.apputils.rxjava.util.setValue
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.EnumSet
import javax.inject.Inject
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith
import org.threeten.bp.LocalDate
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.objects.ConsumerAttributes
import se.sj.android.api.objects.DiscountConsumerAttributes
import se.sj.android.api.objects.Station
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.extensions.hasUniqueProperty
import se.sj.android.extensions.requireValue
import se.sj.android.purchase.UsableDiscount
import se.sj.android.purchase.journey.main.QualifiedCompanyContract
import se.sj.android.purchase.qf.QueueFairResult
import se.sj.android.purchase.qf.QueueFairWrapper
import se.sj.android.purchase2.PurchaseJourneyParameter
import se.sj.android.purchase2.PurchaseJourneyTravellerParameter
import se.sj.android.purchase2.bookingsummary.BookingSummaryParameter
import se.sj.android.purchase2.discounts.PurchaseDiscountTravellerParameter
import se.sj.android.purchase2.timetable.PurchaseTimetableParameter
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller
import se.sj.android.purchase2.ui.TravellerClaim
import se.sj.android.purchase2.util.validate
import se.sj.android.transition.utils.TransitionHelper
import se.sj.android.transition.utils.TransitionInformationBanner
import se.sj.android.util.DateUtils
import se.sj.android.util.SjParceler

/**
 * The injected parameter seeds the initial State and is read again later for the search date,
 * disturbance, contact information and the prefill and swap flags.
 */
class PurchaseJourneyRootPresenterImpl @Inject constructor(
    model: PurchaseJourneyRootModel,
    private val parameter: PurchaseJourneyParameter,
    private val analytics: SJAnalytics,
    private val queueFairWrapper: QueueFairWrapper,
    private val transitionHelper: TransitionHelper,
) : BasePresenter<PurchaseJourneyRootView, PurchaseJourneyRootModel>(model), PurchaseJourneyRootPresenter {

    /**
     * A default traveller is requested only when the parameter brings none. Since this is a
     * BehaviorSubject, every subscription made in onStart gets the current State at once.
     */
    private val stateSubject = BehaviorSubject.createDefault(
        State(
            addDefaultTraveller = parameter.travellers.isEmpty(),
            hasPickedToStation = false,
            hasAddedTravellers = false,
            fromStationId = parameter.fromStationId,
            toStationId = parameter.toStationId,
            userLocationState = State.LocationState.Pending,
            promotionCode = parameter.promotionCode,
            companyContractKey = parameter.companyContractKey,
            previousSate = null,
            companyContracts = ImmutableList.of(),
        ),
    )

    /**
     * Reads and writes go through the subject, so each assignment emits to every stateSubject
     * subscriber. That includes the one in onStart that can remove selected journeys.
     */
    internal var state by stateSubject

    /**
     * Cached from the model stream in onStart. While it is null, onFindJourney returns without
     * doing anything.
     */
    private var consumerAttributes: ConsumerAttributes? = null
    /**
     * Used only as the last fallback for the discount category in
     * createPurchaseDiscountTravellerParameter.
     */
    private var discountConsumerAttributes: DiscountConsumerAttributes? = null

    // Bookkeeping for logging
    private var selectedFromStation: Station? = null
    private var selectedToStation: Station? = null

    override var promotionCode: String?
        get() = stateSubject.requireValue().promotionCode
        set(value) {
            // Recording the previous state makes the journey-removal subscriber in onStart treat a
            // code change as an edit.
            stateSubject.onNext(stateSubject.requireValue().withPreviousState().copy(promotionCode = value))
        }

    /**
     * Latest value from model.discounts, refreshed while the screen is started.
     */
    private var discounts: ImmutableMap<String, UsableDiscount>? = null

    /**
     * Latest list from model.travellers; the same value is pushed to the view.
     */
    private var travellers: ImmutableList<PurchaseJourneyTraveller>? = null

    init {
        // Registers save and restore handlers for this presenter with the base presenter.
        stateRestoration {
            saveState(PurchaseJourneyRootPresenterImplClosure1x1(this@PurchaseJourneyRootPresenterImpl))
            restoreState(PurchaseJourneyRootPresenterImplInvokeInlinedRestoreStateNotNullClosure1x1(this@PurchaseJourneyRootPresenterImpl))
        }
    }

    override val travellerParameters: ImmutableList<PurchaseJourneyTravellerParameter>
        get() = model.travellerParameters

    override fun onStart() {
        super.onStart()
        view.enableScreenLogging(true)

        // On a start with no stations at all, the flag is set first so the picker opens at most
        // once, even across restarts. With the transition screen enabled, the picker is not opened
        // here and logging stays on.
        if (!state.hasPickedToStation && state.toStationId == null && state.fromStationId == null) {
            state = state.copy(hasPickedToStation = true)
            if (!transitionHelper.isTransitionScreenEnabled()) {
                // Screen logging is paused while the station picker covers this screen.
                view.enableScreenLogging(false)
                view.pickToStation(state.fromStationId)
            }
        }

        if (transitionHelper.shouldShowNewPurchaseInfoBanner()) {
            // A null banner becomes the empty one, and a disabled banner is sent as empty too, so
            // the view always gets a value it can show or clear.
            rxSingle { transitionHelper.oldPurchaseSearchTransitionBanner() ?: TransitionInformationBanner.empty }
                .ensureObserveOnMain()
                .subscribe(
                    {
                        if (it.enabled) {
                            view.onTransitionInformationChanged(it)
                        } else {
                            view.onTransitionInformationChanged(TransitionInformationBanner.empty)
                        }
                    },
                    PurchaseJourneyRootPresenterImplOnStartClosure3,
                )
                .disposeWith(onStopDisposer)
        }

        // Example: launched with no travellers and an empty model, one default traveller is
        // fetched. Launched with two travellers, both are added in order, and hasAddedTravellers
        // stops a restart from adding them again.
        if (state.addDefaultTraveller && model.travellerParameters.isEmpty()) {
            model.defaultTraveller.subscribe(
                {
                    // We may have already added the default traveller
                    if (state.addDefaultTraveller) {
                        // The flag is cleared before adding, so a second emission or a rerun of
                        // onStart adds no second default traveller.
                        state = state.copy(addDefaultTraveller = false)
                        model.addTraveller(it)
                    }
                },
                PurchaseJourneyRootPresenterImplOnStartClosure5,
            )
                .disposeWith(onStopDisposer)
        } else if (!state.hasAddedTravellers) {
            state = state.copy(hasAddedTravellers = true)
            parameter.travellers.forEach(model::addTraveller)
        }

        // Switches the view's layout depending on whether any journeys are selected.
        model.hasSelectedJourneys.subscribe(
            { selectedJourneys ->
                if (selectedJourneys) {
                    view.setSelectedJourneysViewConfig()
                } else {
                    view.setStartViewConfig()
                }
            },
            PurchaseJourneyRootPresenterImplOnStartClosure8,
        )
            .disposeWith(onStopDisposer)

        // Ensures that the number of travellers does not exceed max traveller count
        Observable.combineLatest(
            model.travellers,
            model.maxTravellerCount,
            PurchaseJourneyRootPresenterImplOnStartClosure9,
        )
            .subscribe(
                { (travellers, maxTravellerCount) ->
                    view.onCanAddTravellerChanged(travellers.size < maxTravellerCount)
                    // Example with a maximum of 4: with 4 travellers the view is told it cannot
                    // add more and nothing is trimmed; with 5, only the first four parameters are
                    // kept.
                    if (travellers.size > maxTravellerCount) {
                        model.travellerParameters = model.travellerParameters
                            .take(maxTravellerCount)
                            .toImmutableList()
                    }
                },
                PurchaseJourneyRootPresenterImplOnStartClosure11,
            )
            .disposeWith(onStopDisposer)

        model.travellers
            .subscribe(
                {
                    // Cached so the presenter holds the last emitted traveller list.
                    travellers = it
                    view.onTravellersUpdated(it)
                },
                PurchaseJourneyRootPresenterImplOnStartClosure13,
            )
            .disposeWith(onStopDisposer)

        // Ensures that the stations are loaded from the API
        stateSubject.map(PurchaseJourneyRootPresenterImplOnStartClosure14)
            .distinctUntilChanged()
            .switchMap { (fromStationId, toStationId) ->
                val getFromObservable = observeStation(fromStationId)
                // A null id becomes an empty Optional at once, so combineLatest still emits when
                // only one station is chosen. distinctUntilChanged upstream stops unrelated edits
                // from fetching again, and switchMap drops the lookup for a pair that has been
                // replaced.
                val getToObservable = observeStation(toStationId)
                // Combine the results of the two observables above
                Observable.combineLatest(getFromObservable, getToObservable, PurchaseJourneyRootPresenterImplOnStartClosure15x1)
            }
            .subscribe(
                { (from, to) ->
                    selectedFromStation = from
                    // Both are kept for the search analytics event in onFindJourney.
                    selectedToStation = to
                    view.onStationsUpdated(from, to)
                },
                PurchaseJourneyRootPresenterImplOnStartClosure17,
            )
            .disposeWith(onStopDisposer)

        // Inside this block, getSuggestedFromStation and shouldSwapStations are model methods.
        with(model) {
            // Guessing runs only after the location has settled, whether available or not. Once a
            // guess is applied, fromStationId is set, the filter fails and guessing stops.
            stateSubject
                .filter { shouldGuessFromStation(parameter, it) }
                .distinctUntilChanged()
                .switchMapMaybe { state ->
                    val destinationStationId = state.toStationId!!
                    // The filter guarantees toStationId is set. The location is null when it is
                    // unavailable, and an empty Maybe leaves the from station unset.
                    getSuggestedFromStation(destinationStationId, state.userLocationState.getLocation())
                }
                .subscribe(
                    { station ->
                        onFromStationSelected(station.sjApiId()!!)
                    },
                    PurchaseJourneyRootPresenterImplOnStartClosure21,
                )
                .disposeWith(onStopDisposer)

            // Only the first distinct answer is used, so stations are swapped at most once per
            // subscription. The swap itself emits new state, which would otherwise run the check
            // again.
            if (parameter.determineShouldSwapStations) {
                stateSubject
                    .filter { state.location != null && state.fromStationId != null && state.toStationId != null }
                    .flatMapSingle { shouldSwapStations(it.location!!, it.fromStationId!!, it.toStationId!!) }
                    .distinctUntilChanged()
                    .firstElement()
                    .subscribe(
                        {
                            if (it) {
                                swapStations()
                            }
                        },
                        PurchaseJourneyRootPresenterImplOnStartClosure25,
                    )
                    .disposeWith(onStopDisposer)
            }
        }

        // Updates the view with the company contracts and the selected one
        Observable.combineLatest(
            model.travellers,
            stateSubject,
            model.companyContracts,
            PurchaseJourneyRootPresenterImplOnStartClosure26,
        )
            .distinctUntilChanged()
            .subscribe(
                { (companyContracts, selectedContract) ->
                    view.onCompanyContractsChanged(companyContracts, selectedContract)
                },
                PurchaseJourneyRootPresenterImplOnStartClosure28,
            )
            .disposeWith(onStopDisposer)

        // The mapped value is pushed only when it differs from the last one, so other state
        // changes do not reset the view's promotion field.
        stateSubject
            .map(PurchaseJourneyRootPresenterImplOnStartClosure29)
            .distinctUntilChanged()
            .subscribe(
                {
                    view.onPromotionCodeChanged(it.value)
                },
                PurchaseJourneyRootPresenterImplOnStartClosure31,
            )
            .disposeWith(onStopDisposer)

        // These subscriptions only cache the latest model values for later synchronous use in
        // onFindJourney and the parameter builders.
        model.discountConsumerAttributes.subscribe(
            { discountConsumerAttributes ->
                this.discountConsumerAttributes = discountConsumerAttributes
            },
            PurchaseJourneyRootPresenterImplOnStartClosure33,
        )
            .disposeWith(onStopDisposer)
        model.consumerAttributes.subscribe(
            { consumerAttributes ->
                this.consumerAttributes = consumerAttributes
            },
            PurchaseJourneyRootPresenterImplOnStartClosure35,
        )
            .disposeWith(onStopDisposer)
        model.discounts.subscribe(
            { discounts ->
                this.discounts = discounts
            },
            PurchaseJourneyRootPresenterImplOnStartClosure37,
        )
            .disposeWith(onStopDisposer)
        // Written with the previous state, so a new contract list emitted while journeys are
        // selected counts as an edit and removes them.
        model.companyContracts.subscribe(
            { companyContracts ->
                state = state.withPreviousState().copy(companyContracts = companyContracts)
            },
            PurchaseJourneyRootPresenterImplOnStartClosure39,
        )
            .disposeWith(onStopDisposer)

        // Copied from the launch parameter into the model on every start.
        model.disturbance = parameter.disturbance
        model.contactInformation = parameter.contactInformationFromOrder

        // A State whose previousSate is set, as every withPreviousState change leaves it, removes
        // the selected journeys. The view gets an undo action holding the saved journey state and
        // the new State. The initial State has no previousSate, and onFindJourney clears it before
        // its own write.
        stateSubject.subscribe(
            { newState ->
                if (hasSelectedJourneys() && newState.previousSate != null) {
                    val journeyRestoreState = model.removeSelectedJourneys()
                    view.onJourneyRemoved(PurchaseJourneyRootPresenterImplOnStartClosure40x1(this, model, journeyRestoreState, newState))
                }
            },
            PurchaseJourneyRootPresenterImplOnStartClosure41,
        )
            .disposeWith(onStopDisposer)
    }

    /**
     * Gives a null id an immediate empty result instead of querying the model.
     */
    private fun observeStation(stationId: String?): Observable<Optional<Station>> {
        return if (stationId == null) {
            Observable.just(Optional.empty())
        } else {
            model.observeStation(stationId)
        }
    }

    override fun onFromStationSelected(id: String) {
        // Recorded with the previous state, so a change while journeys are selected removes them.
        state = state.withPreviousState().copy(fromStationId = id)
    }

    override fun onToStationSelected(id: String) {
        state = state.withPreviousState().copy(toStationId = id)
    }

    /**
     * Exits only when the picker opened on the first step is cancelled and no from station exists,
     * leaving nothing to search.
     */
    override fun onToStationSelectionCancelled() {
        // Exit if this was the first step.
        val state = state
        if (state.hasPickedToStation && state.fromStationId == null) {
            view.exit()
        }
    }

    override fun onLocationUpdated(location: Location) {
        // The new location can set off from-station guessing and the swap check in onStart.
        state = state.withPreviousState().copy(userLocationState = State.LocationState.Available(location))
    }

    override fun onLocationUnavailable() {
        // Unavailable still lets from-station guessing run, but without a location.
        state = state.withPreviousState().copy(userLocationState = State.LocationState.Unavailable)
    }

    override fun swapStations() {
        // State.swapStations records the previous state, so swapping also counts as an edit.
        state = state.swapStations()
    }

    /**
     * Selected journeys are removed and their restore state captured before the traveller is
     * added. Undo removes the new traveller by id, then restores the journeys.
     */
    override fun addTraveller(traveller: PurchaseJourneyTravellerParameter) {
        if (hasSelectedJourneys()) {
            val journeyRestoreState = model.removeSelectedJourneys()
            view.onJourneyRemoved {
                model.removeTraveller(traveller.id)
                model.restoreState(journeyRestoreState)
            }
        }
        model.addTraveller(traveller)
    }

    /**
     * Undo first restores the journey state, then re-adds whichever traveller with this id is in
     * the model's list at that point.
     */
    override fun updateTraveller(traveller: PurchaseJourneyTravellerParameter) {
        if (hasSelectedJourneys()) {
            val journeyRestoreState = model.removeSelectedJourneys()
            view.onJourneyRemoved {
                model.restoreState(journeyRestoreState)
                (model.travellerParameters.find { it.id == traveller.id })?.let { restoredTraveller ->
                    model.addTraveller(restoredTraveller)
                }
            }
        }
        model.addTraveller(traveller)
    }

    /**
     * An unknown id is ignored. The traveller and its index are captured before removal, so either
     * undo path puts it back at the same position; with selected journeys, undo also restores
     * them.
     */
    override fun removeTraveller(travellerId: String) {
        val index = model.travellerParameters.indexOfFirst { it.id == travellerId }
        if (index == -1) return

        val travellerParameters = model.travellerParameters[index]
        if (!hasSelectedJourneys()) {
            view.onTravellerRemoved {
                model.addTraveller(travellerParameters, index)
            }
        } else {
            val journeyRestoreState = model.removeSelectedJourneys()
            view.onJourneyRemoved {
                model.addTraveller(travellerParameters, index)
                model.restoreState(journeyRestoreState)
            }
        }
        model.removeTraveller(travellerId)
    }

    override fun onCompanyContractSelected(companyContractKey: String?) {
        state = state.withPreviousState().copy(companyContractKey = companyContractKey)
    }

    /**
     * A fresh EnumSet copy is built, so the traveller's existing set is never changed. Adding a
     * claim that is already selected leaves the set equal.
     */
    override fun onClaimSelected(travellerId: String, option: TravellerClaim) {
        modifyTraveller(travellerId) {
            it.copy(
                selectedClaims = EnumSet.noneOf(TravellerClaim::class.java).apply {
                    addAll(it.selectedClaims)
                    add(option)
                }.toImmutableEnumSet(),
            )
        }
    }

    /**
     * Removing a claim that is not selected leaves the set equal.
     */
    override fun onClaimDeselected(travellerId: String, option: TravellerClaim) {
        modifyTraveller(travellerId) {
            it.copy(
                selectedClaims = EnumSet.noneOf(TravellerClaim::class.java).apply {
                    addAll(it.selectedClaims)
                    remove(option)
                }.toImmutableEnumSet(),
            )
        }
    }

    /**
     * Only the traveller with a matching id is replaced, and an unknown id leaves the list
     * unchanged. If journeys are selected, they are removed first and the view gets an undo
     * action.
     */
    private inline fun modifyTraveller(travellerId: String, modifier: (PurchaseJourneyTravellerParameter) -> PurchaseJourneyTravellerParameter) {
        if (hasSelectedJourneys()) {
            val journeyRestoreState = model.removeSelectedJourneys()
            view.onJourneyRemoved(PurchaseJourneyRootPresenterImplModifyTravellerClosure(model, journeyRestoreState, travellerId))
        }

        model.travellerParameters = model.travellerParameters
            .map { if (it.id == travellerId) modifier(it) else it }
            .toImmutableList()
    }

    override fun onFindJourney() {
        // Nothing happens until consumer attributes have arrived. A validation error stops the
        // search before analytics or navigation.
        val consumerAttributes = consumerAttributes ?: return
        val state = cleanState(state)
        val error = validate(this.state, consumerAttributes, model.travellerParameters)
        if (error != null) {
            view.showError(error)
            return
        }

        // Cleanup state before logging event
        this.state = this.state.removePreviousState()

        // The event is logged only when the station stream has resolved both station objects.
        val fromStation = selectedFromStation
        val toStation = selectedToStation
        if (fromStation != null && toStation != null) {
            analytics.logSearchInitialJourney(
                departureStationName = fromStation.name(),
                arrivalStationName = toStation.name(),
                travellers = model.travellerParameters,
                promotionCode = promotionCode,
            )
        }

        // Because the state is cleaned first, the contract key is dropped when no contracts are
        // loaded.
        val timeTableParameter = PurchaseTimetableParameter(
            fromStationId = this.state.fromStationId!!,
            toStationId = this.state.toStationId!!,
            companyContractKey = state.companyContractKey,
            companyContracts = state.companyContracts,
            promotionCode = state.promotionCode,
            defaultDate = run {
                // A search date from the parameter keeps only its calendar day. Without one, today
                // in the zone from DateUtils.getSJZoneId is used.
                val instant = parameter.searchDate
                if (instant != null) {
                    LocalDate.of(
                        instant.year,
                        instant.monthValue,
                        instant.dayOfMonth,
                    )
                } else {
                    LocalDate.now(org.threeten.bp.ZoneId.of(DateUtils.getSJZoneId().id))
                }
            },
        )
        view.showTimetable(timeTableParameter)
    }

    /**
     * Throws if either station id is null; the alternate stations are always null here.
     */
    override fun onViewSummary() {
        val state = cleanState(state)
        val parameter = BookingSummaryParameter(
            fromStationId = this.state.fromStationId!!,
            toStationId = this.state.toStationId!!,
            alternateFromStationId = null,
            alternateToStationId = null,
            companyContractKey = state.companyContractKey,
            companyContracts = state.companyContracts,
            promotionCode = state.promotionCode,
        )
        view.onShowSummary(parameter)
    }

    /**
     * Only Pass and Disabled go on to onFindJourney. NoInternet and Error show an error,
     * ShowStatus shows a toast, and the rest only log. The subscription uses the detach disposer,
     * unlike the stop disposer used in onStart.
     */
    override fun onEnqueueFindJourney(parent: Activity) {
        analytics.logQueueFair("start")

        queueFairWrapper.enqueue(parent)
            .ensureObserveOnMain()
            .subscribe(
                {
                    when (it) {
                        is QueueFairResult.Abandon -> {
                            analytics.logQueueFair("abandon", it.cause)
                        }
                        is QueueFairResult.Pass -> {
                            analytics.logQueueFair("pass", it.passType)
                            onFindJourney()
                        }
                        QueueFairResult.Disabled -> {
                            analytics.logQueueFair("disabled")
                            onFindJourney()
                        }
                        is QueueFairResult.Join -> {
                            analytics.logQueueFair("join")
                        }
                        QueueFairResult.NoInternet -> {
                            analytics.logQueueFair("no internet")
                            view.showError(PurchaseJourneyRootView.Error.ENQUEUE_FIND_JOURNEY_NO_INTERNET)
                        }
                        QueueFairResult.NoSettings -> {
                            analytics.logQueueFair("no settings")
                        }
                        QueueFairResult.Show -> {
                            analytics.logQueueFair("show")
                        }
                        is QueueFairResult.ShowStatus -> {
                            view.showToast(it.message)
                        }
                        is QueueFairResult.Error -> {
                            analytics.logQueueFairError(it.message)
                            view.showError(PurchaseJourneyRootView.Error.ENQUEUE_FIND_JOURNEY_ERROR)
                        }
                    }
                },
                PurchaseJourneyRootPresenterImplOnEnqueueFindJourneyClosure2,
            )
            .disposeWith(onDetachDisposer)
    }

    /**
     * Omitted constructor arguments, such as disturbance and the prefill flags, take their
     * declared defaults.
     */
    override fun createPurchaseJourneyParameter() =
        PurchaseJourneyParameter(
            fromStationId = state.fromStationId,
            toStationId = state.toStationId,
            travellers = model.travellerParameters,
            promotionCode = state.promotionCode,
            companyContractKey = state.companyContractKey,
            searchDate = parameter.searchDate,
        )

    override fun createPurchaseDiscountTravellerParameter(): PurchaseDiscountTravellerParameter {
        val loggedInTraveller = model.travellerParameters.find { it.isLoggedInCustomer }
        // The category comes from the logged-in traveller, then the first traveller, then the
        // default category from discount attributes. Example: with no logged-in customer and a
        // first traveller without a category, the default category id is used, and it is null if
        // those attributes have not arrived.
        val travellyDiscountConsumerCategoryId = (loggedInTraveller ?: model.travellerParameters.firstOrNull())?.discountConsumerCategoryId
        return PurchaseDiscountTravellerParameter(
            discountConsumerCategoryId = travellyDiscountConsumerCategoryId
                ?: discountConsumerAttributes?.defaultDiscountConsumerCategory?.consumerCategory?.id,
            fromStationId = state.fromStationId,
            toStationId = state.toStationId,
            traveller = loggedInTraveller,
            companyContractKey = state.companyContractKey,
            startDate = parameter.searchDate,
        )
    }

    /**
     * Performs a bit of clean-up before creating BookingSummaryParameter or before searching for
     * journeys.
     */
    private fun cleanState(state: State) =
        state.copy(
            companyContractKey = state.companyContractKey.takeIf { state.companyContracts.isNotEmpty() },
        )

    /**
     * Back is always consumed: with journeys selected it opens the summary instead of leaving.
     */
    override fun onBackPressed(): Boolean {
        if (hasSelectedJourneys()) {
            onViewSummary()
        } else {
            view.exit()
        }
        return true
    }

    /**
     * Blocks until the stream's first value and returns false if it completes without emitting.
     */
    private fun hasSelectedJourneys() =
        model.hasSelectedJourneys.blockingFirst(false)

    /**
     * Parcelable so it can be saved and restored; companyContracts is written through SjParceler.
     * previousSate nests the prior State, so each withPreviousState adds one level to the chain
     * until removePreviousState clears it.
     */
    @Parcelize
    data class State(
        val addDefaultTraveller: Boolean,
        val hasPickedToStation: Boolean,
        val hasAddedTravellers: Boolean,
        val fromStationId: String? = null,
        val toStationId: String? = null,
        val userLocationState: LocationState = LocationState.Pending,
        val promotionCode: String? = null,
        val companyContractKey: String? = null,
        val previousSate: State? = null,
        val companyContracts: @WriteWith<SjParceler> ImmutableList<QualifiedCompanyContract>,
    ) : Parcelable {
        // Null unless a location is available.
        val location = (userLocationState as? LocationState.Available)?.location

        fun swapStations() = withPreviousState().copy(
            fromStationId = toStationId,
            toStationId = fromStationId,
        )

        // Keeps the whole current State, including its own previousSate, as the new previous one.
        fun withPreviousState() =
            copy(previousSate = this)

        fun removePreviousState() =
            copy(previousSate = null)

        // Pending means no answer yet, and from-station guessing waits until it changes.
        sealed class LocationState : Parcelable {
            @Parcelize
            object Pending : LocationState()

            @Parcelize
            object Unavailable : LocationState()

            @Parcelize
            data class Available(val location: Location) : LocationState()
        }
    }

    /**
     * Example: with prefill on, location Unavailable, no from station and a to station set, this
     * returns true; with location Pending, it returns false.
     */
    private fun shouldGuessFromStation(
        parameter: PurchaseJourneyParameter,
        state: State,
    ) = parameter.preFillFromStation &&
        state.userLocationState != State.LocationState.Pending &&
        state.fromStationId == null &&
        state.toStationId != null

    private fun State.LocationState.getLocation(): Location? {
        return (this as? State.LocationState.Available)?.location
    }

    companion object {
        /**
         * Checks run in a fixed order and the first failure is returned, or null when all pass.
         * Example: the same station as from and to with no travellers gives DUPLICATE_STATION, not
         * NO_TRAVELLERS.
         */
        fun validate(
            state: State,
            consumerAttributes: ConsumerAttributes,
            travellers: List<PurchaseJourneyTravellerParameter>,
        ): PurchaseJourneyRootView.Error? {
            // Pre-flight checks before the search API is called
            if (state.fromStationId == null || state.toStationId == null) {
                return PurchaseJourneyRootView.Error.MISSING_STATIONS
            }

            if (state.fromStationId == state.toStationId) {
                return PurchaseJourneyRootView.Error.DUPLICATE_STATION
            }

            if (travellers.isEmpty()) {
                return PurchaseJourneyRootView.Error.NO_TRAVELLERS
            }

            if (!travellers.hasUniqueProperty(selector = PurchaseJourneyRootPresenterImplCompanionValidateClosure)) {
                return PurchaseJourneyRootView.Error.DUPLICATE_LOYALTY_CARDS
            }

            if (!travellers.hasUniqueProperty(selector = PurchaseJourneyRootPresenterImplCompanionValidateClosure2)) {
                return PurchaseJourneyRootView.Error.DUPLICATE_DISCOUNT
            }

            // The remaining rules come from the validate function applied to the consumer
            // attributes over the whole traveller list.
            return consumerAttributes.validate(travellers)
        }
    }
}
