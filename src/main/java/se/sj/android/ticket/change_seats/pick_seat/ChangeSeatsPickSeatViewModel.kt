/*
 * Drives seat picking for one segment of an existing booking, chosen by its service identifier. A
 * molecule composition combines the loading flag, the fetched seat options, the stored pick-seat
 * method and the seat map controller's state into one UiState flow. Seats are changed either
 * through the repository (by type, or by carriage and seat) or through the seat map controller.
 * Both paths write the returned booking back into the shared PickSeatState. Errors go into the
 * base class exception state, and seat map errors are also held on the controller, so clearing
 * them has to reset both.
 */
package se.sj.android.ticket.change_seats.pick_seat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewModelScope
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import se.sj.android.fagus.api.booking.ApiUpdateSegmentSeat
import se.sj.android.fagus.model.booking.RequiredProduct
import se.sj.android.fagus.model.booking.Segment
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.SpecialNeed
import se.sj.android.fagus.model.shared.Station
import se.sj.android.purchase.pick_seat.BasePickSeatViewModel
import se.sj.android.purchase.pick_seat.PickSeatMethod
import se.sj.android.purchase.pick_seat.PickSeatOptionsType
import se.sj.android.purchase.pick_seat.PickSeatPreferences
import se.sj.android.purchase.pick_seat.SeatMapPaneState
import se.sj.android.purchase.pick_seat.SelectedSeatOptions
import se.sj.android.purchase.pick_seat.model.SeatOptions
import se.sj.android.seatmap2.SeatMapException
import se.sj.android.ticket.change_seats.ChangeSeatsFeatureFlags
import se.sj.android.ticket.change_seats.ChangeSeatsRepository
import se.sj.android.ticket.change_seats.PickSeatState

