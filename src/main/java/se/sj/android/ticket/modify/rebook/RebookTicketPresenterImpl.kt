/*
 * Runs the rebook-ticket screen. On the first start it loads the order's modify data, makes
 * changes against the locked cart, and hands the resulting ModifyOrderParameter to the view. Later
 * starts reuse that parameter and, if flagged, reclaim the booking. Most actions depend on two
 * pieces of shared state: modifyOrderParameter, which is set only after the first load succeeds,
 * and journeyDetails, which is set while a new journey is chosen. The flag
 * shouldUnlockTokenOnDetach is cleared before the booking, timetable, options or cancel screens
 * are opened, so onDetach keeps the cart locked, and onStart sets it back to true.
 */
package se.sj.android.ticket.modify.rebook

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.common.mvp.BasePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import com.melsanor.apputils.common.mvp.stateRestoration
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import com.melsanor.apputils.rxjava.util.suppressDispose
import javax.inject.Inject
import org.threeten.bp.LocalDate
import se.sj.android.R
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.objects.ConsumerAttributes
import se.sj.android.api.objects.RebookChanges
import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.api.objects.SJAPICartToken
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.purchase.JourneyDetails
import se.sj.android.purchase.Traveller
import se.sj.android.purchase.journey.options.OptionsFragmentResult
import se.sj.android.purchase2.PurchaseMode
import se.sj.android.purchase2.compartment.CompartmentInformation
import se.sj.android.purchase2.timetable.RebookTimetableParameter
import se.sj.android.ticket.modify.ModifyTicketParameter
import se.sj.android.ticket.modify.parameter.ModifyOrderParameter
import com.melsanor.apputils.rxjava.util.emptyConsumer

/**
 * The injected parameter supplies the cart token, service group id and disrupted flag that every
 * load reads. The disrupted flag also decides whether prices are shown and which purchase mode the
 * timetable gets.
 */
