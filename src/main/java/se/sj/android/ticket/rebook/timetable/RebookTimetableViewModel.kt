/*
 * Drives a rebooking timetable screen by building a Compose-observed UiState from the booking in
 * TimetableRebookTicketState. produceDeparturesAsState searches journeys for the selected date and
 * filters, reusing an initial search id once and otherwise running a new rebook search that also
 * refreshes the passenger list token. fetchPrice loads rebook offers per departure into the shared
 * offers flow, and departuresWithPrices pairs those offers with the upcoming departures. Selecting
 * a departure needs its loaded offer, writes it into the shared state, then signals
 * selectedDepartureCallback. Failures go into the exception flow, which resetException clears.
 */
package se.sj.android.ticket.rebook.timetable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistry
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.io.IOException
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import se.sj.android.fagus.model.journey_search.Departure
import se.sj.android.fagus.model.journey_search.SalesDatesRestriction
import se.sj.android.fagus.model.journey_search.SalesDatesRestrictionType
import se.sj.android.fagus.model.shared.Comfort
import se.sj.android.fagus.model.shared.JourneyChangeDepartureForFreeRule
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.network.api.NetworkException
import se.sj.android.purchase.config.PurchaseConfigRepository
import se.sj.android.purchase.timetable.BaseTimetableViewModel
import se.sj.android.purchase.timetable.BaseTimetableViewModel.PriceResult
import se.sj.android.purchase.timetable.TimetablePreferences
import se.sj.android.purchase.timetable.TimetableViewType
import se.sj.android.purchase.timetable.asStates
import se.sj.android.purchase.timetable.filter.MutableTimetableFilters
import se.sj.android.purchase.timetable.filter.TimetableFilters
import se.sj.android.purchase.timetable.filter.asParameter
import se.sj.android.purchase.timetable.filter.rememberFilterHandler
import se.sj.android.purchase.timetable.repository.TimetableRepository
import se.sj.android.ticket.rebook.RebookTicketRepository
import se.sj.android.ticket.rebook.SearchRebookJourneysParameter
import se.sj.android.ticket.rebook.TimetableRebookTicketState
import se.sj.android.ui.compose.components.bottom_sheet.calendar.CalendarState
import timber.log.Timber

/**
 * The base class receives maxOf(departureDate, today), so a departure date in the past opens the
 * timetable on today instead. Assisted values come from Factory.create and the rest from
 * injection.
 */
