/*
 * Runs a screen where the user picks one addon of a given type for chosen passengers on one
 * service of a booking, then writes that choice back to the booking. When uiState gets its first
 * collector, the addons flow fetches the offered addons, raises and clears the loading flag around
 * the fetch, and preselects whatever matches the addon already booked. uiState merges loading,
 * error, selection, addons and the update result into one value for the UI. setSelectedAddon
 * changes the choice; updateBookingWithSelectedAddon then either returns early or calls the
 * repository, stores the new booking in the shared state and publishes addedAddon. resetException
 * and resetAddedAddon clear those one-shot outputs once the UI has handled them.
 */
package se.sj.android.purchase.pick_food

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.shared.AdditionalProduct
import se.sj.android.fagus.model.shared.Addon
import se.sj.android.fagus.model.shared.AddonType
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.purchase.pick_food.repository.BookingAncillary
import se.sj.android.purchase.pick_food.repository.FoodRepository
import se.sj.android.purchase.pick_food.state.PickFoodState
import timber.log.Timber

class PickFoodViewModel @AssistedInject constructor(
    private val repository: FoodRepository,
    @Assisted private val state: PickFoodState,
) : ViewModel() {

    private val exception: MutableStateFlow<Exception?> = MutableStateFlow(null)
    private val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * The !! makes construction throw when the parameters carry no addon type.
     */
    private val addonType: AddonType = (state.pickFoodParameters.addonType!!)
    private val serviceIdentifier: String = state.pickFoodParameters.serviceIdentifier
    /**
     * Keeps only booking passengers whose id appears in passengerIds, in booking order.
     */
    private val passengers: List<Passenger> =
        state.booking.passengers.filter { passenger ->
            state.pickFoodParameters.passengerIds.any { it == passenger.id }
        }
    /**
     * POINTS when the journey holding this service has a point price; MONEY otherwise, including
     * when no journey holds the service.
     */
    private val priceType: PriceType =
        if (state.booking.journeys.find { it.segments.any { it.serviceIdentifier == serviceIdentifier } }
                ?.totalPrice?.pointPrice != null) PriceType.POINTS else PriceType.MONEY
    /**
     * Computed once at construction from the first segment with this service: its products of this
     * addon type belonging to the selected passengers. It is null when there is no such segment or
     * it has no product list.
     */
    private val bookedAddons: List<AdditionalProduct>? =
        state.booking.journeys.flatMap { it.segments }.firstOrNull { it.serviceIdentifier == serviceIdentifier }?.additionalProducts?.filter {
            it.addonType == addonType && passengers.any { passenger -> passenger.id == it.passengerId }
        }
    private val selectedAddon: MutableStateFlow<String?> = MutableStateFlow(null)
    /**
     * Cold flow, so the fetch runs each time it is collected; here that is through uiState, which
     * keeps one collection alive. A missing search id makes the !! throw inside the try, so it
     * ends like any other failure.
     */
    private val addons: Flow<List<Addon>> = flow {
        try {
            val addonsResponse = repository.getAddons(
                state.booking.bookingId,
                findJourneyAddonSearchId(state.booking.journeys, serviceIdentifier)!!,
            )
            // The response is keyed by service identifier; within this service's groups, only the
            // one whose addon type matches is used, and it falls back to an empty list.
            val addons = addonsResponse[serviceIdentifier]?.find {
                it.addonType == addonType
            }?.addons.orEmpty()
            emit(addons)
        } catch (e: Exception) {
            // An empty list is emitted so that combine still produces a state, and the error is
            // shown through exception.
            emit(emptyList())
            exception.value = e
        }
    }
        .onStart {
            isLoading.value = true
        }
        .onCompletion {
            isLoading.value = false
        }
        .onEach {
            // Runs on every emission, so an empty result after a failure resets the selection to
            // null.
            preselectAddon(it)
        }

    private val _addedAddon: MutableStateFlow<AddedAddon?> = MutableStateFlow(null)

    val addedAddon = _addedAddon.asStateFlow()

    /**
     * Recomputed on each read; null when no journey contains the service.
     */
    val direction: SearchJourneyDirection?
        get() {
            val journey = state.booking.journeys
                .find { journey ->
                    journey.segments.any { it.serviceIdentifier == serviceIdentifier }
                }
            return journey?.direction
        }

    /**
     * combine waits until every source has emitted, so initialValue is shown until the fetch
     * finishes. Lazily starts on the first subscriber and never stops within viewModelScope.
     */
    val uiState: StateFlow<UiState> = combine(
        isLoading,
        exception,
        selectedAddon,
        addons,
        addedAddon,
    ) { loading, exception, selectedId, addons, addedAddon ->
        UiState(
            isLoading = loading,
            exception = exception,
            selectedAddon = getAddonById(selectedId, addons),
            passengers = passengers,
            addonType = addonType,
            addons = addons,
            priceType = priceType,
            addedAddon = addedAddon,
            direction = direction,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = UiState(
            isLoading = true,
            exception = null,
            selectedAddon = null,
            passengers = emptyList(),
            addonType = AddonType.OTHER,
            addons = emptyList(),
            priceType = priceType,
            addedAddon = AddedAddon.None,
            direction = SearchJourneyDirection.OUTBOUND,
        ),
    )

    fun setSelectedAddon(addonId: String?) {
        selectedAddon.value = addonId
    }

    fun updateBookingWithSelectedAddon() {
        // Reads the addons from uiState, so before the fetch completes the list is empty and addon
        // is null.
        val addon = getAddonById(selectedAddon.value, uiState.value.addons)
        // Skip the booking update when the selection matches what is already booked
        if (addon != null) {
            // Example: booked product code "X" and the user picks the addon with code "X", so
            // nothing is sent and that addon is reported at once. Only the first booked product is
            // compared.
            if (addon.productCode == bookedAddons?.firstOrNull()?.productCode) {
                _addedAddon.value = AddedAddon.Addon(addon.id)
                return
            }
        } else if (bookedAddons.isNullOrEmpty()) {
            _addedAddon.value = AddedAddon.None
            return
        }
        isLoading.value = true
        viewModelScope.launch {
            try {
                // ancillaries is null when no addon is chosen, which turns the call into a pure
                // cancellation of every booked item of this type.
                val booking = repository.updateBookingAncillaries(
                    state.booking.bookingId,
                    ancillaries = addon?.passengerFares?.filter { fare ->
                        passengers.any { passenger -> passenger.id == fare.passengerId }
                    }?.map {
                        BookingAncillary(
                            serviceIdentifier = it.serviceIdentifier,
                            tariffCode = it.tariffCode,
                            passengerId = it.passengerId,
                        )
                    },
                    itemIdsToCancel = bookedAddons?.map {
                        it.id
                    },
                    promoCodes = addon?.appliedPromoCodes.orEmpty(),
                )
                // The new booking goes into the shared state. Fields derived from state.booking at
                // construction, such as bookedAddons, keep their earlier values.
                state.setBooking(booking)
                isLoading.value = false
                // After a removal, addon is null, so this reports Addon(null) rather than None.
                _addedAddon.value = AddedAddon.Addon(addon?.id)
            } catch (e: Exception) {
                isLoading.value = false
                exception.value = e
                Timber.e(e.localizedMessage)
            }
        }
    }

    private fun findJourneyAddonSearchId(
        journeys: List<Journey>,
        serviceIdentifier: String,
    ): String? {
        return journeys.find { journey ->
            journey.segments.any { it.serviceIdentifier == serviceIdentifier }
        }?.addonSearchId
    }

    private fun preselectAddon(addons: List<Addon>) {
        // Picks the first offered addon whose product code matches the first booked product. It is
        // null when either list is empty or nothing matches.
        val defaultId = if (addons.isNotEmpty() && bookedAddons?.isNotEmpty() == true) {
            addons.firstOrNull { it.productCode == bookedAddons.first().productCode }?.id
        } else {
            null
        }
        selectedAddon.value = defaultId
    }

    private fun getAddonById(
        addonId: String?,
        addons: List<Addon>,
    ): Addon? =
        addons.find { it.id == addonId }

    fun resetException() {
        exception.value = null
    }

    /**
     * null means no result is pending, which differs from None, a finished request with nothing
     * selected.
     */
    fun resetAddedAddon() {
        _addedAddon.value = null
    }

    data class UiState(
        val isLoading: Boolean,
        val exception: Exception? = null,
        val selectedAddon: Addon?,
        val passengers: List<Passenger>,
        val addonType: AddonType,
        val addons: List<Addon>,
        val priceType: PriceType,
        val addedAddon: AddedAddon?,
        val direction: SearchJourneyDirection?,
    )

    sealed class AddedAddon {
        data class Addon(val addonId: String?) : AddedAddon()
        object None : AddedAddon()
    }

    /**
     * Dagger supplies the repository and the caller supplies the state.
     */
    @AssistedFactory
    interface Factory {
        fun create(state: PickFoodState): PickFoodViewModel
    }

    companion object {

        /**
         * Wraps the assisted factory and state in a ViewModelProvider.Factory for code that
         * obtains view models through a provider.
         */
        fun provideFactory(
            assistedFactory: Factory,
            state: PickFoodState,
        ): ViewModelProvider.Factory {
            return PickFoodViewModelCompanionProvideFactoryClosure(assistedFactory, state)
        }
    }
}
