/*
 * Lets the user pick one meal addon for the chosen passengers on one service of the new journey in
 * a rebooking, and writes that choice into the booking. On creation it checks the parameters,
 * loads the offered addons from FoodRepository, and preselects the one that matches what is
 * already booked. uiState merges four mutable flows (loading, error, selection, addons) with fixed
 * values from the state. addSelectedAddonToBooking either reports at once when nothing changed or
 * sends the new ancillaries and cancellations, stores the returned booking in the shared state,
 * and signals through addonAdded. The screen clears the error and the outcome with the reset
 * methods.
 */
package se.sj.android.ticket.rebook.overview.pick_food

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import se.sj.android.fagus.model.booking.BookingStatus
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.shared.AdditionalProduct
import se.sj.android.fagus.model.shared.Addon
import se.sj.android.fagus.model.shared.AddonType
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.purchase.pick_food.repository.BookingAncillary
import se.sj.android.purchase.pick_food.repository.FoodRepository
import se.sj.android.ticket.rebook.RebookPickFoodState
import timber.log.Timber

class RebookPickFoodViewModel @AssistedInject constructor(
    @Assisted private val state: RebookPickFoodState,
    private val purchasePickFoodRepository: FoodRepository
) : ViewModel() {
    /**
     * Outcome of adding: Addon carries the chosen id, or null when the booked items were only
     * cancelled; None means nothing was selected and nothing was booked.
     */
    sealed class AddedAddon {
        data class Addon(val addonId: String?) : AddedAddon()
        object None : AddedAddon()
    }

    /**
     * Initializers run in the order they appear, so this check runs before addonType is read with
     * !! below and guarantees that read cannot throw.
     */
    init {
        if (state.pickFoodParameters.addonType == null
            || state.pickFoodParameters.passengerIds.isEmpty()
            || state.pickFoodParameters.serviceIdentifier.isBlank()
        ) {
            throw IllegalArgumentException("Passed parameters are not valid.")
        }
    }

    private val exception = MutableStateFlow<Exception?>(null)
    private val isLoading = MutableStateFlow(false)
    private val addons = MutableStateFlow(listOf<Addon>())

    private val addonType: AddonType = state.pickFoodParameters.addonType!!
    private val serviceIdentifier: String = state.pickFoodParameters.serviceIdentifier
    /**
     * Keeps the order of state.passengers but only those whose id is listed in the parameters.
     */
    private val passengers = state.passengers.filter { passenger ->
        state.pickFoodParameters.passengerIds.any { passengerId ->
            passengerId == passenger.id
        }
    }

    private val selectedAddon = MutableStateFlow<Addon?>(null)

    /**
     * Points only when the NEW journey's total price has a point price; a missing booking or no
     * NEW journey falls back to money.
     */
    private val priceType: PriceType = if (state.booking?.journeys?.findNewJourney()?.totalPrice?.pointPrice != null) {
        PriceType.POINTS
    } else {
        PriceType.MONEY
    }

    /**
     * Non-cancelled items of this addon type for the chosen passengers on the matching segment of
     * the NEW journey; null when there is no NEW journey or no segment with this service
     * identifier.
     */
    private val bookedAddons: List<AdditionalProduct>? = state.booking!!.journeys.findNewJourney()?.segments
        ?.firstOrNull { segment -> segment.serviceIdentifier == serviceIdentifier }
        ?.additionalProducts?.filter { additionalProduct ->
            additionalProduct.addonType == addonType && passengers.any { passenger ->
                passenger.id == additionalProduct.passengerId
            }
        }?.filter { it.cancelled.not() }

    data class UiState(
        val isLoading: Boolean,
        val exception: Exception? = null,
        val selectedAddon: Addon?,
        val passengers: List<Passenger>,
        val addonType: AddonType,
        val addons: List<Addon>,
        val priceType: PriceType,
        val hasDisruption: Boolean,
        val direction: SearchJourneyDirection
    )

    /**
     * Lazily starts on the first collector; until the combine emits, the initial value shows
     * loading with empty lists and OTHER as a placeholder type.
     */
    val uiState: StateFlow<UiState> = combine(
        isLoading,
        exception,
        selectedAddon,
        addons
    ) { loading, exc, selected, items ->
        UiState(
            isLoading = loading,
            exception = exc,
            selectedAddon = selected,
            passengers = passengers,
            addonType = addonType,
            addons = items,
            priceType = priceType,
            hasDisruption = state.hasDisruption,
            direction = state.direction
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = UiState(
            isLoading = true,
            exception = null,
            selectedAddon = null,
            passengers = listOf(),
            addonType = AddonType.OTHER,
            addons = listOf(),
            priceType = priceType,
            hasDisruption = state.hasDisruption,
            direction = state.direction
        )
    )

    init {
        viewModelScope.launch {
            isLoading.value = true
            try {
                // The response is keyed by service identifier, and within it the first group with
                // the matching addon type is used.
                val response = purchasePickFoodRepository.getAddons(
                    bookingId = state.booking!!.bookingId,
                    addonSearchId = state.pickFoodParameters.addonSearchId
                )
                // The "no food" product is not offered as a choice
                addons.value = response[serviceIdentifier]?.firstOrNull { it.addonType == addonType }
                    ?.addons?.filter { it.productCode != "AM_NOFOOD" }
                    ?: emptyList()

                // Only the first booked item's product code is compared, so with nothing booked,
                // or a code no longer offered, the selection stays null.
                selectedAddon.value = addons.value.firstOrNull { it.productCode == bookedAddons?.firstOrNull()?.productCode }
            } catch (e: Exception) {
                exception.value = e
            }
            // Reached after both success and failure, so loading always ends.
            isLoading.value = false
        }
    }

    fun chooseAddon(addonId: String) {
        // An unknown id clears the selection rather than keeping the old one.
        selectedAddon.value = addons.value.firstOrNull { it.id == addonId }
    }

    private val _addonAdded = MutableStateFlow<AddedAddon?>(null)
    val addonAdded = _addonAdded.asStateFlow()

    @AssistedFactory
    interface Factory {
        fun create(state: RebookPickFoodState): RebookPickFoodViewModel
    }

    /**
     * With booked code X: selecting X again signals Addon without a request; no selection and
     * nothing booked signals None; every other case sends an update.
     */
    fun addSelectedAddonToBooking() {
        val selectedProduct = selectedAddon.value

        if (selectedProduct != null) {
            if (selectedProduct.productCode == bookedAddons?.firstOrNull()?.productCode) {
                _addonAdded.value = AddedAddon.Addon(selectedProduct.id)
                return
            }
        } else if (bookedAddons.isNullOrEmpty()) {
            _addonAdded.value = AddedAddon.None
            return
        }

        isLoading.value = true

        viewModelScope.launch {
            try {
                // With no selection, ancillaries is null and every booked item is cancelled, which
                // removes the meal; otherwise the booked items are replaced by one entry per fare
                // of a chosen passenger.
                val bookingAncillary = purchasePickFoodRepository.updateBookingAncillaries(
                    bookingId = state.booking!!.bookingId,
                    ancillaries = selectedProduct?.passengerFares?.filter { fare ->
                        passengers.any { passenger ->
                            passenger.id == fare.passengerId
                        }
                    }?.map { fare ->
                        BookingAncillary(
                            serviceIdentifier = fare.serviceIdentifier,
                            tariffCode = fare.tariffCode,
                            passengerId = fare.passengerId
                        )
                    },
                    itemIdsToCancel = bookedAddons?.map { it.id },
                    promoCodes = selectedProduct?.appliedPromoCodes ?: emptyList()
                )

                // Updates the shared booking, but bookedAddons in this ViewModel keeps its
                // construction-time value.
                state.booking = bookingAncillary

                isLoading.value = false

                _addonAdded.value = AddedAddon.Addon(selectedProduct?.id)
            } catch (e: Exception) {
                isLoading.value = false
                exception.value = e
                Timber.e(e.localizedMessage)
            }
        }
    }

    fun resetException() {
        exception.value = null
    }

    /**
     * Sets the outcome back to null, the value it had before any add.
     */
    fun resetAddedAddon(addedAddon: AddedAddon) {
        _addonAdded.value = null
    }

    /**
     * A journey with a null status is not treated as new.
     */
    private fun List<Journey>.findNewJourney() = this.firstOrNull { journey ->
        journey.status?.let { it == BookingStatus.NEW }
            ?: false
    }
}