class RebookTimetableViewModel
@AssistedInject
constructor(
    private val purchaseTimetableRepository: TimetableRepository,
    private val repository: RebookTicketRepository,
    private val configRepository: PurchaseConfigRepository,
    private val state: TimetableRebookTicketState,
    val savedStateHandle: SavedStateHandle,
    @Assisted private val departureDate: LocalDate,
    @Assisted private val direction: SearchJourneyDirection,
    @Assisted("currentDepartureId") private val currentDepartureId: String?,
    @Assisted("initialSearchId") private val initialSearchId: String?,
    @Assisted("validDisruptionRebookFrom") private val validDisruptionRebookFrom: LocalDate?,
    @Assisted("validDisruptionRebookTo") private val validDisruptionRebookTo: LocalDate?,
    @Assisted private val hasRebookableFlexibility: Boolean,
    private val featureFlags: RebookTimetableFeatureFlags,
    private val preferences: TimetablePreferences,
    @Assisted savedStateRegistry: SavedStateRegistry
) : BaseTimetableViewModel<RebookTimetableViewModel.UiState>(
    state.origin to state.destination,
    maxOf(departureDate, LocalDate.now()),
    savedStateHandle,
    preferences,
    savedStateRegistry,
) {

  // The range always starts today and ends at the restriction's endDate, or one year after today
  // when there is no restriction.
  private fun getDefaultEnabledDates(restriction: SalesDatesRestriction?): Pair<LocalDate, LocalDate> {
    val startDate = LocalDate.now()
    val endDate = restriction?.endDate ?: LocalDate.now().plusYears(1)
    return startDate to endDate
  }

  // An existing non-null entry is kept unless force is set. Otherwise the entry is first set to
  // null, which drops any earlier result for this id, and then replaced by whatever
  // getRebookOffers returns.
  override fun fetchPrice(departureId: String, force: Boolean) {
    if (offers.value[departureId] != null && !force) {
      return
    }

    viewModelScope.launch {
      offers.update { it.toMutableMap().apply { put(departureId, null) } }
      val result = repository.getRebookOffers(
          bookingId = state.bookingId,
          departureId = departureId,
          passengerIdsToken = state.passengerListId
      )
      offers.update { it.toMutableMap().apply { put(departureId, result) } }
    }
  }

  @Composable
  private fun produceDeparturesAsState(date: LocalDate, filters: TimetableFilters, instant: Instant? = null): State<Result<List<Departure>>?> {
    // Remembered across recompositions, so initialSearchId is used only by the first production.
    // Later changes of date, filters or retry instant always run a fresh search.
    val isFirstSearch = remember { mutableStateOf(true) }
    // The date, filters and instant are the keys, so a change to any of them cancels the running
    // producer and starts a new one. A null value means the departures are loading.
    return produceState<Result<List<Departure>>?>(null, date, filters, instant) {
      // Reset first so the UI returns to loading while a new key set is being fetched.
      value = null
      try {
        val newSearchId = if (initialSearchId != null && isFirstSearch.value) {
          isFirstSearch.value = false
          initialSearchId
        } else {
          val searchResult = repository.searchJourneys(
              bookingId = state.bookingId,
              parameter = createSearchJourneyParameter(date, filters)
          )
          // fetchPrice sends passengerListId as passengerIdsToken, so offers requested after this
          // search use the token from the latest search.
          state.passengerListId = searchResult.passengerListId
          searchResult.searchId
        }

        value = purchaseTimetableRepository.getDepartures(newSearchId)
      } catch (network: NetworkException) {
        exception.update { network }
        value = Result.failure(network)
      } catch (io: IOException) {
        exception.update { io }
        value = Result.failure(io)
      }
    }
  }

  @Composable
  private fun departuresWithPrices(result: List<Departure>): List<Pair<Departure, PriceResult?>> {
    // Compared with the clock on each recomposition, so a departure drops out once its time has
    // passed, even without a new search.
    val filteredResult = result.filter { departure ->
      // Only show departures after current time
      departure.departureTime.isAfter(LocalDateTime.now())
    }
    val offer by offers.collectAsState()
    // Keyed on the filtered list and the offers map, so the pairing is rebuilt only when one of
    // them changes.
    return remember(filteredResult, offer) {
      (filteredResult to offer).asStates()
    }
  }

  @Composable
  private fun calendarState(date: LocalDate): CalendarState {
    val defaultEnabledDates = getDefaultEnabledDates(configRepository.salesDatesRestriction(SalesDatesRestrictionType.Journey))

    // With rebookable flexibility the default sales range applies. Otherwise the disruption window
    // is used, but its start is taken only when it is after today. For example, a window opening
    // yesterday still starts the calendar today. A missing end falls back to the default end.
    val (startDate, endDate) = if (hasRebookableFlexibility) {
      defaultEnabledDates.first to defaultEnabledDates.second
    } else {
      val startDate = validDisruptionRebookFrom?.takeIf { it.isAfter(defaultEnabledDates.first) } ?: defaultEnabledDates.first
      val endDate = validDisruptionRebookTo ?: defaultEnabledDates.second
      startDate to endDate
    }

    return CalendarState(
        selectedDate = date,
        enabledDateRange = startDate to endDate
    )
  }

  @Composable
  override fun uiState(): UiState {
    val isLoading by isLoading.collectAsState()
    val exception by exception.collectAsState()
    // Passed to produceDeparturesAsState as its instant key. The retry lambda sets it to
    // Instant.now(), which changes the key and restarts the search.
    var retryFetchDepartures by remember { mutableStateOf<Instant?>(null) }
    val timetableViewType by preferences.timetableViewType.collectAsState(TimetableViewType.Card)
    val preferredComfort = preferredComfort()
    val initialFilters = rememberFilterHandler(
        appliedFilters = state.appliedFilters(direction),
        savedStateHandle = savedStateHandle,
        config = configRepository.rebookTimetableFilterConfig()
    )
    // selectedDate and the applied filters both feed the producer's keys, so changing the date or
    // applying filters triggers a new search.
    val departuresState = produceDeparturesAsState(selectedDate, initialFilters.appliedFilters.value, retryFetchDepartures)
    // While loading or after a failure, departures is an empty list, so only isLoading and
    // hasError tell those states apart.
    val departuresWithPrices = departuresState.value?.getOrNull()?.let { departures -> departuresWithPrices(departures) } ?: emptyList()
    // Built when either bound is present, so one side of the pair may be null. When both are null,
    // the value is null.
    val disruptionRebookValidity = if (validDisruptionRebookFrom != null || validDisruptionRebookTo != null) {
      validDisruptionRebookFrom to validDisruptionRebookTo
    } else {
      null
    }
    // Loading stays true while the base flag is set or the producer has not yet delivered a
    // result.
    return UiState(
        isLoading = isLoading || departuresState.value == null,
        exception = exception,
        hasError = departuresState.value?.isFailure == true,
        currentDepartureId = currentDepartureId,
        selectedDate = selectedDate,
        origin = origin,
        destination = destination,
        disruptionRebookValidity = disruptionRebookValidity,
        direction = direction,
        departures = departuresWithPrices,
        passengers = state.passengerIds.map { Passenger(it) },
        selectedPriceType = PriceType.MONEY,
        calendarState = calendarState(selectedDate),
        timetableViewType = timetableViewType,
        preferredComfort = preferredComfort,
        changeDepartureForFreeRule = state.changeDepartureForFreeRule,
        onSelectDeparture = { id ->
          departuresWithPrices.firstOrNull { it.first.id == id }
              ?.let { selectDeparture(it.first) }
        },
        mutableFilters = initialFilters.mutableFilters.value,
        isFiltersFeatureFlagEnabled = featureFlags.isRebookTimetableFiltersFeatureFlagEnabled(),
        onApplyFilter = { initialFilters.applyFilters() },
        onClearFilters = { initialFilters.clearFilters() },
        retry = remember { {
          // Any new instant differs from the previous key, so repeated retries each start another
          // search.
          retryFetchDepartures = Instant.now()
        }
        }
    )
  }

  // Clears the shared error, including ones set by the departure search or by selectDeparture.
  fun resetException() {
    exception.update { null }
  }

  private fun selectDeparture(
      departure: Departure
  ) {
    // If the departure's offer is missing, still loading or failed, the !! throws. The catch below
    // then reports that error, and selectedDepartureCallback is not updated. The callback fires
    // only after addDeparture succeeds.
    viewModelScope.launch {
      try {
        state.addDeparture(
            departure = departure,
            offers = offers.value[departure.id]?.getOrNull()!!,
        )
        selectedDepartureCallback.update { departure.id }
      } catch (e: Exception) {
        exception.update { e }
        Timber.e(e.localizedMessage)
      }
    }
  }

  // A null filters value sends no additional filters. Otherwise the filters are converted relative
  // to the searched date.
  private fun createSearchJourneyParameter(date: LocalDate, filters: TimetableFilters?) =
      SearchRebookJourneysParameter(
          origin = origin,
          destination = destination,
          departureDate = date,
          direction = direction,
          passengerIds = state.passengerIds,
          specialNeeds = state.passengerSpecialNeeds,
          additionalFilters = filters?.asParameter(date),
      )

  // Immutable snapshot for the screen. Its lambdas close over the state of the composition that
  // built it, so onSelectDeparture only finds ids in the departures list of that snapshot.
  data class UiState(
      val isLoading: Boolean,
      val exception: Throwable? = null,
      val hasError: Boolean,
      val currentDepartureId: String?,
      val selectedDate: LocalDate,
      val origin: Station,
      val destination: Station,
      val disruptionRebookValidity: Pair<LocalDate?, LocalDate?>?,
      val direction: SearchJourneyDirection,
      val departures: List<Pair<Departure, PriceResult?>>,
      val passengers: List<Passenger>,
      val selectedPriceType: PriceType,
      val calendarState: CalendarState,
      val timetableViewType: TimetableViewType,
      val preferredComfort: Comfort?,
      val changeDepartureForFreeRule: JourneyChangeDepartureForFreeRule?,
      val onSelectDeparture: (String) -> Unit,
      val mutableFilters: MutableTimetableFilters,
      val isFiltersFeatureFlagEnabled: Boolean,
      val onApplyFilter: () -> Unit,
      val onClearFilters: () -> Unit,
      val retry: () -> Unit,
  )

  // The @Assisted names set apart the parameters that share a type, so Dagger matches them by
  // name. That is why their order here may differ from the constructor's.
  @AssistedFactory
  interface Factory {
    fun create(
        departureDate: LocalDate,
        direction: SearchJourneyDirection,
        @Assisted("initialSearchId") initialSearchId: String?,
        @Assisted("currentDepartureId") currentDepartureId: String?,
        @Assisted("validDisruptionRebookFrom") validDisruptionRebookFrom: LocalDate?,
        @Assisted("validDisruptionRebookTo") validDisruptionRebookTo: LocalDate?,
        hasRebookableFlexibility: Boolean,
        savedStateRegistry: SavedStateRegistry
    ): RebookTimetableViewModel
  }
}
