/*
 * Builds the rebooking overview screen's state and records the user's seat and food choices for
 * later steps. A Molecule composition reads the loading, error, bottom-sheet and revert flows
 * together with the provisional booking from the shared rebook state, and emits a fresh UiState on
 * each recomposition. While a booking is present, two produceState blocks fetch addons and seat
 * options for its journeys; they restart when the booking or the retry timestamp changes. The
 * "new" journey is the first one with status NEW, and the food-parameter methods throw if the
 * booking has not loaded or lacks such a journey.
 */
package se.sj.android.ticket.rebook.overview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cash.molecule.AndroidUiDispatcher
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.booking.BookingStatus
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.shared.AdditionalProduct
import se.sj.android.fagus.model.shared.AddonCategory
import se.sj.android.fagus.model.shared.AddonType
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.purchase.common.util.SelectedOffer
import se.sj.android.purchase.overview.repository.OverviewRepository
import se.sj.android.ticket.rebook.OverviewRebookTicketState
import se.sj.android.ticket.rebook.RebookPickFoodState.RebookPickFoodParameters
import se.sj.android.ticket.rebook.RebookPickSeatState.RebookPickSeatParameters

class RebookOverviewViewModel @AssistedInject constructor(
    @Assisted
    private val state: OverviewRebookTicketState,
    private val overviewRepository: OverviewRepository,
) : ViewModel() {
    /**
     * Shares the viewModelScope job, so the composition is cancelled with the ViewModel.
     * AndroidUiDispatcher.Main also supplies the frame clock that RecompositionMode.ContextClock
     * needs.
     */
    private val moleculeScope = CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)

    private val exception = MutableStateFlow<Exception?>(null)
    private val isLoading = MutableStateFlow(false)

    /**
     * Compose snapshot state rather than a flow, so the produceState blocks can flip it and the
     * composition recomposes without collecting anything.
     */
    private var isFetchingAddons by mutableStateOf(false)
    private var isFetchingSeatOptions by mutableStateOf(false)

    /**
     * Null means no revert has finished since the last reset. The screen can read the Result
     * directly to react to a successful revert.
     */
    val revertResult = MutableStateFlow<Result<Boolean>?>(null)

    private val provisionalBooking = state.bookingFlow

    /**
     * Starts with nothing selected until setAddonBottomSheetData is called.
     */
    private val addonBottomSheetState = MutableStateFlow(AddonBottomSheetState(null, null))

    // Changing this restarts the seat option and addon fetches
    private var retryFetchSeatOptionsAndAddons by mutableStateOf(Instant.now())

    /**
     * Remembers which segment and addon type the addon bottom sheet is showing.
     */
    data class AddonBottomSheetState(
        val selectedSegmentServiceIdentifier: String?,
        val selectedAddonType: AddonType?,
    ) {
        // Returns an empty list when no segment matches or the matched segment has no
        // additionalProducts. Otherwise it keeps only products of the selected type.
        fun bookedAddons(journey: Journey): List<AdditionalProduct> {
            val selectedSegment =
                journey.segments.find { it.serviceIdentifier == selectedSegmentServiceIdentifier }

            return selectedSegment?.additionalProducts?.filter { it.addonType == selectedAddonType }
                ?: emptyList()
        }
    }

    /**
     * Recomposition is driven by the frame clock, and each pass produces a complete UiState from
     * the current snapshot of every input.
     */
    val uiState: StateFlow<UiState> = moleculeScope.launchMolecule(RecompositionMode.ContextClock) {
        val isLoadingState by isLoading.collectAsState()
        val exception by exception.collectAsState()

        val provisionalBooking by provisionalBooking.collectAsState()
        // These composable calls happen only while a booking exists. With no booking, both maps
        // are empty.
        val addons = provisionalBooking?.let { addons(it) } ?: emptyMap()
        val seatOptions = provisionalBooking?.let { seatOptions(it) } ?: emptyMap()

        val addonBottomSheetState by addonBottomSheetState.collectAsState()
        val showRevertBookingErrorDialog by revertResult.collectAsState()

        val newJourney = provisionalBooking?.journeys?.let(::findNewJourney)
        // Swaps each journey passenger for the booking-level Passenger with the same id. Ids with
        // no match are dropped, and the list is empty when there is no new journey.
        val newJourneyPassengers = newJourney?.passengers?.mapNotNull { passenger ->
            provisionalBooking?.passengers?.firstOrNull { it.id == passenger.id }
        } ?: emptyList()
        val newJourneySelectedOffer = newJourney?.journeyId?.let {
            state.getInitialSelectedFlexibilityOfferForJourney(it)
        }

        UiState(
            isLoading = isLoadingState || isFetchingSeatOptions || isFetchingAddons,
            exception = exception,
            passengers = newJourneyPassengers,
            newJourneySelectedOffer = newJourneySelectedOffer,
            newJourneyPrice = newJourney?.totalPrice,
            priceToPay = provisionalBooking?.priceToPay,
            priceToRefund = provisionalBooking?.priceToRefund,
            departure = newJourney,
            addonBottomSheetState = addonBottomSheetState,
            addons = addons,
            showRevertBookingErrorDialog = showRevertBookingErrorDialog?.isFailure ?: false,
            seatOptions = seatOptions,
            hasDisruption = state.hasDisruption,
        )
    }

    data class UiState(
        val isLoading: Boolean,
        val exception: Exception?,
        val passengers: List<Passenger>,
        val newJourneySelectedOffer: SelectedOffer?,
        val newJourneyPrice: TotalPrice?,
        val priceToPay: TotalPrice?,
        val priceToRefund: TotalPrice?,
        val departure: Journey?,
        val addonBottomSheetState: AddonBottomSheetState,
        val addons: Map<String, Result<Map<String, List<AddonCategory>>?>>, // keyed by journeyId
        val showRevertBookingErrorDialog: Boolean,
        val seatOptions: Map<String, Result<Map<String, String>?>>,
        val hasDisruption: Boolean,
    )

    /**
     * Yields a map from journeyId to the repository Result for each journey that has an
     * addonSearchId. For example, with two journeys where only the second has one, the map has a
     * single entry for the second journey.
     */
    @Composable
    private fun addons(
        provisionalBooking: Booking,
    ): Map<String, Result<Map<String, List<AddonCategory>>?>> {
        /**
         * A new booking or retry timestamp cancels the running block and starts again. Until the
         * first fetch completes, the value is the empty map.
         */
        val addons by produceState(
            initialValue = emptyMap(),
            provisionalBooking,
            retryFetchSeatOptionsAndAddons,
        ) {
            try {
                isFetchingAddons = true

                // Journeys are fetched one after another, and the map is published only after all
                // calls return.
                value = provisionalBooking.journeys.mapNotNull { journey ->
                    journey.addonSearchId?.let { journey.journeyId to it }
                }.associate { (journeyId, addonSearchId) ->
                    journeyId to overviewRepository.getAddons(
                        provisionalBooking.bookingId,
                        addonSearchId,
                    )
                }
            } finally {
                // Runs on cancellation too, so a restart or teardown cannot leave the loading flag
                // stuck on.
                isFetchingAddons = false
            }
        }

        return addons
    }

    /**
     * Unlike addons, every journey gets an entry here, keyed by journeyId and fetched with its
     * seatTokenId.
     */
    @Composable
    private fun seatOptions(
        provisionalBooking: Booking,
    ): Map<String, Result<Map<String, String>?>> {
        val addons by produceState(
            initialValue = emptyMap(),
            provisionalBooking,
            retryFetchSeatOptionsAndAddons,
        ) {
            try {
                isFetchingSeatOptions = true

                value = provisionalBooking.journeys.associate { journey ->
                    journey.journeyId to overviewRepository.getSeatOptions(journey.seatTokenId)
                }
            } finally {
                isFetchingSeatOptions = false
            }
        }

        return addons
    }

    fun retryFetchSeatsAndAddons() {
        // A new timestamp differs from the current key, so both produceState blocks restart.
        retryFetchSeatOptionsAndAddons = Instant.now()
    }

    fun resetException() {
        exception.update { null }
    }

    fun resetRevertResult() {
        revertResult.update { null }
    }

    /**
     * Copies the given parameters, passing the new journey's addonSearchId positionally to copy,
     * then stores the result in the shared rebook state. The !! calls throw if the booking is not
     * loaded, has no NEW journey, or that journey has no addonSearchId.
     */
    fun setFoodParams(
        params: RebookPickFoodParameters,
    ): RebookPickFoodParameters {
        val provisionalBooking = provisionalBooking.value!!
        val newJourney = findNewJourney(provisionalBooking.journeys)!!
        val addonSearchId = newJourney.addonSearchId!!

        state.pickFoodParameters = params.copy(addonSearchId)

        // Returns the value now held by the shared state, not the local copy.
        return state.pickFoodParameters
    }

    fun setFoodParamsFromModal(
        passengerIds: List<String>
    ): RebookPickFoodParameters {
        val bottomSheetState = addonBottomSheetState.value
        // Throws IllegalArgumentException unless setAddonBottomSheetData ran first. The checks
        // also let the two fields be passed as non-null values below.
        require(bottomSheetState.selectedSegmentServiceIdentifier != null)
        require(bottomSheetState.selectedAddonType != null)

        return setFoodParams(
            RebookPickFoodParameters(
                addonSearchId = findNewJourney(
                    provisionalBooking.value!!.journeys
                )!!.addonSearchId!!,
                passengerIds = passengerIds,
                serviceIdentifier = bottomSheetState.selectedSegmentServiceIdentifier,
                addonType = bottomSheetState.selectedAddonType,
            )
        )
    }

    fun setSeatParams(
        seatTokenId: String,
        serviceIdentifier: String,
    ): RebookPickSeatParameters {
        // Only stores the seat selection in the shared state; nothing is fetched here.
        state.pickSeatParameters = RebookPickSeatParameters(
            serviceIdentifier = serviceIdentifier,
            seatTokenId = seatTokenId,
        )

        return state.pickSeatParameters
    }

    fun setAddonBottomSheetData(
        serviceIdentifier: String,
        addonType: AddonType,
    ) {
        addonBottomSheetState.update {
            AddonBottomSheetState(
                selectedSegmentServiceIdentifier = serviceIdentifier,
                selectedAddonType = addonType,
            )
        }
    }

    /**
     * The loading flag stays on for the whole repository call, and the result goes into
     * revertResult for the UI to act on.
     */
    fun revertBooking() {
        viewModelScope.launch {
            isLoading.update { true }

            val result = overviewRepository.revertProvisionalChanges(
                bookingId = state.bookingId
            )
            revertResult.update { result }

            isLoading.update { false }
        }
    }

    private fun findNewJourney(journeys: List<Journey>): Journey? {
        // Returns null when no journey is NEW, so callers above either fall back to empty or null
        // values or throw through !!.
        return journeys.find { it.status == BookingStatus.NEW }
    }

    /**
     * Dagger supplies the repository, and callers pass the per-screen rebook state through create.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            state: OverviewRebookTicketState,
        ): RebookOverviewViewModel
    }
}
