/*
 * Drives the travel pass search screen. A Molecule composition running on the Android UI
 * dispatcher reads several sources and turns them into a UiState flow: the customer, the loading
 * flag, the stations in SearchTravelPassState, the purchase config and the saved previous search.
 * User actions write into private MutableStateFlows for category, age, exception and loading, and
 * the composition reads these back. A search starts with onEnqueueSearch and ends in either
 * onEnqueueSearchException or onEnqueueSearchPassed; the passed path validates, saves the route,
 * calls validateSearch and publishes the result in searchResult. revertProvisionalBooking runs one
 * job on the IO dispatcher for the state's provisional booking id, and a second caller joins a job
 * already running.
 */
package se.sj.android.purchase.travel_pass.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import se.sj.android.fagus.model.customer.CorporateAgreement
import se.sj.android.fagus.model.journey_search.PassengerCategoryOption
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.Station
import se.sj.android.profile.repository.CustomerRepository
import se.sj.android.profile.repository.SessionCustomer
import se.sj.android.purchase.config.PurchaseConfigRepository
import se.sj.android.purchase.travel_pass.SearchTravelPassState

/**
 * The state is supplied per screen through Factory, while the repositories and preferences come
 * from injection.
 */
class SearchTravelPassViewModel @AssistedInject constructor(
    @Assisted private val state: SearchTravelPassState,
    internal val searchRepository: SearchTravelPassRepository,
    private val customerRepository: CustomerRepository,
    private val configRepository: PurchaseConfigRepository,
    private val preferences: SearchTravelPassPreferences,
) : ViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(state: SearchTravelPassState): SearchTravelPassViewModel
    }

    /**
     * isRoutePickerReversed is the same MutableState instance the view model holds, so a UI write
     * to it is seen by onSearch.
     */
    data class UiState(
        val isLoading: Boolean,
        val errorState: ErrorState,
        val origin: Station?,
        val destination: Station?,
        val isRoutePickerReversed: MutableState<Boolean>,
        val passenger: Passenger,
        val categoryOptions: List<PassengerCategoryOption>,
        val corporateAgreementState: CorporateAgreementState?,
    )

    data class CorporateAgreementState(
        val selectedAgreement: CorporateAgreement?,
    )

    /**
     * Non-null only while revertProvisionalBooking is waiting on its job, so a concurrent caller
     * joins that job instead of starting another.
     */
    private var cancelJob: Job? = null
    private val isLoading = MutableStateFlow(false)
    /**
     * Holds validation errors and search failures. validate passes only while this is null, so a
     * leftover error blocks every search until clearException runs.
     */
    private val exception = MutableStateFlow<Exception?>(null)
    val searchResult = MutableStateFlow<InitSearchTravelPassResult?>(null)
    /**
     * Category and age overrides requested by the UI; null means no override, and both are reset
     * whenever the customer changes.
     */
    private val updatedPassengerCategoryType = MutableStateFlow<PassengerCategoryType?>(null)
    private val updatedAge = MutableStateFlow<Int?>(null)
    /**
     * When true, onSearch swaps origin and destination before searching.
     */
    private val isRoutePickerReversed = mutableStateOf(false)
    var passenger by mutableStateOf(Passenger.default)
    var provisionalBookingId = mutableStateOf<String?>(null)

    /**
     * Shares viewModelScope's job, so the composition stops when the view model is cleared. It
     * runs on AndroidUiDispatcher.Main, which supplies the frame clock that
     * RecompositionMode.ContextClock requires.
     */
    private val moleculeScope = CoroutineScope(
        viewModelScope.coroutineContext + AndroidUiDispatcher.Main,
    )

    /**
     * Recomputes the UiState whenever any state read inside the block changes, and exposes the
     * latest value as a StateFlow.
     */
    val uiState = moleculeScope.launchMolecule(RecompositionMode.ContextClock) {
        val customer = customerRepository.customer.collectAsState().value
        val isLoading = isLoading.collectAsState().value
        val origin = state.origin.collectAsState(initial = null).value
        val destination = state.destination.collectAsState(initial = null).value
        val config = configRepository.config()
        val previousRoute = previousSearchRoute(config?.stations)

        // A previous route is applied only while both stations are still Station.Empty, so a route
        // the user has already picked is never overwritten.
        if (origin == Station.Empty && destination == Station.Empty && previousRoute != null) {
            // Route.Empty means no usable previous search, so it is not written into the state.
            if (previousRoute != Route.Empty) state.setRoute(previousRoute)
        }

        // Falls back to the preview list while the config is not loaded.
        val travelPassPassengerCategoryOptions = config?.travelPassPassengerCategoryOptions
            ?: PassengerCategoryOption.previewList

        ResetPassengerAgeAndCategoryOnLoggedInEffect(customer)
        val errorState = errorState()
        // Origin and destination fall back to the previous route only while the state flows are
        // still at their null initial value. A null customer passes null to passenger().
        UiState(
            isLoading = isLoading,
            errorState = errorState,
            origin = origin ?: previousRoute?.origin,
            destination = destination ?: previousRoute?.destination,
            isRoutePickerReversed = isRoutePickerReversed,
            passenger = passenger(passenger = customer?.let { customer.getPassenger() }),
            categoryOptions = travelPassPassengerCategoryOptions,
            corporateAgreementState = corporateAgreementState(customer),
        )
    }

    @Composable
    private fun corporateAgreementState(customer: SessionCustomer?): CorporateAgreementState? {
        val selectedCorporateAgreement = state.selectedCorporateAgreement.collectAsState().value
        // Gives a state only for a logged-in customer with at least one agreement; null otherwise.
        return if (customer != null && customer.corporateAgreements.isNullOrEmpty().not()) {
            CorporateAgreementState(selectedCorporateAgreement)
        } else null
    }

    /**
     * The effect restarts whenever the customer's passenger or either override changes, and its
     * block receives both override states. The returned passenger property is backed by
     * mutableStateOf, so any write to it recomposes the molecule.
     */
    @Composable
    fun passenger(passenger: Passenger?): Passenger {
        val updatedCategoryTypeState = updatedPassengerCategoryType.collectAsState()
        val updatedAgeState = updatedAge.collectAsState()
        LaunchedEffect(
            passenger,
            updatedCategoryTypeState.value,
            updatedAgeState.value,
            SearchTravelPassViewModelPassengerClosure4(passenger, this, updatedCategoryTypeState, updatedAgeState),
        )
        return this.passenger
    }

    @Composable
    private fun errorState(): ErrorState {
        val exception = exception.collectAsState().value
        return ErrorState(exception)
    }

    /**
     * Keyed on the customer, so it runs on the first composition and again on every login or
     * logout, dropping any age or category the user had chosen.
     */
    @Composable
    private fun ResetPassengerAgeAndCategoryOnLoggedInEffect(customer: SessionCustomer?) {
        LaunchedEffect(key1 = customer) {
            updatedPassengerCategoryType.value = null
            updatedAge.value = null
        }
    }

    // Null while no stations are known; Route.Empty when there is no usable previous search.
    @Composable
    private fun previousSearchRoute(
        stations: List<Station>?,
    ): Route? {
        // Returns null while the config has no stations, which is different from Route.Empty.
        if (stations == null) return null
        // A null saved pair gives Route.Empty rather than null, which separates "nothing saved"
        // from "stations not loaded yet".
        val previousSearch = preferences.previousSearch.collectAsState(null).value ?: return Route.Empty
        // Station ids that no longer appear in the config give Route.Empty, so an outdated saved
        // search is dropped.
        val origin = stations.find { it.id == previousSearch.first } ?: return Route.Empty
        // For example, a saved pair whose second id is missing from stations gives Route.Empty
        // even if the first id matches.
        val destination = stations.find { it.id == previousSearch.second } ?: return Route.Empty
        return Route(origin = origin, destination = destination)
    }

    /**
     * validate rejects null and Station.Empty stations before the coroutine reads them with !!.
     */
    private fun onSearch() {
        if (validate().not()) {
            return
        }
        viewModelScope.launch {
            isLoading.update { true }
            // The passenger is stored in the state before the search, so it is kept even if the
            // search fails.
            state.setPassenger(passenger)
            try {
                // For example, with origin X, destination Y and the picker reversed, the route
                // searched is Y to X.
                val route = if (!isRoutePickerReversed.value) {
                    Route(state.origin.value!!, state.destination.value!!)
                } else {
                    Route(state.destination.value!!, state.origin.value!!)
                }
                // Saved before validateSearch, so a route whose search fails is still offered as
                // the previous search next time.
                preferences.setPreviousSearch(route.origin.id to route.destination.id)

                val result = searchRepository.validateSearch(
                    route.origin, route.destination,
                    LocalDate.now(),
                    passenger,
                    state.selectedCorporateAgreement.value?.id,
                )
                // The state and the reversed flag change only on success. The stored route already
                // contains the swap, so resetting the flag keeps the screen showing Y to X.
                state.setRoute(route)
                isRoutePickerReversed.value = false
                searchResult.update { result }
            } catch (e: Exception) {
                // The error reaches the UI through errorState; the finally block clears loading on
                // both paths.
                exception.update { e }
            } finally {
                isLoading.update { false }
            }
        }
    }

    /**
     * The first failing check wins, in this order: origin, destination, same station, age. For
     * example, a non-Adult category whose option has minAge 7 and maxAge 15, with age 30, gives
     * AgeOutsideAllowedRange. Adult skips the age checks.
     */
    private fun validate(): Boolean {
        val selectedPassengerCategory = uiState.value.categoryOptions
            .find { it.type == passenger.passengerCategory.categoryType }
        // A category missing from the category options allows any age from 0 to 120.
        val minAge = selectedPassengerCategory?.minAge ?: 0
        val maxAge = selectedPassengerCategory?.maxAge ?: 120
        val age = passenger.passengerCategory.age

        with(state) {
            when {
                origin.value == null || origin.value == Station.Empty -> {
                    exception.value = ValidationException.NoSelectedOrigin
                }

                destination.value == null || destination.value == Station.Empty -> {
                    exception.value = ValidationException.NoSelectedDestination
                }

                // Compares the stations as picked, so the reversed flag does not affect this
                // check.
                origin.value == destination.value -> {
                    exception.value = ValidationException.SameOriginAndDestinationStation
                }

                this@SearchTravelPassViewModel.passenger.passengerCategory.categoryType != PassengerCategoryType.Adult -> {
                    if (age == null) {
                        exception.value = ValidationException.NoSelectedAge
                    } else if (age < minAge || age > maxAge) {
                        exception.value = ValidationException.AgeOutsideAllowedRange
                    }
                }
            }
        }

        // Also returns false when an exception was already set before this call.
        return exception.value == null
    }

    suspend fun revertProvisionalBooking() {
        val existingJob = cancelJob
        if (existingJob != null) {
            existingJob.join()
            return
        }
        // Copies the booking id from the state. A null id returns before the loading flag is
        // touched.
        provisionalBookingId.value = state.provisionalBookingId
        val bookingId = provisionalBookingId.value ?: return
        isLoading.update { true }
        try {
            // The job is a child of withContext's scope, so withContext returns only after it
            // finishes, and the finally block runs after that. While it runs, cancelJob is visible
            // to other callers. A failure in the job propagates out of withContext into the catch.
            withContext(Dispatchers.IO) {
                cancelJob = launch(
                    block = SearchTravelPassViewModelRevertProvisionalBookingClosure3x1(
                        this@SearchTravelPassViewModel,
                        bookingId,
                    ),
                )
            }
        } catch (e: Exception) {
            // The exception is silently swallowed
        } finally {
            // Cleared on every exit so that a later call starts a fresh job.
            cancelJob = null
            isLoading.update { false }
        }
    }

    /**
     * Must run after an error is shown, or validate keeps returning false.
     */
    fun clearException() {
        exception.value = null
    }

    fun updatePassengerCategory(categoryType: PassengerCategoryType) {
        updatedPassengerCategoryType.value = categoryType
    }

    fun updatePassengerAge(age: Int?) {
        updatedAge.value = age
    }

    /**
     * Only sets loading; onEnqueueSearchException or onEnqueueSearchPassed ends it.
     */
    fun onEnqueueSearch() {
        isLoading.value = true
    }

    fun onEnqueueSearchException(ex: Exception) {
        isLoading.value = false
        exception.value = ex
    }

    /**
     * Loading is cleared here, and onSearch sets it again inside its coroutine only if validation
     * passes.
     */
    fun onEnqueueSearchPassed() {
        isLoading.value = false
        onSearch()
    }

    companion object {
        /**
         * Wraps the assisted factory so ViewModelProvider can create the view model with this
         * screen's state.
         */
        fun provideFactory(
            assistedFactory: Factory,
            state: SearchTravelPassState,
        ): ViewModelProvider.Factory = SearchTravelPassViewModelCompanionProvideFactoryClosure(assistedFactory, state)
    }
}
