/*
 * Drives the purchase overview screen by turning the provisional booking, loading and error flags,
 * and the current modal selection into one `UiState` stream. A Molecule composition on the Android
 * UI dispatcher reads the booking from `OverviewState`. Inside that composition, `produceState`
 * fetches addons and seat options for each journey, and fetches again whenever the booking or the
 * retry timestamp changes. Cancel methods call `OverviewRepository` and then write the result back
 * into `OverviewState`, whose `bookingFlow` recomposes `uiState`. `setModalData` stores a segment
 * and addon type that both the composition and `getPickFoodParametersForPassengers` read later.
 */
package se.sj.android.purchase.overview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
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
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.shared.AdditionalProduct
import se.sj.android.fagus.model.shared.AddonCategory
import se.sj.android.fagus.model.shared.AddonType
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.fagus.model.shared.SeatProperty
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.purchase.common.util.SelectedOffer
import se.sj.android.purchase.overview.repository.OverviewRepository
import se.sj.android.purchase.overview.repository.SegmentsAndPassengers
import se.sj.android.purchase.overview.state.OverviewState
import se.sj.android.purchase.pick_food.state.PickFoodState
import se.sj.android.purchase.pick_seat.state.PickSeatState

/**
 * The `OverviewState` passed in at creation is both the source of the booking and the place where
 * seat-pick parameters and cancellation results are written.
 */