class ChangeSeatsPickSeatViewModel @AssistedInject constructor(
    @Assisted("serviceIdentifier") val serviceIdentifier: String,
    @Assisted("seatTokenId") val seatTokenId: String,
    private val state: PickSeatState,
    private val repository: ChangeSeatsRepository,
    val seatMapController: ChangeSeatsSeatMapController,
    private val changeSeatsFeatureFlags: ChangeSeatsFeatureFlags,
    private val pickSeatPreferences: PickSeatPreferences,
) : BasePickSeatViewModel() {

    /**
     * Searches the segments of every journey for the one matching serviceIdentifier, and throws at
     * construction if there is none. It is read once, so later replacements of state.booking do
     * not refresh this segment.
     */
    private val segment: Segment = state.booking.journeys
        .flatMap { it.segments }
        .firstOrNull { it.serviceIdentifier == serviceIdentifier }!!

    /**
     * Needs both the segment flag and a seat map search id; updateSeatMapSeats relies on that id
     * being present.
     */
    private val isSeatMapAvailable: Boolean = segment.seatMapAvailable &&
        segment.seatMapSearchId != null

    @AssistedFactory
    interface Factory {
        /**
         * Supplies the two ids at runtime, while the other constructor arguments are injected.
         */
        fun create(@Assisted("serviceIdentifier") serviceIdentifier: String, @Assisted("seatTokenId") seatTokenId: String): ChangeSeatsPickSeatViewModel
    }

    /**
     * Each recomposition builds a fresh UiState from the collected flows and the controller reads,
     * and the result is exposed as a StateFlow.
     */
    internal val uiState: StateFlow<UiState> = moleculeScope.launchMolecule(mode = RecompositionMode.ContextClock) {
        val isLoading = isLoading.collectAsState()
        val seatOptions = seatOptions.collectAsState(null)
        val pickSeatMethod = pickSeatPreferences.pickSeatMethod.collectAsState(PickSeatMethod.SeatMap)
        val seatMapPaneState = seatMapPaneState()
        val selectedOptions = selectedOptions()
        // Compares the codes exactly as written here, so any other code, or no selected
        // preference, gives false.
        val hasRequestedEasyAccess = selectedOptions.seatPreference?.code == "EASY_ACCESS"
        val hasRequestedNoAnimals = selectedOptions.seatPreference?.code == "WHITHOUT_ANIMALS"
        UiState(
            isLoading = isLoading.value,
            errorState = errorState(seatMapController.exception),
            selectedOptions = selectedOptions,
            requiredProducts = segment.requiredProducts,
            seatOptions = seatOptions.value,
            originAndDestination = segment.departureStation to segment.arrivalStation,
            passengers = state.booking.passengers,
            pickSeatMethod = if (changeSeatsFeatureFlags.isChangeSeatsWithoutSeatMapFeatureFlagEnabled && state.booking.passengers.size == 1) {
                // The stored method applies only when the flag is on and there is exactly one
                // passenger, and Specific is forced when no seat map is usable. For example, flag
                // on, one passenger and no search id gives Specific, while two passengers give
                // SeatMap whatever is stored.
                if (isSeatMapAvailable) pickSeatMethod.value else PickSeatMethod.Specific
            } else {
                PickSeatMethod.SeatMap
            },
            isSeatMapAvailable = isSeatMapAvailable,
            hasSeatMap = segment.seatMapAvailable,
            seatMapPaneState = seatMapPaneState,
            hasPetSpecialNeed = hasPetSpecialNeed,
            hasWheelchairSpecialNeed = hasWheelchairSpecialNeed,
            hasRequestedEasyAccess = hasRequestedEasyAccess,
            hasRequestedNoAnimals = hasRequestedNoAnimals,
            isChangeSeatsWithoutSeatMapEnabled = changeSeatsFeatureFlags.isChangeSeatsWithoutSeatMapFeatureFlagEnabled,
        )
    }

    /**
     * Takes the first seat options for this token whose service identifier matches the segment, or
     * null if none matches.
     */
    override suspend fun fetchSeatOptions(): SeatOptions? {
        return repository.getSeatOptions(seatTokenId).firstOrNull { seatOptions ->
            seatOptions.serviceIdentifier == serviceIdentifier
        }
    }

    /**
     * Builds at most one update for this segment from the base class selections. Any option type
     * other than the two handled sends an empty list.
     */
    override suspend fun updateSeats(pickSeatOptionType: PickSeatOptionsType) {
        val booking = state.booking
        val updates = when (pickSeatOptionType) {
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

        val updatedBooking = repository.updateSeats(
            bookingId = booking.bookingId,
            updateSegmentSeat = updates,
        )
        // Stored before the warning check, so the booking held in state is the updated one even
        // when a warning is shown.
        state.booking = updatedBooking
        // A SEAT-category warning means a different seat was applied, so it is reported as an
        // exception instead of as a successful result. Null warnings count as none.
        if (updatedBooking.warnings?.any { it.category == "SEAT" } == true) {
            exception.update {
                BasePickSeatViewModel.SeatWarningException(
                    "The selected seat property was not applied to the booking, another seat was selected instead.",
                )
            }
        } else {
            updateSeatOptionResult.update { pickSeatOptionType }
        }
    }

    override fun updateSeatMapSeats() {
        // Only SeatMapException is caught and turned into the exception state. A null booking
        // leaves state.booking as it was, but the update is still marked as successful.
        viewModelScope.launch {
            try {
                val booking = seatMapController.updateSeatMapSeats(
                    bookingId = state.booking.bookingId,
                    seatMapSearchId = segment.seatMapSearchId!!,
                )
                if (booking != null) {
                    state.booking = booking
                }
                updateSeatMapSeatsSuccess = true
            } catch (e: SeatMapException) {
                exception.update { e }
            }
        }
    }

    override fun retryFetchSeatMap() {
        viewModelScope.launch {
            // Without a search id there is nothing to fetch, so the retry does nothing.
            val seatMapSearchId = segment.seatMapSearchId ?: return@launch
            seatMapController.fetchSeatMap(state.booking.bookingId, seatMapSearchId)
        }
    }

    override fun clearException() {
        super.clearException()

        // Clear the exception from the seat map controller.
        seatMapController.exception = null
    }

    /**
     * Persisted through the preferences, and uiState picks up the change through its
     * pickSeatMethod collection.
     */
    override fun setSelectedPickSeatMethod(pickSeatMethod: PickSeatMethod) {
        viewModelScope.launch {
            pickSeatPreferences.setSelectedPickSeatMethod(pickSeatMethod)
        }
    }

    /**
     * A getter, so it is re-evaluated against the current state.booking on each read and follows
     * booking replacements.
     */
    private val hasPetSpecialNeed: Boolean
        get() = state.booking.passengers.any { it.specialNeed == SpecialNeed.Pets }

    private val hasWheelchairSpecialNeed: Boolean
        get() = state.booking.passengers.any { it.specialNeed == SpecialNeed.WheelChair }

    /**
     * Composable so that the controller reads inside it run within the molecule composition.
     * seatMapState is null when the segment has no search id.
     */
    @Composable
    private fun seatMapPaneState() = SeatMapPaneState(
        isLoading = seatMapController.isLoading,
        seatMapState = segment.seatMapSearchId?.let { id ->
            seatMapController.seatMapState(state.booking.bookingId, id)
        },
        hasSelectedUncertainSeat = seatMapController.hasSelectedUncertainSeat(),
        hasSelectedUnavailableSeat = seatMapController.hasSelectedUnavailableSeat(),
        hasRequestedNoAnimals = seatMapController.hasRequestedNoAnimals(),
        hasRequestedEasyAccess = seatMapController.hasRequestedEasyAccess(),
        hasWheelChairSpecialNeed = hasWheelchairSpecialNeed,
        hasPetSpecialNeed = hasPetSpecialNeed,
    )

    /**
     * Snapshot handed to the UI. originAndDestination pairs the segment's departure and arrival
     * stations, and hasSeatMap is the raw segment flag, while isSeatMapAvailable also requires a
     * search id.
     */
    internal data class UiState(
        val isLoading: Boolean,
        val errorState: BasePickSeatViewModel.ErrorState,
        val selectedOptions: SelectedSeatOptions,
        val requiredProducts: List<RequiredProduct>,
        val seatOptions: SeatOptions?,
        val originAndDestination: Pair<Station, Station>,
        val passengers: List<Passenger>,
        val pickSeatMethod: PickSeatMethod,
        val isSeatMapAvailable: Boolean,
        val hasSeatMap: Boolean,
        val seatMapPaneState: SeatMapPaneState,
        val hasPetSpecialNeed: Boolean,
        val hasWheelchairSpecialNeed: Boolean,
        val hasRequestedEasyAccess: Boolean,
        val hasRequestedNoAnimals: Boolean,
        val isChangeSeatsWithoutSeatMapEnabled: Boolean,
    )
}
