/*
 * Runs the change-departure screen for a booked ticket. It loads the order for the given cart
 * token and service group, then lets the user select travellers and open a timetable for a new
 * journey. It then books the change and opens a confirmation screen. A ModifyDepartureParameter,
 * set on the first load, is the shared state that later steps read and replace with copies that
 * carry the latest locked cart token. JourneyDetails holds the journey picked in the timetable.
 * Both survive recreation through SavedState, and requests are tied to onStopDisposer, so they end
 * when the presenter stops.
 */
package se.sj.android.ticket.modify.changedeparture

import android.os.Parcel
import android.os.Parcelable

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.common.mvp.BaseStatePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import com.melsanor.apputils.rxjava.util.emptyConsumer
import com.melsanor.apputils.rxjava.util.suppressDispose

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.threeten.bp.LocalDate

import se.sj.android.R
import se.sj.android.api.ErrorUtils
import se.sj.android.api.objects.DepartureChanges
import se.sj.android.api.objects.SJAPICartToken
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.SJAPIServiceGroup
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.purchase.JourneyDetails
import se.sj.android.purchase.SegmentDetails
import se.sj.android.purchase.Traveller
import se.sj.android.purchase.journey.options.OptionsFragmentResult
import se.sj.android.purchase2.timetable.ChangeDepartureTimetableParameter
import se.sj.android.ticket.modify.ModifyTicketParameter
import se.sj.android.ticket.modify.parameter.BaseModifyOrderParameter
import se.sj.android.ticket.modify.parameter.ModifyDepartureParameter

/**
 * parameter supplies the cart token, service group id and disrupted flag used for the first load,
 * for rebooking and for the info view; nothing in this class reassigns it.
 */