class OverviewViewModel @AssistedInject constructor(
    @Assisted private val state: OverviewState,
    private val overviewRepository: OverviewRepository,
    private val overviewPreferences: OverviewPreferences,
) : ViewModel() {

    /**
     * `addons` and `seatOptions` are keyed by `journeyId`, and each value is a `Result`, so a
     * failed fetch for one journey sits beside successful ones for the others.
     */
    data class UiState(
        val isLoading: Boolean,
        val exception: Exception?,
        val passengers: List<Passenger>,
        val totalPrice: TotalPrice?,
        val departures: List<Journey>,
        val selectedOffers: Map<String, SelectedOffer>,
        val hasReturnTrip: Boolean,
        val modalBookedAddons: List<AdditionalProduct>,
        val addons: Map<String, Result<Map<String, List<AddonCategory>>>>,
        val seatOptions: Map<String, Result<Map<String, String>>>,
    )

    /**
     * Shares the `viewModelScope` context, so the molecule is cancelled with the ViewModel, but
     * runs on `AndroidUiDispatcher.Main`, which supplies the frame clock that
     * `RecompositionMode.ContextClock` needs.
     */
    private val moleculeScope = CoroutineScope(
        viewModelScope.coroutineContext + AndroidUiDispatcher.Main,
    )
    /**
     * Set only by the cancel operations; the loading flag in `UiState` also ORs in the two fetch
     * flags below.
     */
    private val isLoading = MutableStateFlow(false)
    /**
     * Compose snapshot state rather than a flow, so writes from inside the `produceState` blocks
     * recompose the molecule directly.
     */
    private var isFetchingAddons by mutableStateOf(false)
    private var isFetchingSeatOptions by mutableStateOf(false)
    private val exception = MutableStateFlow<Exception?>(null)
    private val provisionalBooking: StateFlow<Booking?> = state.bookingFlow

    /**
     * Used only as a changing key: assigning a new `Instant` restarts both `produceState` fetch
     * blocks.
     */
    private var retryFetchSeatOptionsAndAddons by mutableStateOf(Instant.now())
    /**
     * The segment and addon type chosen for the addon modal; `setModalData` updates them, and the
     * composition reads them through `collectAsState`.
     */
    private val modalServiceIdentifier = MutableStateFlow("")
    private val modalAddonType = MutableStateFlow(AddonType.OTHER)

    /**
     * Every recomposition builds a new `UiState`, and with `ContextClock` recomposition happens at
     * most once per frame.
     */
    val uiState: StateFlow<UiState> = moleculeScope.launchMolecule(mode = RecompositionMode.ContextClock) {
        val isLoadingFlow = isLoading.collectAsState().value
        val exceptionFlow = exception.collectAsState().value
        val bookingFlow = provisionalBooking.collectAsState().value
        // Without a booking no fetch is started and both maps stay empty.
        val addons = bookingFlow?.let { addons(it) } ?: emptyMap()
        val seatOptions = bookingFlow?.let { seatOptions(it) } ?: emptyMap()
        val modalServiceIdentifier = modalServiceIdentifier.collectAsState().value
        val modalAddonType = modalAddonType.collectAsState().value
        UiState(
            isLoading = isLoadingFlow || isFetchingSeatOptions || isFetchingAddons,
            exception = exceptionFlow,
            passengers = bookingFlow?.passengers.orEmpty(),
            totalPrice = bookingFlow?.priceToPay,
            departures = bookingFlow?.journeys?.let {
                // When either mock preference is on, only `departures` gets the extra seat
                // properties; `selectedOffers` and `modalBookedAddons` still read the unmodified
                // journeys.
                if (overviewPreferences.shouldMockAnimalSeats) {
                    it.mockAnimalSeats(overviewPreferences)
                } else {
                    it
                }
            }.orEmpty(),
            selectedOffers = buildMap {
                for (journey in bookingFlow?.journeys.orEmpty()) {
                    // Journeys with no initial flexibility offer get no entry, so readers must
                    // handle a missing key.
                    val selectedOffer = state.getInitialFlexibilityOfferForJourney(journey.journeyId)
                    if (selectedOffer != null) {
                        put(journey.journeyId, selectedOffer)
                    }
                }
            },
            hasReturnTrip = bookingFlow?.journeys.orEmpty().any {
                it.direction == SearchJourneyDirection.INBOUND
            },
            modalBookedAddons = remember(bookingFlow, modalServiceIdentifier, modalAddonType) {
                bookingFlow?.journeys.orEmpty()
                    .flatMap { it.segments }
                    .firstOrNull { it.serviceIdentifier == modalServiceIdentifier }
                    ?.additionalProducts
                    ?.filter { it.addonType == modalAddonType }.orEmpty()
            },
            addons = addons,
            seatOptions = seatOptions,
        )
    }

    /**
     * Only journeys with an `addonSearchId` are queried, one after another, and `value` is
     * assigned once after all calls return, so the map never shows a partial set.
     */
    @Composable
    private fun addons(booking: Booking): Map<String, Result<Map<String, List<AddonCategory>>>> {
        return produceState(initialValue = emptyMap(), booking, retryFetchSeatOptionsAndAddons) {
            try {
                // Cleared in `finally`, so the flag also drops when a key change or the end of the
                // ViewModel cancels the fetch.
                isFetchingAddons = true
                // Example: journey A with `addonSearchId` x and journey B with none give a
                // one-entry map, A to `getAddons(bookingId, x)`.
                value = booking.journeys
                    .mapNotNull { journey ->
                        journey.addonSearchId?.let { journey.journeyId to it }
                    }
                    .associateBy(
                        keySelector = { (journeyId, _) -> journeyId },
                        valueTransform = { (_, addonSearchId) ->
                            overviewRepository.getAddons(booking.bookingId, addonSearchId)
                        },
                    )
            } finally {
                isFetchingAddons = false
            }
        }.value
    }

    @Composable
    private fun seatOptions(booking: Booking): Map<String, Result<Map<String, String>>> {
        return produceState(initialValue = emptyMap(), booking, retryFetchSeatOptionsAndAddons) {
            try {
                isFetchingSeatOptions = true

                // Every journey is queried with its `seatTokenId`; because `associateBy` keeps the
                // last value per key, two journeys sharing a `journeyId` would leave one entry.
                value = booking.journeys
                    .associateBy(
                        keySelector = { it.journeyId },
                        valueTransform = { journey -> overviewRepository.getSeatOptions(journey.seatTokenId) },
                    )
            } finally {
                isFetchingSeatOptions = false
            }
        }.value
    }

    /**
     * True if at least one of the two mock flags is set.
     */
    private val OverviewPreferences.shouldMockAnimalSeats
        get() = mockSeatNearAnimals || mockSeatWithAnimals

    // Appends the animal seat properties chosen in the preferences to every required product.
    private fun List<Journey>.mockAnimalSeats(
        overviewPreferences: OverviewPreferences,
    ): List<Journey> =
        map { journey ->
            journey.copy(
                segments = journey.segments.map { segment ->
                    segment.copy(
                        requiredProducts = segment.requiredProducts.map { requiredProduct ->
                            requiredProduct.copy(
                                seatProperties = requiredProduct.seatProperties +
                                    when {
                                        // `when` takes the first matching branch, so if both flags
                                        // are on only the near-animals property is added.
                                        overviewPreferences.mockSeatNearAnimals -> listOf(
                                            SeatProperty(
                                                description = "NEAR_ANIMALS",
                                                code = "",
                                            ),
                                        )
                                        // Adds two properties for this case, both with an empty
                                        // code.
                                        overviewPreferences.mockSeatWithAnimals -> listOf(
                                            SeatProperty(
                                                description = "PET_COMP",
                                                code = "",
                                            ),
                                            SeatProperty(
                                                description = "WITH_ANIMALS",
                                                code = "",
                                            ),
                                        )
                                        else -> emptyList()
                                    },
                            )
                        },
                    )
                },
            )
        }

    /**
     * Reads the modal selection as last stored by `setModalData`, so it reflects whichever segment
     * and addon type were set most recently.
     */
    fun getPickFoodParametersForPassengers(passengerIds: List<String>): PickFoodState.PickFoodParameters {
        return PickFoodState.PickFoodParameters(
            passengerIds = passengerIds,
            serviceIdentifier = modalServiceIdentifier.value,
            addonType = modalAddonType.value,
        )
    }

    /**
     * Stores the parameters in the shared state before returning them, so the caller and `state`
     * hold the same object.
     */
    fun onPickSeat(seatTokenId: String, serviceIdentifier: String): PickSeatState.PickSeatParameters {
        val pickSeatParameters = PickSeatState.PickSeatParameters(
            serviceIdentifier = serviceIdentifier,
            seatTokenId = seatTokenId,
        )
        state.pickSeatParameters = pickSeatParameters

        return pickSeatParameters
    }

    fun getOutboundJourney(): Journey? {
        // Returns null when there is no booking or no outbound journey.
        return provisionalBooking.value?.journeys?.firstOrNull { it.direction == SearchJourneyDirection.OUTBOUND }
    }

    fun getJourneyToEdit(journeyId: String): Journey? {
        // `first` assumes a journey with this id is in the booking.
        return provisionalBooking.value?.journeys?.first { it.journeyId == journeyId }?.let { journey ->
            provisionalBooking.value?.passengers?.forEach {
                // Any passenger with a travel pass blocks editing; the error type follows the
                // journey's direction, for example an inbound journey yields
                // `EditInboundJourneyWithTravelPassException`.
                if (it.travelPass != null) {
                    exception.update {
                        if (journey.direction == SearchJourneyDirection.OUTBOUND) {
                            OverviewException.EditOutboundJourneyWithTravelPassException()
                        } else {
                            OverviewException.EditInboundJourneyWithTravelPassException()
                        }
                    }
                    // Because `let` and `forEach` are inline, this returns null from
                    // `getJourneyToEdit` itself, not just from the lambda.
                    return null
                }
            }
            journey
        }
    }

    fun resetException() {
        // Sets `exception` to null, so the next `UiState` carries no error.
        exception.update { null }
    }

    @Suppress("TooGenericExceptionCaught")
    fun cancelDeparture(journeyId: String) {
        // The booking, passenger ids and journey are read before launching, so the request
        // describes the booking as it was at call time; a booking must already be loaded.
        val bookingId = provisionalBooking.value!!.bookingId
        val passengerIds = provisionalBooking.value!!.passengers.map { it.id }
        val journey = provisionalBooking.value!!.journeys.first { it.journeyId == journeyId }
        // Pairs every segment of the journey with all passenger ids, so the whole departure is
        // cancelled for every traveller.
        val segmentsAndPassengers =
            journey.segments.map { SegmentsAndPassengers(it.serviceIdentifier, passengerIds) }

        viewModelScope.launch {
            isLoading.update { true }

            try {
                val newProvisionalBooking =
                    overviewRepository.cancelProvisionalBooking(bookingId, segmentsAndPassengers)
                // The returned booking replaces the one in `state`; through `bookingFlow` it
                // recomposes `uiState` and restarts the addon and seat fetches.
                state.setBooking(newProvisionalBooking)
            } catch (e: Exception) {
                // A failure leaves the booking unchanged and puts the error into `uiState`.
                exception.update { e }
            } finally {
                isLoading.update { false }
            }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    fun cancelEntireProvisionalBooking() {
        viewModelScope.launch {
            isLoading.update { true }

            try {
                // The booking is read inside the coroutine, when it runs.
                val bookingId = provisionalBooking.value!!.bookingId
                overviewRepository.cancelProvisionalBooking(bookingId)
                // On success the booking is cleared from `state`, which `bookingFlow` then passes
                // on to `uiState`.
                state.clearBooking()
            } catch (e: Exception) {
                exception.update { e }
                isLoading.update { false }
            }
        }
    }

    fun cancelReturnJourney() {
        // Cancels only the first inbound journey and does nothing if there is none; a booking must
        // be loaded.
        provisionalBooking.value!!.journeys
            .firstOrNull { it.direction == SearchJourneyDirection.INBOUND }
            ?.let {
                cancelDeparture(it.journeyId)
            }
    }

    fun setModalData(serviceIdentifier: String, addonType: AddonType?) {
        // A null addon type leaves the previous modal selection unchanged.
        addonType ?: return
        modalServiceIdentifier.value = serviceIdentifier
        modalAddonType.value = addonType
    }

    fun retryFetchSeatsAndAddons() {
        // Each call stores a new `Instant`, which changes the key of both `produceState` calls.
        retryFetchSeatOptionsAndAddons = Instant.now()
    }

    /**
     * Dagger supplies the repository and preferences; callers pass only the screen's
     * `OverviewState`.
     */
    @AssistedFactory
    interface Factory {
        fun create(state: OverviewState): OverviewViewModel
    }

    companion object {

        /**
         * Pairs the assisted factory with the screen's state as a `ViewModelProvider.Factory`.
         */
        fun provideFactory(
            assistedFactory: Factory,
            state: OverviewState,
        ): ViewModelProvider.Factory = OverviewViewModelCompanionProvideFactoryClosure(assistedFactory, state)
    }
}
