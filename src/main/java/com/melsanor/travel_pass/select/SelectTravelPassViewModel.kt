/*
 * Builds the travel pass selection screen state by running a Compose function through Molecule and
 * publishing each result as a StateFlow, recomposing whenever an input changes. The inputs are the
 * loading and error flows, the date and category selections kept in the SavedStateHandle, and the
 * passenger flow on the assisted state object. A change of date or passenger reruns the fetch: the
 * repository validates a search, the result is stored on the state object, and then offers grouped
 * by category are loaded. The public methods only change selections or clear the error, and
 * recomposition does the rest.
 */
package com.melsanor.travel_pass.select

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.saveable
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import com.melsanor.travel_pass.SelectTravelPassState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.time.LocalDate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.TravelPassOffer
import se.sj.android.ui.compose.components.bottom_sheet.calendar.CalendarState
import timber.log.Timber

/**
 * A non-null throwable is wrapped in a new Exception, and null stays null.
 */
private fun Throwable?.asException() = if (this != null) Exception(this) else null

class SelectTravelPassViewModel @AssistedInject constructor(
    savedStateHandle: SavedStateHandle,
    @Assisted private val state: SelectTravelPassState,
    private val repository: SelectTravelPassRepository,
) : ViewModel() {
    /**
     * Starts true, so the first emitted state shows loading before any fetch has run.
     */
    private val isLoading = MutableStateFlow(true)
    /**
     * Holds the last failure until clearException is called. A later successful fetch does not
     * reset it.
     */
    private val exception = MutableStateFlow<Exception?>(null)

    /**
     * Because this is a MutableState read during composition, assigning it in onDateSelected
     * triggers recomposition and a new fetch.
     */
    private var selectedDate: LocalDate by savedStateHandle.saveable { mutableStateOf(state.date) }
    private val travelPassCategories = TravelPassCategory.categories
    /**
     * Starts empty, which means no filter. The list keeps categories in the order the user
     * switched them on.
     */
    private var selectedTravelPassCategories: List<TravelPassCategory> by savedStateHandle.saveable(init = SelectTravelPassViewModelSelectedTravelPassCategoriesClosure2)

    /**
     * The Android UI dispatcher supplies the frame clock that ContextClock mode needs, and the
     * viewModelScope job cancels the molecule with the ViewModel.
     */
    private val moleculeScope = CoroutineScope(this.viewModelScope.coroutineContext + AndroidUiDispatcher.Main)
    @Suppress("unused")
    val uiState: StateFlow<UiState> = moleculeScope.launchMolecule(RecompositionMode.ContextClock) {
        UiState(
            isLoading = isLoading.collectAsState(true).value,
            exception = exception.collectAsState(null).value,
            route = state.route,
            travelPasses = sortedAndFilteredTravelPasses(),
            calendarState = calendarState(selectedDate),
            selectedDate = selectedDate,
            categories = sortedTravelPassCategories(),
            selectedCategories = selectedTravelPassCategories,
        )
    }

    @Composable
    private fun travelPasses(selectedDate: LocalDate, passenger: Passenger?): Map<TravelPassCategory, List<TravelPassOffer>>? {
        // Keyed on date and passenger: a change cancels the running producer and starts a new one.
        // The remembered value is not reset, so the previous offers stay until new ones arrive.
        val travelPasses = produceState<Map<TravelPassCategory, List<TravelPassOffer>>?>(
            initialValue = null,
            selectedDate, passenger,
        ) {
            isLoading.update { true }

            try {
                // A null passenger gives an empty map rather than null, so the list shows empty
                // instead of pending.
                if (passenger == null) {
                    value = emptyMap()
                } else {
                    // On failure the value is left unchanged, so stale offers from the previous
                    // key remain visible next to the error.
                    fetchTravelPasses(
                        date = selectedDate,
                        passenger = passenger,
                    ).onSuccess { travelPasses ->
                        value = travelPasses
                    }.exceptionOrNull()?.let { error ->
                        Timber.e(error)
                        exception.update { error.asException() }
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation caused by a key change is not reported as an
                // error.
                throw e
            } catch (e: Exception) {
                Timber.e(e)
                exception.update { e.asException() }
            } finally {
                // Runs on success, failure and cancellation alike.
                isLoading.update { false }
            }
        }

        return travelPasses.value
    }

    @Composable
    private fun calendarState(date: LocalDate): CalendarState {
        // The selectable range runs from today to three months ahead and is recomputed on each
        // recomposition. plusMonths clamps the day, so starting on the 31st ends on the last day
        // of a shorter month.
        val startDate = LocalDate.now()
        val endDate = LocalDate.now().plusMonths(3)
        return CalendarState(date, startDate to endDate)
    }

    private suspend fun fetchTravelPasses(
        date: LocalDate,
        passenger: Passenger,
    ): Result<Map<TravelPassCategory, List<TravelPassOffer>>> {
        // Must run first, because its ids are the inputs to getTravelPasses. Anything it throws is
        // caught by the producer's generic catch.
        val currentSearchResult = repository.validateSearch(
            origin = state.route.origin,
            destination = state.route.destination,
            departureDate = date,
            passenger = passenger,
            corporateAgreement = state.corporateAgreementId,
        )
        // Stored before the offers load, so the search result is kept even if getTravelPasses
        // fails.
        state.setSearchResult(currentSearchResult)
        return repository.getTravelPasses(currentSearchResult.travelPassSearchOffersId, currentSearchResult.passengerListId)
    }

    @Composable
    private fun sortedTravelPassCategories(): List<TravelPassCategory> {
        // Example: with [Annual, Multiride] selected, the result is [Annual, Multiride, Monthly,
        // TriMonthly, Special].
        return selectedTravelPassCategories + travelPassCategories.filter { it !in selectedTravelPassCategories }
    }

    @Composable
    private fun sortedAndFilteredTravelPasses(): List<TravelPassOffer>? {
        val passenger by state.passengerFlow.collectAsState(null)
        val travelPasses = travelPasses(selectedDate, passenger)
        val categories = selectedTravelPassCategories

        // An empty selection keeps every key, including Other categories. Otherwise only the
        // selected ones pass. The kept categories are ordered by priority and flattened, with each
        // category's offers sorted by price, cheapest first.
        return travelPasses?.filterKeys { category ->
            categories.isEmpty() || category in categories
        }
            ?.toSortedMap(SelectTravelPassViewModelSortedAndFilteredTravelPassesLambdaInlinedCompareByClosure7x1())
            ?.flatMap { travelPassCategory ->
                travelPassCategory.value.sortedWith(SelectTravelPassViewModelSortedAndFilteredTravelPassesLambdaLambdaInlinedSortedByClosure7x6x1())
            }
    }

    fun clearException() {
        exception.update { null }
    }

    fun onDateSelected(date: LocalDate) {
        selectedDate = date
    }

    fun toggleFilter(category: TravelPassCategory) {
        // An item is added only when absent, so the list never holds duplicates, and removal takes
        // it out entirely.
        selectedTravelPassCategories = when {
            category in selectedTravelPassCategories -> selectedTravelPassCategories - category
            else -> selectedTravelPassCategories + category
        }
    }

    /**
     * Callers pass only the per-screen state; the other constructor arguments come from injection.
     */
    @AssistedFactory
    interface Factory {
        fun create(state: SelectTravelPassState): SelectTravelPassViewModel
    }
}
