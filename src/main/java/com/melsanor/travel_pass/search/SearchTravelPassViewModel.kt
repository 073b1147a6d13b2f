/*
 * Builds the search screen's UiState with Molecule, combining the shared SearchTravelPassState,
 * the logged-in customer and private flows, and emits a new value whenever any of them changes.
 * The public update methods write into those flows, and the passenger composable feeds the values
 * back into the state. A search runs in order: onEnqueueSearch shows loading, then
 * onEnqueueSearchPassed clears it and calls onSearch, or onEnqueueSearchException records the
 * failure instead. onSearch validates origin and destination, asks the repository to validate the
 * search and publishes the outcome in searchResult. Failures stay in exception until
 * clearException resets it.
 */
package com.melsanor.travel_pass.search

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
import com.melsanor.travel_pass.SearchTravelPassState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import se.sj.android.fagus.model.customer.CorporateAgreement
import se.sj.android.fagus.model.journey_search.PassengerCategoryOption
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.Station
import se.sj.android.profile.repository.CustomerRepository
import se.sj.android.profile.repository.SessionCustomer

/**
 * Built through Factory because the state is supplied at runtime by assisted injection, while the
 * repositories come from the dependency graph.
 */
class SearchTravelPassViewModel @AssistedInject constructor(
    @Assisted private val state: SearchTravelPassState,
    private val searchRepository: SearchTravelPassRepository,
    private val customerRepository: CustomerRepository,
) : ViewModel() {

    /**
     * True while a search is queued or running; onSearch resets it in finally, so a thrown error
     * cannot leave it stuck.
     */
    private val isLoading = MutableStateFlow(false)
    private val exception = MutableStateFlow<Exception?>(null)
    /**
     * validate replaces the whole set on every call, so old errors disappear once origin and
     * destination are both set.
     */
    private val validationErrors = MutableStateFlow<Set<ValidationError>>(emptySet())
    /**
     * Null until the first successful validateSearch; a failed search leaves the previous result
     * in place.
     */
    val searchResult = MutableStateFlow<InitSearchTravelPassResult?>(null)

    /**
     * Null means the user has not overridden the category; it is reset to null whenever the
     * customer changes.
     */
    private val updatedPassengerCategoryType = MutableStateFlow<PassengerCategoryType?>(null)
    private val updatedAge = MutableStateFlow<Int?>(null)

    /**
     * Compose state rather than a flow, so UiState can hand the same MutableState to the UI to
     * toggle; onSearch reads it to swap the route and resets it after success.
     */
    private val isRoutePickerReversed = mutableStateOf(false)

    var passenger by mutableStateOf(Passenger.default)

    /**
     * Seeded with previewList, and no method in this class replaces it.
     */
    private val categoryOptions = MutableStateFlow(PassengerCategoryOption.previewList)

    @AssistedFactory
    interface Factory {
        fun create(state: SearchTravelPassState): SearchTravelPassViewModel
    }

    companion object {

        /**
         * Wraps the assisted factory so a ViewModelProvider can construct the ViewModel with the
         * given state.
         */
        fun provideFactory(
            assistedFactory: Factory,
            state: SearchTravelPassState,
        ): ViewModelProvider.Factory = SearchTravelPassViewModelCompanionProvideFactoryClosure(assistedFactory, state)
    }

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
     * ContextClock mode needs a frame clock in the context, which AndroidUiDispatcher.Main
     * supplies; viewModelScope's job makes the molecule stop when the ViewModel is cleared.
     */
    private val moleculeScope = CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)

    /** [UiState] of the Search screen. */
    val uiState = moleculeScope.launchMolecule(mode = RecompositionMode.ContextClock) {
        /**
         * Null when no one is logged in, which makes both the passenger and the agreement state
         * fall back.
         */
        val customer = customerRepository.customer.collectAsState().value
        val isLoading by isLoading.collectAsState()
        val origin by state.origin.collectAsState(Station.Stockholm)
        val destination by state.destination.collectAsState(Station.Uppsala)
        val passengerCategoryOptions by categoryOptions.collectAsState(PassengerCategoryOption.previewList)

        ResetPassengerAgeAndCategoryOnLoggedInEffect(customer)

        UiState(
            isLoading = isLoading,
            errorState = errorState(),
            origin = origin,
            destination = destination,
            isRoutePickerReversed = isRoutePickerReversed,
            passenger = passenger(customer?.let { getPassenger(it) }),
            categoryOptions = passengerCategoryOptions,
            corporateAgreementState = corporateAgreementState(customer),
        )
    }

    /**
     * The effect runs on first composition and again whenever the customer value changes, so a
     * login or logout drops the age and category overrides and the session's passenger applies.
     */
    @Composable
    private fun ResetPassengerAgeAndCategoryOnLoggedInEffect(loggedInCustomer: SessionCustomer?) =
        // Reset age and category when logged in or out
        LaunchedEffect(loggedInCustomer) {
            updatedPassengerCategoryType.value = null
            updatedAge.value = null
        }

    @Composable
    private fun corporateAgreementState(customer: SessionCustomer?): CorporateAgreementState? {
        val selectedAgreement by state.selectedCorporateAgreement.collectAsState()

        return if (customer?.corporateAgreements.isNullOrEmpty().not()) {
            CorporateAgreementState(
                selectedAgreement = selectedAgreement,
            )
        } else {
            null
        }
    }

    /**
     * Collecting both override flows makes the effect restart when the customer's passenger, the
     * category or the age changes. It returns the stored passenger property, so a value written by
     * the effect appears on the following recomposition.
     */
    @Composable
    fun passenger(customerPassenger: Passenger?): Passenger {
        val passengerCategoryType = updatedPassengerCategoryType.collectAsState()
        val passengerAge = updatedAge.collectAsState()

        // Updates the passenger when the customer, category or age changes
        LaunchedEffect(
            customerPassenger,
            passengerCategoryType.value,
            passengerAge.value,
            SearchTravelPassViewModelPassengerClosure4(customerPassenger, this, passengerCategoryType, passengerAge),
        )

        return passenger
    }

    /**
     * Reading both flows here makes any new exception or error set emit a new UiState.
     */
    @Composable
    private fun errorState() = ErrorState(
        exception = exception.collectAsState().value,
        validationErrors = validationErrors.collectAsState().value,
    )

    /**
     * Does nothing when validation fails, because validate has already published the errors and
     * exception.
     */
    private fun onSearch() {
        if (validate()) {
            viewModelScope.launch {
                isLoading.update { true }
                // Stored before the network call, so the passenger is kept even if the call
                // throws.
                state.setPassenger(passenger)
                try {
                    // The non-null assertions rely on validate having checked both values just
                    // before launch. With the flag set, origin A and destination B search B to A.
                    val route = if (!isRoutePickerReversed.value) {
                        Route(state.origin.value!!, state.destination.value!!)
                    } else {
                        Route(state.destination.value!!, state.origin.value!!)
                    }

                    val result = searchRepository.validateSearch(
                        origin = route.origin,
                        destination = route.destination,
                        selectedDate = LocalDate.now(),
                        passenger = passenger,
                        corporateAgreementId = state.selectedCorporateAgreement.value?.id,
                    )

                    // Saved only after validateSearch returns, so on an exception the stored route
                    // and the reversed flag stay as they were.
                    state.setRoute(route)

                    // After the swapped route is stored, the picker shows it in normal order
                    // again.
                    isRoutePickerReversed.value = false

                    searchResult.update { result }
                } catch (exception: Exception) {
                    this@SearchTravelPassViewModel.exception.update { exception }
                } finally {
                    isLoading.update { false }
                }
            }
        }
    }

    /**
     * Returns true only when both stations are set. With both missing, the set holds two errors, a
     * ValidationException is set and the result is false; success does not clear an earlier
     * exception.
     */
    private fun validate(): Boolean {
        val validationErrors = mutableSetOf<ValidationError>()

        if (state.origin.value == null) {
            validationErrors.add(ValidationError.NoSelectedOrigin)
        }
        if (state.destination.value == null) {
            validationErrors.add(ValidationError.NoSelectedDestination)
        }

        return validationErrors.toSet().also { errors ->
            this@SearchTravelPassViewModel.validationErrors.update { errors }

            if (errors.isNotEmpty()) {
                exception.update {
                    ValidationException("One or more validation error(s) occurred when initiating search.")
                }
            }
        }.isEmpty()
    }

    fun clearException() {
        exception.update { null }
    }

    fun updatePassengerCategory(categoryType: PassengerCategoryType) {
        updatedPassengerCategoryType.update { categoryType }
    }

    fun updatePassengerAge(age: Int?) {
        updatedAge.update { age }
    }

    fun onEnqueueSearch() {
        isLoading.update { true }
    }

    fun onEnqueueSearchException(exception: Exception?) {
        isLoading.update { false }
        this.exception.update { exception }
    }

    /**
     * Loading is cleared here and set again inside onSearch's coroutine only if validation passes.
     */
    fun onEnqueueSearchPassed() {
        isLoading.update { false }
        onSearch()
    }
}

/**
 * A logged-in customer searches as the passenger that the session describes.
 */
internal fun getPassenger(customer: SessionCustomer): Passenger = customer.passenger