class ChangeDeparturePresenterImpl @Inject constructor(
    model: ChangeDepartureModel,
    private var parameter: ModifyTicketParameter
) : BaseStatePresenter<ChangeDepartureView, ChangeDepartureModel, ChangeDeparturePresenterImpl.SavedState>(model), ChangeDeparturePresenter {

    /**
     * Set by the first successful load or by onRestoreState. Most methods read it without a check,
     * so they must only run after one of those has happened; onStart and onDetach are the only
     * places that test isInitialized.
     */
    private lateinit var modifyDepartureParameter: ModifyDepartureParameter
    /**
     * Journey picked in the timetable, delivered through onJourneyDetailsReceived; it is null
     * before a pick and after clearJourneyDetails.
     */
    private var journeyDetails: JourneyDetails? = null
    /**
     * Set from outside when a booking request was canceled; onStart consumes it once to roll the
     * booking back.
     */
    override var bookingRequestCanceled: Boolean = false

    override val journeyDate: LocalDate
        get() = modifyDepartureParameter.departureDate

    override fun onStart() {
        super.onStart()

        // Loads only while nothing is set, so a restored state or an earlier load skips the
        // request.
        if (!::modifyDepartureParameter.isInitialized) {
            view.showProgress()

            // If the subscription is disposed after the request has succeeded, suppressDispose
            // still unlocks the cart token that request locked, because no subscriber will take it
            // over.
            model.getModifyData(parameter.cartToken, parameter.serviceGroupId, parameter.disrupted)
                    .suppressDispose(onDisposedSuccess = { modifyOrder: BaseModifyOrderParameter -> unlockCartToken(modifyOrder.lockedCartToken!!) })
                    .observeOn(EnsureMainThreadScheduler)
                    .subscribe({ modifyOrder: BaseModifyOrderParameter ->
                        view.createAdapter(modifyOrder.order!!, parameter.serviceGroupId, false, parameter.disrupted)
                        view.setTravellers(modifyOrder.customerInformations)
                        view.setDestinations(modifyOrder.departureStation!!, modifyOrder.arrivalStation!!)
                        view.startTransition(parameter.disrupted)
                        view.hideProgress()

                        // Stored last, after the view is filled; the cast requires getModifyData
                        // to yield a ModifyDepartureParameter.
                        modifyDepartureParameter = (modifyOrder as ModifyDepartureParameter)
                    }
                    ) { e: Throwable ->
                        unlockCartToken(parameter.cartToken)

                        // On failure the caller's own cart token is unlocked first, because no
                        // locked token was received.
                        view.onFinishWithError(e)
                        view.hideProgress()
                    }.disposeWith(onStopDisposer)
        } else if (bookingRequestCanceled) {
            // Cleared before the rollback so that a later start does not repeat it.
            bookingRequestCanceled = false
            onRollbackBooking()
        }

        // Placement options are fetched on every start while a journey is picked, since the
        // previous request was disposed on stop.
        if (journeyDetails != null) {
            fetchOptionsPlacements(journeyDetails!!)
        }
    }

    override fun onContinue() {
        // With a picked journey, the booking is started and nothing else runs; without one, the
        // user goes to the timetable, or is asked to select travellers first.
        if (journeyDetails == null || makeOrderChanges(journeyDetails!!) == null) {

            if (modifyDepartureParameter.hasSelectedTravellers()) {
                startTimeTableActivity()
            } else {
                view.selectTravellersToContinue()
            }
        }
    }
    /**
     * Books the new journey, then fetches the order for the cart token that the booking returns.
     * The new locked token and change informations are copied into modifyDepartureParameter inside
     * flatMap, before the order fetch, so the token is kept even if that fetch fails.
     */
    private fun makeOrderChanges(journeyDetails: JourneyDetails): Disposable {
        view.showProgressDialog(R.string.modify_ticket_load_order_progress_text)

        return model.changeDeparture(createChangeDepartureParameter(journeyDetails))
                .flatMap { journeyBooking ->
                    modifyDepartureParameter = modifyDepartureParameter.copy(lockedCartToken = journeyBooking.cartToken, changeDepartureInformations = journeyBooking.changeDepartureInformations)
                    model.fetchOrder(journeyBooking.cartToken)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ order: SJAPIOrder ->
                    view.hideProgressDialog()
                    // The refreshed order replaces the order id, service group id and order before
                    // the confirmation screen receives the parameter.
                    modifyDepartureParameter = updateOrderParameterWithNewOrder(order)

                    view.onStartConfirmOrderChangesActivity(modifyDepartureParameter)
                }
                ) { e: Throwable -> handleError(e) }.disposeWith(onStopDisposer)
    }

    /**
     * Picks the first Journey group whose payment status is PAID_CHANGED, which is the group the
     * change created; first() throws NoSuchElementException when the order has none.
     */
    private fun updateOrderParameterWithNewOrder(updatedOrder: SJAPIOrder): ModifyDepartureParameter {
        return updatedOrder.serviceGroups.asSequence()
                .filterIsInstance<SJAPIServiceGroup.Journey>()
                .filter {    journey ->  journey. journeyPaymentStatus == SJAPIServiceGroup.Journey.PaymentStatus.PAID_CHANGED }
                .map { this.modifyDepartureParameter.copy(orderId = updatedOrder.id, serviceGroupId = it.id, order = updatedOrder) }.first()
    }

    override fun selectTraveller(id: String) {
        selectTraveller(true, id)
    }

    override fun deselectTraveller(id: String) {
        selectTraveller(false, id)
    }

    /**
     * Records the choice in modifyDepartureParameter, then updates the traveller row in the view.
     */
    private fun selectTraveller(select: Boolean, travellerId: String) {
        modifyDepartureParameter.select(select, travellerId)
        view.onTravellerSelected(travellerId, select)
    }

    override fun onSegmentClicked(serviceGroupElementKey: ServiceGroupElementKey) {
        // Local copies let the nullable property be smart-cast and keep one snapshot for the whole
        // click.
        val journeyDetails = journeyDetails
        val modifyDepartureParameter = modifyDepartureParameter

        if (journeyDetails != null) {
            val segmentDetails = journeyDetails.segmentDetails[serviceGroupElementKey]

            // A missing segment, a missing placement, or a placement without a seat map all end in
            // the same dialog.
            if (segmentDetails == null || segmentDetails.placement() == null || !segmentDetails.placement()!!.hasSeatmap()) {
                view.showDialog(R.string.purchase_changeDeparture_noSeatMap_text)
            } else {
                val selectedTravellers: ImmutableList<Traveller> = modifyDepartureParameter.selectedTravellers.toImmutableList()
                view.onStartOptionsActivity(journeyDetails, serviceGroupElementKey, selectedTravellers)
            }
        }
    }

    override fun onPriceLayoutClicked() {
    }

    override fun searchNewJourney() {
        // Without selected travellers this does nothing, unlike onContinue, which prompts for a
        // selection.
        if (modifyDepartureParameter.hasSelectedTravellers()) {
            startTimeTableActivity()
        }
    }

    override fun onInfoButtonClicked() {
        view.showInfo(parameter.disrupted)
    }

    /**
     * Builds the change request from the service group, the consumer ids of the selected
     * travellers (travellers without one are dropped) and the item keys. It sends that request
     * with the current locked token, and the returned token replaces it before the timetable
     * opens.
     */
    private fun startTimeTableActivity() {
        view.showProgressDialog(R.string.modify_ticket_load_timetable_progress_text)

        val changesParameter = model.createChangesParameter(
                modifyDepartureParameter.serviceGroupId,
                modifyDepartureParameter.selectedTravellers.mapNotNull { it.consumerId },
                modifyDepartureParameter.serviceGroupItemKeys)

        // If the request is disposed while running, the cart token it returns is still unlocked.
        model.makeChanges(modifyDepartureParameter.lockedCartToken, changesParameter)
                .suppressDispose(onDisposedSuccess = { changes: DepartureChanges -> unlockCartToken(changes.cartToken) })
                .observeOn(EnsureMainThreadScheduler)
                .subscribe({ changes: DepartureChanges ->
                    modifyDepartureParameter = (modifyDepartureParameter.copy(lockedCartToken = changes.cartToken))

                    val timetableToken = changes.timetableToken
                    // A missing timetable token is passed on as an empty string, because the
                    // timetable parameter needs a non-null value.
                    val requiredTimetableToken = (timetableToken ?: "")
                    val requiredCartToken = changes.cartToken
                    val travelId = modifyDepartureParameter.travelId
                    val departureStationId = modifyDepartureParameter.departureStation.id
                    val arrivalStationId = modifyDepartureParameter.arrivalStation.id
                    val departureStation = modifyDepartureParameter.departureStation
                    val arrivalStation = modifyDepartureParameter.arrivalStation
                    // A null payer means no company contract is sent.
                    val onBehalfOfContract = modifyDepartureParameter.order.payer?.payingCustomerContract
                    val pricingTokens = changes.pricingTokens

                    val timetableParameter = ChangeDepartureTimetableParameter(pricingTokens?.toMutableMap(), departureStationId, arrivalStationId,
                                companyContractKey = onBehalfOfContract,
                                cartToken = requiredCartToken, bookedJourney = travelId, timetableToken = requiredTimetableToken,
                                departureLocation = departureStation, arrivalLocation = arrivalStation)
                    // Counts the travellers who are not selected: with 3 customers and 2 selected,
                    // "1" is logged.
                    view.logTravellerCount(modifyDepartureParameter.customerInformations.filterNot { p -> p.selected }.size.toString())
                    view.onStartTimeTableActivity(timetableParameter)
                    view.hideProgressDialog()
                }
                ) { e: Throwable -> handleError(e) }
                .disposeWith(onStopDisposer)
    }

    /**
     * The view is refreshed before the details are stored.
     */
    override fun onJourneyDetailsReceived(journeyDetails: JourneyDetails) {
        view.showSelectedJourney(journeyDetails)
        view.dispatchUpdates()
        this.journeyDetails = journeyDetails
    }

    /**
     * Results go to the closure without observeOn, so they arrive on whichever scheduler the model
     * uses; errors share handleError.
     */
    private fun fetchOptionsPlacements(journeyDetails: JourneyDetails) {
        model.fetchOptionsPlacements(journeyDetails)
                .subscribe(
                        ChangeDeparturePresenterImplFetchOptionsPlacementsClosure(journeyDetails, this)
                ) { e: Throwable -> handleError(e) }.disposeWith(onStopDisposer)
    }

    /**
     * Returns the journey that was removed, or null; the view is cleared only when there was one.
     */
    override fun clearJourneyDetails(): JourneyDetails? {
        val journeyDetails = journeyDetails
        if (journeyDetails != null) {
            this.journeyDetails = null
            view.clearJourneys()
        }
        return journeyDetails
    }

    override fun updateJourneyDetails(options: OptionsFragmentResult) {
        // Options for a different journey reference, or options that arrive before any journey has
        // been picked, are ignored.
        if (journeyDetails == null || journeyDetails!!.journey == null || journeyDetails!!.journey!!.journeyReference != options.serviceGroupKey().groupId) {
            return
        }

        var segmentDetails: SegmentDetails? = null

        journeyDetails?.let { currentJourneyDetails ->
            val existingSegmentDetails = currentJourneyDetails.segmentDetails[options.serviceGroupKey()]

            // Counts as changed unless the new placement is shown to match the existing one.
            var placementChanged = true
            // Check if the placement has changed
            if (options.traditionalPlacement() != null) {
                val traditionalPlacement = existingSegmentDetails?.traditionalPlacement()

                // A traditional placement is unchanged only if the segment already had one equal
                // to it.
                if(traditionalPlacement != null && options.traditionalPlacement() == traditionalPlacement) {
                    placementChanged = false
                }
            } else {
                val seatmapState = options?.seatmapState()
                val existingSeatmapState = existingSegmentDetails?.seatmapState()

                // A seat map is unchanged only if both states exist and select the same seats.
                if(seatmapState != null && existingSeatmapState != null && !seatmapState.hasDifferentSeats(existingSeatmapState)) {
                    placementChanged = false
                }
            }

            // mustChangePlacement stays true only if it was true and nothing changed: with it
            // true, picking new seats sets it to false. Without existing segment details, nothing
            // is updated.
            existingSegmentDetails?.let {
                segmentDetails = it.toBuilder()

                    .mustChangePlacement(it.mustChangePlacement() && !placementChanged)
                    .update(options)
                    .build()
            }


            // The rebuilt details go through onJourneyDetailsReceived so the view is redrawn and
            // the new details are stored.
            segmentDetails?.let { onJourneyDetailsReceived(currentJourneyDetails.withSegmentDetails(options.serviceGroupKey(), it)) }
        }
    }

    /**
     * Uses the first selected pricing token, so that list must not be empty; placements are sent
     * only when at least one was picked.
     */
    private fun createChangeDepartureParameter(journeyDetails: JourneyDetails): ChangeDepartureParameter {
        return ChangeDepartureParameter(
                journeyDetails.selectedPricingTokens.first(),
                journeyDetails.cartToken,
                if (journeyDetails.hasPickedAnyPlacement())
                    journeyDetails.getPlacements()
                else
                    listOf())
    }

    /**
     * Releases the locked cart token when the view detaches, if the data was ever loaded.
     */
    override fun onDetach() {
        if (::modifyDepartureParameter.isInitialized) {
            unlockCartToken(modifyDepartureParameter.lockedCartToken)
        }
        super.onDetach()
    }

    /**
     * Fire-and-forget: the subscription is not added to onStopDisposer, so stopping does not
     * cancel the unlock.
     */
    private fun unlockCartToken(cartToken: String) {
        model.unlockCartToken(cartToken).subscribe(emptyConsumer(), ChangeDeparturePresenterImplUnlockCartTokenInlinedFireAndForgetClosure<SJAPICartToken>())
    }

    /**
     * A null state leaves both fields alone, so onStart loads fresh data.
     */
    override fun onRestoreState(state: SavedState?) {
        state?.let {
            modifyDepartureParameter = it.modifyDepartureParameter
            journeyDetails = it.journeyDetails
        }
    }

    /**
     * Needs modifyDepartureParameter to be set, because the lateinit is read directly.
     */
    override fun onCreateState(): SavedState {
        return SavedState(modifyDepartureParameter, journeyDetails)
    }

    /**
     * Unlocks the current token and opens the rebook screen with the token the unlock returns.
     */
    override fun onStartCancel() {
        view.showProgressDialog(R.string.modify_ticket_load_order_progress_text)
        model.unlockCartToken(modifyDepartureParameter.lockedCartToken)
                .subscribe(
                        { cartToken ->
                            view.hideProgressDialog()
                            view.onStartRebookActivity(cartToken.cartToken, parameter.serviceGroupId)
                        },
                        ChangeDeparturePresenterImplOnStartCancelClosure2(this))
                .disposeWith(onStopDisposer)
    }

    private fun onRollbackBooking() {
        view.showProgressDialog(R.string.modify_ticket_load_order_progress_text)
        // The extra true argument goes to the model's unlock call; the token that comes back
        // replaces the locked token in both the parameter and the picked journey, so the next
        // booking uses it.
        model.unlockCartToken(modifyDepartureParameter.lockedCartToken, true)
                .subscribe(
                        { token ->
                            modifyDepartureParameter = modifyDepartureParameter.copy(lockedCartToken = token.cartToken)
                            val currentJourneyDetails = journeyDetails

                            if (currentJourneyDetails != null) {
                                currentJourneyDetails.cartToken = token.cartToken
                            }
                            view.hideProgressDialog()
                        },
                        ChangeDeparturePresenterImplOnRollbackBookingClosure2(this))
                .disposeWith(onStopDisposer)
    }

    /**
     * Shows the error, closes any progress dialog, and passes the error to ErrorUtils.onRxError.
     */
    internal fun handleError(e: Throwable) {
        view.onError(e)
        view.hideProgressDialog()
        ErrorUtils.onRxError(e)
    }

    data class SavedState(
        val modifyDepartureParameter: ModifyDepartureParameter,
        val journeyDetails: JourneyDetails?
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order, the parameter first and then the journey details, must match the read
         * order in createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            modifyDepartureParameter.writeToParcel(parcel, flags)
            parcel.writeParcelable(journeyDetails, flags)
        }

        class Creator : Parcelable.Creator<SavedState> {
            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(
                        ModifyDepartureParameter.CREATOR.createFromParcel(parcel),
                        parcel.readParcelable<JourneyDetails>(SavedState::class.java.classLoader))
            }
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<SavedState> = Creator()
        }
    }
}
