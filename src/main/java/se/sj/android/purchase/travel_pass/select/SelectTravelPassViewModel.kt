/*
 * Builds the travel pass selection screen as one StateFlow of UiState, recomputed by a Molecule
 * composition whenever the passenger, the chosen date or the category filter changes. The date and
 * filter are Compose state saved in SavedStateHandle, so they survive process recreation and the
 * public setters trigger recomposition. Loading and error flags are separate MutableStateFlows
 * that the fetch writes and the composition reads. A fetch first validates the search, stores that
 * result on the shared SelectTravelPassState, then requests passes using the returned ids.
 */
package se.sj.android.purchase.travel_pass.select

import com.melsanor.travel_pass.select.TravelPassCategory
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable

import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import java.time.LocalDate

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

import se.sj.android.fagus.model.journey_search.SalesDatesRestriction
import se.sj.android.fagus.model.journey_search.SalesDatesRestrictionType
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.TravelPassOffer
import se.sj.android.purchase.config.PurchaseConfigRepository
import se.sj.android.purchase.travel_pass.SelectTravelPassState
import se.sj.android.ui.compose.components.bottom_sheet.calendar.CalendarState

import timber.log.Timber

/**
 * Wraps a non-null Throwable in a new Exception so any failure fits the exception flow; null stays
 * null.
 */
private fun Throwable?.asException() = if (this != null) Exception(this) else null

@OptIn(SavedStateHandleSaveableApi::class)
class SelectTravelPassViewModel @AssistedInject constructor(
  savedStateHandle: SavedStateHandle,
  @Assisted private val state: SelectTravelPassState,
  private val repository: SelectTravelPassRepository,
  private val configRepository: PurchaseConfigRepository,
) : ViewModel() {

  /**
   * Starts true so the first emitted UiState shows loading before any fetch has finished.
   */
  private val isLoading = MutableStateFlow(true)
  private val exception = MutableStateFlow<Exception?>(null)

  /**
   * Seeded from state.date only when nothing is saved yet; assigning it recomposes the molecule,
   * which restarts the fetch for the new date.
   */
  private var selectedDate by savedStateHandle.saveable {
    mutableStateOf(state.date)
  }
  private val travelPassCategories = TravelPassCategory.categories
  /**
   * An empty list means no filter; selection order is kept and reused by
   * sortedTravelPassCategories.
   */
  private var selectedTravelPassCategories by savedStateHandle.saveable {
    mutableStateOf(emptyList<TravelPassCategory>())
  }

  // Molecule composition runs on the main UI dispatcher within the view model's lifetime
  private val moleculeScope = CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)

  /**
   * ContextClock recomposes on the frame clock of AndroidUiDispatcher.Main, which moleculeScope
   * supplies.
   */
  val uiState: StateFlow<UiState> = moleculeScope.launchMolecule(mode = RecompositionMode.ContextClock) {
    UiState(
      isLoading = isLoading.collectAsState(true).value,
      exception = exception.collectAsState(null).value,
      route = state.route,
      travelPasses = sortedAndFilteredTravelPasses(),
      calendarState = calendarState(selectedDate),
      selectedDate = selectedDate,
      sortedTravelPassCategories = sortedTravelPassCategories(),
      selectedTravelPassCategories = selectedTravelPassCategories
    )
  }

  /**
   * The calendar opens expanded only while no pass has been chosen.
   */
  val shouldExpandCalendar: Boolean
    get() = state.selectedTravelPass == null

  @Composable
  private fun travelPasses(
    date: LocalDate,
    passenger: Passenger?,
  ): Map<TravelPassCategory, List<TravelPassOffer>>? = produceState<Map<TravelPassCategory, List<TravelPassOffer>>?>(null, date, passenger) {
    // produceState cancels and reruns this block whenever date or passenger changes; value keeps
    // the last successful map and is null until the first one.
    isLoading.update { true }
    try {
      val passenger = passenger
      if (passenger == null) {
        // A missing passenger gives an empty map rather than null, so the list shows no offers
        // instead of the unloaded state.
        value = emptyMap()
      } else {
        val result = fetchTravelPasses(date, passenger)
        result.onSuccess { value = it }
        result.onFailure { error ->
          Timber.e(error)
          exception.update { error.asException() }
        }
      }
    } catch (e: CancellationException) {
      // Rethrown so a restart or view model clear ends the coroutine normally instead of being
      // reported as an error.
      throw e
    } catch (e: Exception) {
      Timber.e(e)
      exception.update { e.asException() }
    } finally {
      // Runs after success, failure and cancellation alike.
      isLoading.update { false }
    }
  }.value

  @Composable
  private fun calendarState(
    date: LocalDate,
  ) = CalendarState(
    selectedDate = date,
    enabledDateRange = getDefaultEnabledDates(
      configRepository.salesDatesRestriction(
        SalesDatesRestrictionType.TravelPass
      )
    ),
  )

  private fun getDefaultEnabledDates(propertiesSalesDatesRestriction: SalesDatesRestriction?): Pair<LocalDate, LocalDate> {
    val from = LocalDate.now()
    // With no restriction the range runs from today to three months ahead.
    val to = propertiesSalesDatesRestriction?.endDate ?: LocalDate.now().plusMonths(3)
    return from to to
  }

  /**
   * setSearchResult runs before getTravelPasses, so the shared state holds the search result even
   * when the pass request then fails.
   */
  private suspend fun fetchTravelPasses(
    date: LocalDate,
    passenger: Passenger,
  ) = repository.validateSearch(
    origin = state.route.origin,
    destination = state.route.destination,
    selectedDate = date,
    passenger = passenger,
    corporateAgreementId = state.corporateAgreementId,
  ).also { state.setSearchResult(it) }
    .let { repository.getTravelPasses(it.travelPassSearchOffersId, it.passengerListId) }

  @Composable
  private fun sortedTravelPassCategories(): List<TravelPassCategory> {
    // Selected categories come first in the order chosen; with [B] selected from [A, B, C] the
    // result is [B, A, C].
    val selectedFirst = selectedTravelPassCategories
    val rest = travelPassCategories.filter { it !in selectedTravelPassCategories }
    return selectedFirst + rest
  }

  @Composable
  private fun sortedAndFilteredTravelPasses(): List<TravelPassOffer>? {
    val passenger = state.passengerFlow.collectAsState(null).value
    val passes = travelPasses(selectedDate, passenger)
    val selected = selectedTravelPassCategories
    return passes?.let {
      // Keeps the selected categories, or all when none are selected, orders them by ascending
      // priority, sorts each category's offers by price, then flattens them into one list.
      it.filter { (category, _) -> selected.isEmpty() || category in selected }
        .toSortedMap(compareBy { it.priority })
        .flatMap { (_, passes) -> passes.sortedBy { it.price.price } }
    }
  }

  fun clearException() {
    // Clears the error the UI has shown so the next UiState carries none.
    exception.value = null
  }

  fun onDateSelected(date: LocalDate) {
    selectedDate = date
  }

  fun toggleFilter(category: TravelPassCategory) {
    // Adds the category if absent or removes it if present, which recomposes and refilters.
    selectedTravelPassCategories = if (category in selectedTravelPassCategories) {
      selectedTravelPassCategories - category
    } else {
      selectedTravelPassCategories + category
    }
  }

  /**
   * Lets the caller pass the per-screen SelectTravelPassState while Dagger supplies the other
   * constructor arguments.
   */
  @AssistedFactory
  interface Factory {
    fun create(state: SelectTravelPassState): SelectTravelPassViewModel
  }
}