class RebookTicketPresenterImpl @Inject constructor(
    model: RebookTicketModel,
    val analytics: SJAnalytics,
    private var parameter: ModifyTicketParameter,
) : BasePresenter<RebookTicketView, RebookTicketModel>(model), RebookTicketPresenter {

    /**
     * A non-null station is copied into modifyOrderParameter, so the setter needs that lateinit
     * field to be initialised; otherwise Kotlin throws. Assigning null stores null but leaves the
     * parameter untouched.
     */
    override var departureStation: RequiredBasicObject? = null
        set(value) {
            if (value != null) {
                modifyOrderParameter = modifyOrderParameter.copy(departureStation = value)
            }
            field = value
        }
    override var arrivalStation: RequiredBasicObject? = null
        set(value) {
            if (value != null) {
                // Besides updating the parameter, a non-null arrival sets didChangeArrivalStation.
                // startTimeTableActivity checks that flag to log a change-destination analytics
                // event.
                modifyOrderParameter = modifyOrderParameter.copy(arrivalStation = value)
                didChangeArrivalStation = true
            }
            field = value
        }
    /**
     * Derived on every read from modifyOrderParameter, so reading it before the first load has
     * succeeded throws.
     */
    override val journeyDate: LocalDate
        get() = modifyOrderParameter.departureDate
    override var shouldUnlockTokenOnDetach: Boolean = true
    /**
     * Set true when the booking screen is opened from onContinue. The next onStart with already
     * loaded state then calls reclaimBooking before recreating the view.
     */
    override var shouldReclaimBooking: Boolean = false

    private var consumerAttributes: ConsumerAttributes? = null
    internal var journeyDetails: JourneyDetails? = null
    /**
     * Acts as the "loaded" marker. Its isInitialized check tells a first start apart from a
     * return, and it guards onDetach and recreateState.
     */
    internal lateinit var modifyOrderParameter: ModifyOrderParameter
    internal var didChangeArrivalStation: Boolean = false

    /**
     * Registers a save closure and a restore closure, both bound to this presenter. State below
     * holds the fields such a snapshot carries.
     */
    init {
        stateRestoration {
            saveState(RebookTicketPresenterImplClosure1x1(this@RebookTicketPresenterImpl))
            restoreState(RebookTicketPresenterImplInvokeInlinedRestoreStateNotNullClosure1x1(this@RebookTicketPresenterImpl))
        }
    }

    // region lifecycle
    override fun onStart() {
        super.onStart()
        shouldUnlockTokenOnDetach = true
        // Only the first start loads from the network; later starts rebuild the view from the kept
        // parameter.
        if (!::modifyOrderParameter.isInitialized) {
            shouldReclaimBooking = false
            view.showProgress()
            // The chain first fetches modify data, then calls makeChanges with its locked token. A
            // null service group id, item keys or locked token makes the !! throw, which lands in
            // the error handler below.
            model.getModifyData(parameter.cartToken, parameter.serviceGroupId, parameter.disrupted)
                .flatMap { modifyOrderParameter ->
                    val createChangesParameter = model.createChangesParameter(
                        modifyOrderParameter.serviceGroupId!!,
                        modifyOrderParameter.selectedTravellers.mapNotNull(Traveller::consumerId),
                        modifyOrderParameter.serviceGroupItemKeys!!,
                        parameter.disrupted
                    )
                    model.makeChanges(modifyOrderParameter.lockedCartToken!!, createChangesParameter)
                        .map(RebookTicketPresenterImplOnStartClosure2x1(modifyOrderParameter))
                }
                .suppressDispose({ unlockCartToken(it.lockedCartToken) })
                .observeOn(EnsureMainThreadScheduler)
                .subscribe({ rebookTicketParameter: ModifyOrderParameter ->
                    val noOtherProducersThanSj = !rebookTicketParameter.order.getJourney(parameter.serviceGroupId).hasOtherProducersThanSj
                    view.createAdapter(
                        rebookTicketParameter.order,
                        parameter.serviceGroupId,
                        noOtherProducersThanSj,
                        parameter.disrupted,
                    )
                    view.setTravellers(rebookTicketParameter.customerInformations)
                    view.setDestinations(rebookTicketParameter.departureStation, rebookTicketParameter.arrivalStation)
                    view.startTransition(parameter.disrupted)
                    view.hideProgress()
                    // The field is assigned only here, after the view is filled. Until this point
                    // onDetach unlocks nothing, and the station setters would throw.
                    modifyOrderParameter = rebookTicketParameter
                    setPrices(rebookTicketParameter.voucherAmount, rebookTicketParameter.repayAmount, rebookTicketParameter.repayPoints)
                }, {
                    // No locked token has arrived on this path, so the token from the incoming
                    // parameter is unlocked instead.
                    unlockCartToken(parameter.cartToken)
                    view.onFinishWithError(it)
                    view.hideProgress()
                })
                .disposeWith(onStopDisposer)
        } else {
            // The booking is reclaimed before recreateState, and the progress shown by
            // reclaimBooking covers the wait.
            if (shouldReclaimBooking) {
                reclaimBooking()
            }
            recreateState()
        }
        model.fetchConsumerAttributes()
            .subscribe({ consumerAttributes: ConsumerAttributes? ->
                this.consumerAttributes = consumerAttributes
            }, RebookTicketPresenterImplOnStartClosure7)
            .disposeWith(onStopDisposer)

        // Both calls do nothing while journeyDetails is null, so on a first start they have no
        // effect until a journey is chosen.
        fetchOptionsPlacements()
        getCompartmentInformations()
    }

    override fun onDetach() {
        // The locked token is unlocked only if the first load succeeded and no other screen has
        // taken over the cart.
        if (::modifyOrderParameter.isInitialized && shouldUnlockTokenOnDetach) {
            unlockCartToken(modifyOrderParameter.lockedCartToken)
        }
        super.onDetach()
    }
    // endregion

    // region view interaction
    override fun onContinue() {
        // With a journey chosen, the booking screen opens and later starts reclaim the booking.
        // Without one, the timetable opens if travellers are selected, otherwise the user is
        // prompted to select travellers.
        if (hasSelectedNewJourney()) {
            journeyDetails?.let {
                shouldUnlockTokenOnDetach = false
                shouldReclaimBooking = true
                view.onStartBookActivity(it, modifyOrderParameter.selectedTravellers, modifyOrderParameter)
            }
        } else {
            if (modifyOrderParameter.hasSelectedTravellers()) {
                // Cleared only when the timetable is opened, so detaching while the selection
                // prompt is shown still unlocks the cart.
                shouldUnlockTokenOnDetach = false
                startTimeTableActivity()
            } else {
                view.selectTravellersToContinue()
            }
        }
    }

    override fun onPriceLayoutClicked() {
        // The dialog only gets flags saying whether a voucher price and a repay price exist, not
        // the amounts.
        view.showPriceInformation(modifyOrderParameter.hasVoucherPrice, modifyOrderParameter.hasRepayPrice)
    }

    override fun onStartCancel() {
        // The cancel screen receives the current parameter, and the cart stays locked when this
        // presenter detaches.
        shouldUnlockTokenOnDetach = false
        view.onStartCancelActivity(modifyOrderParameter, parameter.disrupted)
    }

    override fun selectTraveller(id: String) {
        selectTraveller(select = true, travellerId = id)
    }

    override fun deselectTraveller(id: String) {
        selectTraveller(select = false, travellerId = id)
    }

    /**
     * Prices are read after select, so the view shows whatever amounts the parameter holds once
     * the traveller is toggled.
     */
    private fun selectTraveller(select: Boolean, travellerId: String) {
        modifyOrderParameter.select(select, travellerId)
        view.onTravellerSelected(travellerId, select)
        setPrices(
            voucherAmount = modifyOrderParameter.voucherAmount,
            repayAmount = modifyOrderParameter.repayAmount,
            repayPoints = modifyOrderParameter.repayPoints
        )
    }

    override fun onSegmentClicked(serviceGroupElementKey: ServiceGroupElementKey) {
        // A local copy is taken of the parameter. The options screen opens only while a new
        // journey is chosen; otherwise the click is ignored.
        val modifyOrderParameter = modifyOrderParameter
        journeyDetails
            ?.let {
                val selectedTravellers = modifyOrderParameter.selectedTravellers.toImmutableList()
                shouldUnlockTokenOnDetach = false
                view.onStartOptionsActivity(it, serviceGroupElementKey, selectedTravellers)
            }
    }

    override fun onInfoButtonClicked() {
        view.showInfo(parameter.disrupted)
    }

    override fun recreateState() {
        if (::modifyOrderParameter.isInitialized) {
            view.recreateState(modifyOrderParameter, parameter)
        }
    }

    /**
     * Does nothing if no traveller is selected, unlike onContinue, which prompts the user.
     */
    override fun searchNewJourney() {
        if (modifyOrderParameter.hasSelectedTravellers()) {
            startTimeTableActivity()
        }
    }
    // endregion

    // region journey
    private fun startTimeTableActivity() {
        // Every time the timetable opens, a fresh makeChanges call is made with the current locked
        // token, and the dialog stays up until that call answers.
        view.showProgressDialog(R.string.modify_ticket_load_timetable_progress_text)
        val travellerIds = modifyOrderParameter.selectedTravellers
            .mapNotNull(Traveller::consumerId)
        model.createChangesParameter(
            modifyOrderParameter.serviceGroupId,
            travellerIds,
            modifyOrderParameter.serviceGroupItemKeys,
            parameter.disrupted
        )
            .let { model.makeChanges(modifyOrderParameter.lockedCartToken, it) }
            .suppressDispose({ unlockCartToken(it.cartToken) })
            .observeOn(EnsureMainThreadScheduler)
            .subscribe({ changes: RebookChanges ->
                // Comfort is available if any sales category of any pricing token offers it
                val hasComfort = changes.pricingTokens?.values?.any { pricingToken ->
                    pricingToken.pricingTokenValidity.salesCategoriesValidity.any { it.isComfortAvailable }
                } == true
                // The token returned by the changes replaces the locked one before the timetable
                // parameter is built, so cartToken below and onDetach both use the new token.
                modifyOrderParameter = modifyOrderParameter.copy(lockedCartToken = changes.cartToken)
                // This local val hides the presenter field of the same name, which is why the
                // disrupted checks below go through this.parameter.
                val parameter = RebookTimetableParameter(
                    pricingTokens = changes.pricingTokens,
                    fromStationId = modifyOrderParameter.departureStation.id,
                    toStationId = modifyOrderParameter.arrivalStation.id,
                    companyContractKey = modifyOrderParameter.order.payer?.payingCustomerContract,
                    defaultDate = selectedJourneyDate(),
                    travellers = modifyOrderParameter.selectedTravellers,
                    cartToken = modifyOrderParameter.lockedCartToken,
                    bookedJourney = modifyOrderParameter.travelId,
                    mode = if (this.parameter.disrupted) {
                        // In disruption mode both amounts are forced to 0.0. For example, a
                        // voucherAmount of 250.0 is passed as 250.0 for a normal rebooking and as
                        // 0.0 when disrupted.
                        PurchaseMode.DISRUPTION_REBOOKING
                    } else {
                        PurchaseMode.REBOOKING
                    },
                    rebookAmount = modifyOrderParameter.voucherAmount.takeUnless { this.parameter.disrupted } ?: 0.0,
                    repayAmount = modifyOrderParameter.repayAmount.takeUnless { this.parameter.disrupted } ?: 0.0,
                    isFlex = modifyOrderParameter.rebuyInformations.any { "FLEXIBILITIES_REBOOKABLE" in it },
                    excludeComfortClass = !hasComfort,
                    departureLocation = modifyOrderParameter.departureStation,
                    arrivalLocation = modifyOrderParameter.arrivalStation
                )
                // The flag is set only by a non-null arrival station, so picking only a departure
                // station logs nothing.
                if (didChangeArrivalStation) {
                    analytics.logLegacyEvent(
                        "rebook trip",
                        "change destination",
                        modifyOrderParameter.arrivalStation.name
                    )
                }
                view.logTravellerCount(modifyOrderParameter.customerInformations.filterNot { it.selected }.size.toString())
                view.onStartTimeTableActivity(parameter)
                view.hideProgressDialog()
            }, {
                view.hideProgressDialog()
                view.onError(it)
            })
            .disposeWith(onStopDisposer)
    }

    /**
     * Runs only while a journey is chosen; the success handler receives both the journey details
     * and this presenter.
     */
    private fun fetchOptionsPlacements() {
        journeyDetails?.let { journeyDetails ->
            model.fetchOptionsPlacements(journeyDetails)
                .doOnError(RebookTicketPresenterImplFetchOptionsPlacementsClosure1x1)
                .subscribe(
                    RebookTicketPresenterImplFetchOptionsPlacementsClosure1x2(journeyDetails, this),
                    RebookTicketPresenterImplFetchOptionsPlacementsClosure1x3
                )
                .disposeWith(onStopDisposer)
        }
    }

    private fun getCompartmentInformations() {
        // Also gated on a chosen journey, although the fetch itself does not use the journey
        // details.
        journeyDetails?.let { _ ->
            model.getCompartmentInformations()
                .doOnError(RebookTicketPresenterImplGetCompartmentInformationsClosure1x1)
                .subscribe({ compartmentInformations: List<CompartmentInformation> ->
                    view.onCompartmentInformations(compartmentInformations)
                }, RebookTicketPresenterImplGetCompartmentInformationsClosure1x3)
                .disposeWith(onStopDisposer)
        }
    }

    /**
     * Called by the view and by updateJourneyDetails. Prices and journey prices are refreshed only
     * for non-disrupted rebookings, and the options and compartment fetches now run because
     * journeyDetails is set.
     */
    override fun onJourneyDetailsReceived(journeyDetails: JourneyDetails) {
        this.journeyDetails = journeyDetails
        if (!parameter.disrupted) {
            setPrices(
                voucherAmount = modifyOrderParameter.voucherAmount,
                repayAmount = modifyOrderParameter.repayAmount,
                repayPoints = modifyOrderParameter.repayPoints,
                journeyDetails = journeyDetails
            )
            view.setJourneyPrices(modifyOrderParameter, journeyDetails)
        }
        fetchOptionsPlacements()
        getCompartmentInformations()
        view.showSelectedJourney(journeyDetails, modifyOrderParameter, parameter)
        view.dispatchUpdates()
    }

    /**
     * Returns the journey that was cleared, or null if none was chosen. On a clear, prices fall
     * back to the amounts without journey details.
     */
    override fun clearJourneyDetails(): JourneyDetails? {
        return when (val previousJourneyDetails = journeyDetails) {
            null -> null
            else -> {
                journeyDetails = null
                view.hideJourneyPrices()
                setPrices(
                    voucherAmount = modifyOrderParameter.voucherAmount,
                    repayAmount = modifyOrderParameter.repayAmount,
                    repayPoints = modifyOrderParameter.repayPoints
                )
                view.clearJourneys()
                previousJourneyDetails
            }
        }
    }

    override fun updateJourneyDetails(options: OptionsFragmentResult) {
        // Options apply only when the chosen journey's reference equals the group id of the
        // options' service group key.
        if (journeyDetails?.journey != null && journeyDetails?.journey?.journeyReference == options.serviceGroupKey().groupId) {
            journeyDetails?.let { originalJourneyDetails ->
                val prevSegmentDetails = originalJourneyDetails.segmentDetails[options.serviceGroupKey()]
                val traditionalPlacement = options.traditionalPlacement()
                // With a traditional placement, it counts as changed if the old segment had none
                // or had a different one. Otherwise, a missing seat map on either side or
                // different seats counts as changed.
                val placementChanged = if (traditionalPlacement != null) {
                    prevSegmentDetails?.traditionalPlacement() == null || traditionalPlacement != prevSegmentDetails.traditionalPlacement()
                } else {
                    val seatmapState = options.seatmapState()
                    val prevSeatmapState = prevSegmentDetails?.seatmapState()
                    seatmapState == null ||
                        prevSeatmapState == null ||
                        seatmapState.hasDifferentSeats(prevSeatmapState)
                }

                // mustChangePlacement stays true only if it was true and the placement did not
                // change. For example, true with new seats becomes false, while true with
                // identical seats stays true.
                val newSegmentDetails = prevSegmentDetails
                    ?.toBuilder()
                    ?.mustChangePlacement(prevSegmentDetails.mustChangePlacement() && !placementChanged)
                    ?.update(options)
                    ?.build()

                // If no segment details exist for this key, nothing is updated and the view is not
                // refreshed.
                if (newSegmentDetails != null) {
                    val newJourneyDetails = originalJourneyDetails.withSegmentDetails(options.serviceGroupKey(), newSegmentDetails)
                    onJourneyDetailsReceived(newJourneyDetails)
                }
            }
        }
    }

    private fun hasSelectedNewJourney() = journeyDetails != null

    /**
     * Gives the timetable's default date: the chosen journey's date, or the booked departure date
     * when no journey is chosen.
     */
    private fun selectedJourneyDate(): LocalDate {
        return when (hasSelectedNewJourney()) {
            false -> journeyDate
            true -> journeyDetails!!.date // hasSelectedNewJourney expresses this
        }
    }
    // endregion

    private fun setPrices(voucherAmount: Double, repayAmount: Double, repayPoints: Int, journeyDetails: JourneyDetails? = null) {
        // Disrupted rebookings never show prices, and every price update goes through this check.
        if (!parameter.disrupted) {
            view.setPrices(voucherAmount, repayAmount, repayPoints, journeyDetails)
        }
    }

    /**
     * Repeats the first-load chain, but from the result it keeps only the new locked token. That
     * token is stored in modifyOrderParameter and in the chosen journey's cartToken, so continuing
     * to book uses it.
     */
    override fun reclaimBooking() {
        view.showProgress()
        model.getModifyData(parameter.cartToken, parameter.serviceGroupId, parameter.disrupted)
            .flatMap { modifyOrderParameter ->
                val createChangesParameter = model.createChangesParameter(
                    modifyOrderParameter.serviceGroupId!!,
                    modifyOrderParameter.selectedTravellers.mapNotNull(Traveller::consumerId),
                    modifyOrderParameter.serviceGroupItemKeys!!,
                    parameter.disrupted
                )
                model.makeChanges(modifyOrderParameter.lockedCartToken!!, createChangesParameter)
                    .map(RebookTicketPresenterImplReclaimBookingClosure1x1(modifyOrderParameter))
            }
            .suppressDispose({ unlockCartToken(it.lockedCartToken) })
            .observeOn(EnsureMainThreadScheduler)
            .subscribe({ rebookTicketParameter: ModifyOrderParameter ->
                this.modifyOrderParameter = this.modifyOrderParameter.copy(lockedCartToken = rebookTicketParameter.lockedCartToken)
                journeyDetails?.cartToken = rebookTicketParameter.lockedCartToken
                view.hideProgress()
            }, {
                // If reclaiming fails, the incoming cart token is unlocked and the screen finishes
                // with the error.
                unlockCartToken(parameter.cartToken)
                view.onFinishWithError(it)
                view.hideProgress()
            })
            .disposeWith(onStopDisposer)
    }

    /**
     * Fire and forget: success is ignored, and errors go to the shared closure, so an unlock never
     * reports anything to the view.
     */
    private fun unlockCartToken(cartToken: String) {
        model
            .unlockCartToken(cartToken)
            .subscribe(emptyConsumer(), RebookTicketPresenterImplUnlockCartTokenInlinedFireAndForgetClosure<SJAPICartToken>())
    }

    /**
     * Snapshot for state restoration. writeToParcel and createFromParcel must keep the same order:
     * parameter, journey details, then the two flags.
     */
    data class State(val modifyOrderParameter: ModifyOrderParameter, val journeyDetails: JourneyDetails?, val shouldReclaimBooking: Boolean, val didChangeArrivalStation: Boolean) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            modifyOrderParameter.writeToParcel(out, flags)
            out.writeParcelable(journeyDetails, flags)
            // Booleans are written as 1 or 0, and on reading any non-zero int counts as true.
            out.writeInt(if (shouldReclaimBooking) 1 else 0)
            out.writeInt(if (didChangeArrivalStation) 1 else 0)
        }

        class Creator : Parcelable.Creator<State> {
            /**
             * Reads fields in exactly the order writeToParcel wrote them. The journey details use
             * this class's class loader and may come back null.
             */
            override fun createFromParcel(parcel: Parcel): State = State(
                ModifyOrderParameter.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(State::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
             * lookup expects to find it.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<State> = Creator()
        }
    }

}
