// The travel pass overview's view model: the screen's state, the provisional booking made at checkout, and the login that updates the offer first.
package com.melsanor.travel_pass.overview

import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.cash.molecule.AndroidUiDispatcher
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import com.melsanor.travel_pass.PurchaseTravelPassOverviewState
import com.melsanor.travel_pass.search.SearchTravelPassRepository
import com.melsanor.travel_pass.select.SelectTravelPassRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import se.sj.android.core.MsalLoginContractResult
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.profile.repository.CustomerRepository
import se.sj.android.ui.compose.components.CallbackSignal

/**
 * state is supplied for each instance through Factory.create; the repositories are injected.
 */
class TravelPassOverviewViewModel @AssistedInject internal constructor(
    @Assisted private val state: PurchaseTravelPassOverviewState,
    private val repository: PurchaseTravelPassOverviewRepository,
    private val customerRepository: CustomerRepository,
    private val searchRepository: SearchTravelPassRepository,
    private val selectTravelPassRepository: SelectTravelPassRepository,
) : ViewModel() {

    private val isLoading = MutableStateFlow(false)
    private val exception = MutableStateFlow<Exception?>(null)
    /**
     * Holds the booking after a successful createProvisionalBooking until clearResult sets it back
     * to null.
     */
    val createBookingResult = MutableStateFlow<Booking?>(null)
    /**
     * Toggled on with true when checkout is tried without a logged-in customer.
     */
    val shouldLoginBeforeCheckoutSignal = CallbackSignal<Boolean>()

    /**
     * Shares viewModelScope's job, so it is cancelled with the view model;
     * AndroidUiDispatcher.Main adds the frame clock that ContextClock mode needs.
     */
    private val moleculeScope: CoroutineScope =
        CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)

    /**
     * Recomposes when any collected flow changes and emits a new UiState; the initial values
     * passed to collectAsState show only until each flow is first collected.
     */
    internal val uiState: StateFlow<UiState> = moleculeScope.launchMolecule(mode = RecompositionMode.ContextClock) {
        UiState(
            isLoading = isLoading.collectAsState(true).value,
            exception = exception.collectAsState(null).value,
            travelPass = state.travelPassFlow.collectAsState(null).value,
            route = state.route,
            passenger = state.passengerFlow.collectAsState(Passenger.default).value,
        )
    }

    fun createProvisionalBooking() {
        viewModelScope.launch {
            // Without a logged-in customer the screen is asked to log in first; the login result
            // comes back through recreateProvisionalBooking.
            if (customerRepository.getLoggedInCustomer() == null) {
                shouldLoginBeforeCheckoutSignal.toggleOn(true)
                return@launch
            }

            isLoading.value = true
            try {
                val passengerListId = state.passengerListId
                // Suspends until the travel pass flow has a value, then books that pass's offer.
                val offerId = state.travelPassFlow.first().offerId
                createBookingResult.value = repository.createProvisionalBooking(passengerListId, offerId)
            } catch (exception: Exception) {
                // Coroutine cancellation throws java.util.concurrent.CancellationException, so a
                // cancelled launch is not shown as an error.
                if (exception !is CancellationException) {
                    this@TravelPassOverviewViewModel.exception.value = exception
                }
            } finally {
                // Runs on success, failure and cancellation alike.
                isLoading.value = false
            }
        }
    }

    fun recreateProvisionalBooking(loginResult: MsalLoginContractResult) {
        when (loginResult) {
            // A cancelled login surfaces through the same exception flow as a failed booking.
            MsalLoginContractResult.Cancelled -> exception.value = UserCancelledLogin("User cancelled login")
            MsalLoginContractResult.LoggedIn -> viewModelScope.launch {
                updateOffersAndRecreateProvisionalBooking()
            }
        }
    }

    fun clearResult() {
        createBookingResult.value = null
    }

    fun clearException() {
        exception.value = null
    }

    /**
     * createProvisionalBooking only launches a coroutine and returns, so this finally clears
     * isLoading before the booking runs. That coroutine then sets its own loading and error state,
     * while failures of updateOffer land in the catch here.
     */
    private suspend fun updateOffersAndRecreateProvisionalBooking() {
        isLoading.value = true
        try {
            updateOffer()
            createProvisionalBooking()
        } catch (exception: Exception) {
            this@TravelPassOverviewViewModel.exception.value = exception
        } finally {
            isLoading.value = false
        }
    }

    // The passenger becomes the logged-in customer and the search is made again, so the chosen pass
    // is replaced by the same product at the customer's price.
    private suspend fun updateOffer() {
        // The IllegalStateException this throws is caught by
        // updateOffersAndRecreateProvisionalBooking.
        val customer = checkNotNull(customerRepository.getLoggedInCustomer()) { "User need to logout and login again" }
        val passenger = state.passengerFlow.first().copy(
            customerId = customer.customerId,
            passengerCategory = customer.passengerCategory,
            firstName = customer.firstName,
            lastName = customer.lastName,
            loyaltyCard = customer.membership?.asLoyaltyCard(),
            loyaltyCardId = customer.membership?.loyaltyCardId,
        )
        // Stored first, and the search below is made with the same passenger.
        state.setPassenger(passenger)
        val searchResult = searchRepository.validateSearch(
            origin = state.route.origin,
            destination = state.route.destination,
            selectedDate = state.date,
            passenger = passenger,
            corporateAgreementId = state.corporateAgreementId,
        )
        state.setSearchResult(searchResult)
        // A failed fetch is rethrown with its own exception by getOrThrow below.
        val newTravelPasses = selectTravelPassRepository.getTravelPasses(searchResult.travelPassSearchOffersId, searchResult.passengerListId)

        try {
            val oldTravelPass = state.travelPassFlow.first()
            // Searches the passes of every group for the first one with the old pass's product
            // code; if none is found this throws NoSuchElementException.
            val newTravelPass = newTravelPasses.getOrThrow().values.flatten().first { it.productCode == oldTravelPass.productCode }
            // Selected before the price check, so state keeps the new pass even when the next line
            // throws.
            state.selectedTravelPass(newTravelPass)

            // Any difference, up or down, throws before createProvisionalBooking is reached.
            if (newTravelPass.price != oldTravelPass.price) {
                throw NoMatchingTravelPassPriceException("New travel pass price is not matching old travel pass price.")
            }
        } catch (e: NoSuchElementException) {
            // Maps the missing product code to its own exception type, which reaches the screen
            // through the exception flow.
            throw NoMatchingTravelPassException("No matching travel pass.")
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(state: PurchaseTravelPassOverviewState): TravelPassOverviewViewModel
    }

    companion object {
        /**
         * Builds the ViewModelProvider.Factory that creates this view model through
         * assistedFactory with the given state.
         */
        fun provideFactory(
            assistedFactory: Factory,
            state: PurchaseTravelPassOverviewState,
        ): ViewModelProvider.Factory = TravelPassOverviewViewModelCompanionProvideFactoryClosure(assistedFactory, state)
    }
}
