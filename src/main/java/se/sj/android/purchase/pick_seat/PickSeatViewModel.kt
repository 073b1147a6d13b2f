/*
 * Runs the seat-picking screen for one train segment of a booking. Seats can be chosen by type, by
 * carriage and seat number, or on an interactive seat map. The segment is looked up once in the
 * booking held by PickSeatState, using the service identifier from the pick-seat parameters. Seat
 * option fetches, seat updates and seat-map calls all act on that segment and store the returned
 * booking back into the shared state. A Molecule composition merges loading flags, fetched seat
 * options, the stored pick-seat method and the seat-map controller's state into one UiState
 * StateFlow.
 */
package se.sj.android.purchase.pick_seat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.fagus.model.shared.SpecialNeed
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.booking.RequiredProduct
import se.sj.android.purchase.pick_seat.model.SeatOptions
import se.sj.android.purchase.pick_seat.repository.PickSeatRepository
import se.sj.android.purchase.pick_seat.state.PickSeatState
import se.sj.android.seatmap2.SeatMapController
import se.sj.android.seatmap2.SeatMapException
import se.sj.android.fagus.api.booking.ApiUpdateSegmentSeat

class PickSeatViewModel @AssistedInject constructor(
    @Assisted private val state: PickSeatState,
    private val repository: PickSeatRepository,
    val seatMapController: SeatMapController,
    private val pickSeatPreferences: PickSeatPreferences,
) : BasePickSeatViewModel() {
    private val pickSeatParameters = state.pickSeatParameters
    /**
     * The segment must exist when the view model is built; if no segment in any journey matches
     * the service identifier, the !! throws during construction.
     */
    private val segment = state.booking.journeys
        .flatMap { it.segments }
        .firstOrNull { it.serviceIdentifier == pickSeatParameters.serviceIdentifier }!!
    /**
     * Both conditions are needed: a segment flagged as having a seat map but with a null search id
     * counts as unavailable, and the UI then falls back to the Specific method.
     */
    private val isSeatMapAvailable = segment.seatMapAvailable && segment.seatMapSearchId != null

    /**
     * Yields null when the repository returns no options for this segment's service identifier.
     */
    override suspend fun fetchSeatOptions() = repository
        .getSeatOptions(pickSeatParameters.seatTokenId)
        .firstOrNull { it.serviceIdentifier == pickSeatParameters.serviceIdentifier }

    override suspend fun updateSeats(pickSeatOptionType: PickSeatOptionsType) {
        // BY_TYPE sends preference and placement codes, and CARRIAGE_AND_SEAT sends carriage, seat
        // number and strategy name. Any other type sends an empty list, so the repository is still
        // called but with no seat changes.
        val updateSegmentSeats = when (pickSeatOptionType) {
            PickSeatOptionsType.BY_TYPE -> listOf(
                ApiUpdateSegmentSeat(
                    serviceIdentifier = segment.serviceIdentifier,
                    direction = segment.direction.name,
                    seatPreferenceCode = selectedSeatPreference.value?.code,
                    seatPlacementCode = selectedAislePreference.value?.code,
                ),
            )
            PickSeatOptionsType.CARRIAGE_AND_SEAT -> listOf(
                ApiUpdateSegmentSeat(
                    serviceIdentifier = segment.serviceIdentifier,
                    direction = segment.direction.name,
                    carriageNumber = selectedCarriageNumber.value,
                    seatNumber = selectedSeatNumber.value,
                    seatStrategy = selectedSeatStrategy.value.name,
                ),
            )
            else -> emptyList()
        }
        val updatedBooking = repository.updateSeats(state.booking.bookingId, updateSegmentSeats)
        // The booking is stored before the warning check, so the state matches the server's result
        // even when a warning follows.
        this.state.setBooking(updatedBooking)
        // A SEAT warning means a different seat was assigned. The exception is raised and the
        // method returns early, so updateSeatOptionResult is not set and no success is signalled.
        // Null warnings count as none because of the == true comparison.
        if (updatedBooking.warnings?.any { it.category == "SEAT" } == true) {
            exception.update {
                SeatWarningException(
                    "The selected seat property was not applied to the booking, another seat was selected instead.",
                )
            }
            return
        }
        updateSeatOptionResult.update { pickSeatOptionType }
    }

    override fun updateSeatMapSeats() {
        // Launched in viewModelScope, so the request is cancelled when the view model is cleared.
        viewModelScope.launch {
            try {
                val updatedBooking = seatMapController.updateSeatMapSeats(
                    bookingId = state.booking.bookingId,
                        seatMapSearchId = segment.seatMapSearchId!!,
                    )
                // A null result leaves the current booking unchanged but still counts as success
                // below.
                if (updatedBooking != null) {
                    state.setBooking(updatedBooking)
                }
                updateSeatMapSeatsSuccess = true
            } catch (e: SeatMapException) {
                exception.update { e }
            }
        }
    }

    override fun retryFetchSeatMap() {
        viewModelScope.launch {
            // Without a search id there is no seat map to fetch, so the call does nothing.
            val seatMapSearchId = segment.seatMapSearchId ?: return@launch
            seatMapController.fetchSeatMap(state.booking.bookingId, seatMapSearchId)
        }
    }

    /**
     * The seat-map controller keeps its own exception, which uiState reads, so both must be
     * cleared or the error would stay on screen.
     */
    override fun clearException() {
        super.clearException()
        seatMapController.exception = null
    }

    /**
     * Composable so that the controller's state is read inside the molecule composition and
     * changes cause recomposition. seatMapState is null when the segment has no search id.
     */
    @Composable
    private fun seatMapPaneState(): SeatMapPaneState {
        val seatMapState = segment.seatMapSearchId?.let { seatMapSearchId ->
            seatMapController.seatMapState(state.booking.bookingId, seatMapSearchId)
        }
        return SeatMapPaneState(
            isLoading = seatMapController.isLoading,
            seatMapState = seatMapState,
            hasSelectedUncertainSeat = seatMapController.hasSelectedUncertainSeat(),
            hasSelectedUnavailableSeat = seatMapController.hasSelectedUnavailableSeat(),
            hasRequestedNoAnimals = seatMapController.hasRequestedNoAnimals(),
            hasRequestedEasyAccess = seatMapController.hasRequestedEasyAccess(),
            hasWheelChairSpecialNeed = hasWheelchairSpecialNeed(),
            hasPetSpecialNeed = hasPetSpecialNeed(),
        )
    }

    private fun hasPetSpecialNeed(): Boolean = state.booking.passengers.any { it.specialNeed == SpecialNeed.Pets }

    private fun hasWheelchairSpecialNeed(): Boolean = state.booking.passengers.any { it.specialNeed == SpecialNeed.WheelChair }

    /**
     * Saved asynchronously; uiState picks up the new value through the pickSeatMethod flow rather
     * than from this call.
     */
    override fun setSelectedPickSeatMethod(pickSeatMethod: PickSeatMethod) {
        viewModelScope.launch {
            pickSeatPreferences.setSelectedPickSeatMethod(pickSeatMethod)
        }
    }

    /**
     * Taken from the journey that contains the segment, and null if none does.
     */
    private val direction
        get() = state.booking.journeys
            .firstOrNull { journey -> journey.segments.any { it.serviceIdentifier == pickSeatParameters.serviceIdentifier } }
            ?.direction

    /**
     * Recomposes on the frame clock from moleculeScope's context and exposes the latest UiState as
     * a StateFlow.
     */
    val uiState: StateFlow<UiState> = moleculeScope.launchMolecule(RecompositionMode.ContextClock) {
        val isLoading by isLoading.collectAsState()
        val seatOptionsState by seatOptions.collectAsState(initial = null)
        // Until the stored preference emits, the seat map method is assumed.
        val pickSeatMethodState by pickSeatPreferences.pickSeatMethod.collectAsState(initial = PickSeatMethod.SeatMap)
        val seatMapPaneState = seatMapPaneState()
        val selectedOptions = selectedOptions()
        // Both flags are derived from the currently selected seat preference code, independent of
        // what the seat map controller reports.
        val hasRequestedEasyAccess = selectedOptions.seatPreference?.code == "EASY_ACCESS"
        val hasRequestedNoAnimals = selectedOptions.seatPreference?.code == "WHITHOUT_ANIMALS"
        val exception = seatMapController.exception
        // pickSeatMethod is forced to Specific when the seat map is unusable. For example, a
        // stored SeatMap choice on a segment with no search id is shown as Specific. hasSeatMap
        // still reports the segment's raw flag.
        UiState(
            isLoading = isLoading,
            errorState = errorState(e = exception),
            selectedOptions = selectedOptions,
            requiredProducts = segment.requiredProducts,
            seatOptions = seatOptionsState,
            originAndDestination = segment.departureStation to segment.arrivalStation,
            direction = direction,
            passengers = state.booking.passengers,
            pickSeatMethod = if (isSeatMapAvailable) pickSeatMethodState else PickSeatMethod.Specific,
            isSeatMapAvailable = isSeatMapAvailable,
            hasSeatMap = segment.seatMapAvailable,
            seatMapPaneState = seatMapPaneState,
            hasPetSpecialNeed = hasPetSpecialNeed(),
            hasWheelchairSpecialNeed = hasWheelchairSpecialNeed(),
            hasRequestedEasyAccess = hasRequestedEasyAccess,
            hasRequestedNoAnimals = hasRequestedNoAnimals,
        )
    }

    /**
     * One snapshot of everything the seat-picking screen renders.
     */
    data class UiState(
        val isLoading: Boolean,
        val errorState: ErrorState,
        val selectedOptions: SelectedSeatOptions,
        val requiredProducts: List<RequiredProduct>,
        val seatOptions: SeatOptions?,
        val originAndDestination: Pair<Station, Station>,
        val direction: SearchJourneyDirection?,
        val passengers: List<Passenger>,
        val pickSeatMethod: PickSeatMethod,
        val isSeatMapAvailable: Boolean,
        val hasSeatMap: Boolean,
        val seatMapPaneState: SeatMapPaneState,
        val hasPetSpecialNeed: Boolean,
        val hasWheelchairSpecialNeed: Boolean,
        val hasRequestedEasyAccess: Boolean,
        val hasRequestedNoAnimals: Boolean,
    )

    @AssistedFactory
    interface Factory {
        /**
         * Only the PickSeatState is supplied at creation; the other constructor arguments come
         * from injection.
         */
        fun create(state: PickSeatState): PickSeatViewModel
    }

    companion object {
        /**
         * Wraps the assisted factory and state in a ViewModelProvider.Factory, so the framework
         * can create the view model with this state.
         */
        fun provideFactory(
            assistedFactory: Factory,
            state: PickSeatState,
        ): ViewModelProvider.Factory = PickSeatViewModelCompanionProvideFactoryClosure(assistedFactory, state)
    }
}
