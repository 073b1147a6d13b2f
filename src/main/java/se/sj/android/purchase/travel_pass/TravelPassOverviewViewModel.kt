/*
 * Drives a travel pass overview screen: a Molecule composition merges the loading, error, selected
 * pass, route and passenger flows into one UiState stream. Checkout creates a provisional booking,
 * cancelling any earlier one held in the shared state, and publishes it through
 * createBookingResult. When no customer is logged in, checkout instead signals the screen to log
 * in. After login, the passenger is refilled from the customer, the search is revalidated, the
 * same product is found among fresh offers, and checkout runs again. Errors stay in the exception
 * flow until clearException is called.
 */
package se.sj.android.purchase.travel_pass

import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.cash.molecule.AndroidUiDispatcher
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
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
import se.sj.android.purchase.travel_pass.search.SearchTravelPassRepository
import se.sj.android.purchase.travel_pass.select.SelectTravelPassRepository
import se.sj.android.ui.compose.components.CallbackSignal

class TravelPassOverviewViewModel @AssistedInject constructor(
    @Assisted private val state: PurchaseTravelPassOverviewState,
    private val repository: PurchaseTravelPassOverviewRepository,
    private val customerRepository: CustomerRepository,
    private val searchRepository: SearchTravelPassRepository,
    private val selectTravelPassRepository: SelectTravelPassRepository,
) : ViewModel() {

    /**
     * The composition reports true until this flow's false value is first collected, so the first
     * UiState shows loading.
     */
    private val isLoading = MutableStateFlow(false)
    private val exception = MutableStateFlow<Exception?>(null)
    val createBookingResult = MutableStateFlow<Booking?>(null)
    val shouldLoginBeforeCheckoutSignal = CallbackSignal<Boolean>()

    /**
     * Keeps viewModelScope's job, so the composition ends when the ViewModel is cleared.
     * AndroidUiDispatcher.Main supplies the frame clock that ContextClock mode needs.
     */
    private val moleculeScope: CoroutineScope =
        CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)

    val uiState: StateFlow<UiState> = moleculeScope.launchMolecule(mode = RecompositionMode.ContextClock) {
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
            // Nothing is cancelled or created for a guest. The screen handles the login and
            // returns its outcome through recreateProvisionalBooking.
            if (customerRepository.getLoggedInCustomer() == null) {
                shouldLoginBeforeCheckoutSignal.toggleOn(true)
                return@launch
            }

            isLoading.value = true
            try {
                // A repeated checkout first cancels the booking recorded in the shared state, so
                // earlier bookings are not left open.
                state.provisionalBookingId?.also {
                    repository.cancelProvisionalBooking(it)
                }
                val passengerListId = state.passengerListId
                // Suspends until the selected pass flow emits, then books that pass's current
                // offer.
                val offerId = state.travelPassFlow.first().offerId
                val result = repository.createProvisionalBooking(passengerListId, offerId)
                createBookingResult.value = result
            } catch (exception: Exception) {
                // A cancellation is not shown as an error, but the finally block still clears
                // loading.
                if (exception !is CancellationException) {
                    this@TravelPassOverviewViewModel.exception.value = exception
                }
            } finally {
                isLoading.value = false
            }
        }
    }

    fun recreateProvisionalBooking(loginResult: MsalLoginContractResult) {
        when (loginResult) {
            // A cancelled login becomes an error rather than a silent no-op, so the screen can
            // react to it.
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

    private suspend fun updateOffersAndRecreateProvisionalBooking() {
        isLoading.value = true
        try {
            updateOffer()
            // This call launches its own coroutine and returns at once. The finally below clears
            // loading while that booking may still run and set it again, and booking errors are
            // caught inside it, not here.
            createProvisionalBooking()
        } catch (exception: Exception) {
            this@TravelPassOverviewViewModel.exception.value = exception
        } finally {
            isLoading.value = false
        }
    }

    private suspend fun updateOffer() {
        // The lazy message throws NoLoggedInCustomer itself, so that exception propagates instead
        // of IllegalStateException.
        val customer = checkNotNull(customerRepository.getLoggedInCustomer()) { throw NoLoggedInCustomer("User need to logout and login again") }
        // Identity, category and loyalty fields come from the customer, and the other passenger
        // fields are kept. A null membership clears both loyalty fields.
        val passenger = state.passengerFlow.first().copy(
            customerId = customer.customerId,
            passengerCategory = customer.passengerCategory,
            firstName = customer.firstName,
            lastName = customer.lastName,
            loyaltyCard = customer.membership?.asLoyaltyCard(),
            loyaltyCardId = customer.membership?.loyaltyCardId,
        )
        state.setPassenger(passenger)
        val searchResult = searchRepository.validateSearch(
            origin = state.route.origin,
            destination = state.route.destination,
            selectedDate = state.date,
            passenger = passenger,
            corporateAgreementId = state.corporateAgreementId,
        )
        state.setSearchResult(searchResult)
        val newTravelPasses = selectTravelPassRepository.getTravelPasses(searchResult.travelPassSearchOffersId, searchResult.passengerListId)

        try {
            val oldTravelPass = state.travelPassFlow.first()
            // Searches every offer group for the old product code. A failed Result is rethrown by
            // getOrThrow, and no match raises NoSuchElementException, which is mapped below.
            val newTravelPass = newTravelPasses.getOrThrow().values.flatten().first { it.productCode == oldTravelPass.productCode }
            state.setSelectedTravelPass(newTravelPass)

            // The new pass is already selected before this check. For example, with an old price
            // of 1200 and a new price of 1350, the state shows 1350, the exception is thrown, and
            // no booking is made.
            if (newTravelPass.price != oldTravelPass.price) {
                throw NoMatchingTravelPassPriceException("New travel pass price is not matching old travel pass price.")
            }
        } catch (e: NoSuchElementException) {
            throw NoMatchingTravelPassException("No matching travel pass.")
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(state: PurchaseTravelPassOverviewState): TravelPassOverviewViewModel
    }

    companion object {
        /**
         * Binds the state to the assisted factory so the ViewModel provider can build this
         * ViewModel with its injected repositories.
         */
        fun provideFactory(
            assistedFactory: Factory,
            state: PurchaseTravelPassOverviewState,
        ): ViewModelProvider.Factory = TravelPassOverviewViewModelCompanionProvideFactoryClosure(assistedFactory, state)
    }
}
