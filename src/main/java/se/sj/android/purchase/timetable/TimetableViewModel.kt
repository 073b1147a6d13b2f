/*
 * Builds the Compose screen state for one leg of a journey search, outbound or inbound, and
 * handles price fetches and departure selection for that leg. Each composition of uiState resolves
 * the filters and the allowed date window. It then runs the search, or reuses a search id it was
 * given, and loads the departures. Those departures are trimmed to the window and paired with
 * entries from the inherited offers map, which fetchPrice fills. TimetableState is shared with the
 * other leg: it carries the passenger list id, the other leg's times, the corporate agreement and
 * the shown price type. Selecting a departure writes the departure and its offers back into that
 * shared state.
 */
package se.sj.android.purchase.timetable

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
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.sj.android.fagus.model.journey_search.Departure
import se.sj.android.fagus.model.journey_search.SalesDatesRestriction
import se.sj.android.fagus.model.journey_search.SalesDatesRestrictionType
import se.sj.android.fagus.model.shared.Comfort
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.network.api.NetworkException
import se.sj.android.profile.repository.CustomerRepository
import se.sj.android.purchase.config.PurchaseConfigRepository
import se.sj.android.purchase.timetable.filter.MutableTimetableFilters
import se.sj.android.purchase.timetable.filter.TimetableFilters
import se.sj.android.purchase.timetable.filter.asParameter
import se.sj.android.purchase.timetable.filter.rememberFilterHandler
import se.sj.android.purchase.timetable.repository.SearchJourneysParameter
import se.sj.android.purchase.timetable.repository.TimetableRepository
import se.sj.android.purchase.timetable.state.TimetableState
import se.sj.android.ui.compose.components.bottom_sheet.calendar.CalendarState
import timber.log.Timber

class TimetableViewModel
@AssistedInject
internal constructor(
  @Assisted private val state: TimetableState,
  @Assisted private val direction: SearchJourneyDirection,
  @Assisted departureDate: LocalDate,
  @Assisted("initialSearchId") private val initialSearchId: String?,
  @Assisted("highlightedDepartureId") private val highlightedDepartureId: String?,
  @Assisted savedStateRegistry: SavedStateRegistry,
  private val repository: TimetableRepository,
  private val customerRepository: CustomerRepository,
  private val configRepository: PurchaseConfigRepository,
  val preferences: TimetablePreferences,
  private val featureFlags: TimetableFeatureFlags,
  val savedStateHandle: SavedStateHandle,
) : BaseTimetableViewModel<TimetableViewModel.UiState>(
  route = state.origin to state.destination,
  departureDate = departureDate,
  savedStateHandle = savedStateHandle,
  preferences = preferences,
  savedStateRegistry = savedStateRegistry,
) {

  // Starts expanded only when no departure is to be highlighted. It is Compose state, so UI that
  // reads it recomposes when it is changed.
  var shouldExpandCalendar: Boolean by mutableStateOf(highlightedDepartureId == null)

  // Gives the selectable date-time window for this leg. An outbound leg runs from now to the
  // inbound departure, if one is known. An inbound leg runs from the outbound arrival, if one is
  // known, to the default end. For example, an outbound search with a return leaving at 18:00
  // gives now to that 18:00.
  @Composable
  private fun enabledDateRange(
    direction: SearchJourneyDirection,
    inboundJourneyDepartureTime: LocalDateTime?,
    outboundJourneyArrivalTime: LocalDateTime?,
  ): Pair<LocalDateTime, LocalDateTime> {
    // This is read on every recomposition, but only the range computed the first time a direction
    // is remembered is returned.
    val salesDatesRestriction = configRepository.salesDatesRestriction(SalesDatesRestrictionType.Journey)
    var dateRange = getDefaultEnabledDates(salesDatesRestriction)
    // The remember is keyed on direction alone, so the block runs once per direction and keeps its
    // result across recompositions.
    return remember(direction) {
      when (direction) {
        SearchJourneyDirection.OUTBOUND -> if (inboundJourneyDepartureTime != null) {
          dateRange = LocalDateTime.now() to inboundJourneyDepartureTime
        }

        SearchJourneyDirection.INBOUND -> if (outboundJourneyArrivalTime != null) {
          dateRange = outboundJourneyArrivalTime to dateRange.second
        }
      }

      dateRange
    }
  }

  // The default window starts now and ends at the last second of the configured sales end date. If
  // the restriction or its end date is absent, it ends one year from now.
  private fun getDefaultEnabledDates(
    salesDatesRestriction: SalesDatesRestriction?,
  ): Pair<LocalDateTime, LocalDateTime> = LocalDateTime.now() to (
    // Fallback to a reasonable date if configuration is missing
    salesDatesRestriction?.endDate?.let {
      LocalDateTime.of(it.year, it.month, it.dayOfMonth, 23, 59, 59)
    } ?: LocalDateTime.now().plusYears(1)
    )

  // Restarts whenever the date, the applied filters or the retry time change, and yields null
  // while a load is running. The remembered flag lets a provided initial search id stand in for
  // the first search only. Later date or filter changes run a new search.
  @Composable
  private fun produceDeparturesAsState(
    date: LocalDate,
    filters: TimetableFilters,
    retryTime: Instant? = null,
  ): State<Result<List<Departure>>?> {
    val isFirstSearch = remember { mutableStateOf(true) }
    return produceState<Result<List<Departure>>?>(null, date, filters, retryTime) {
      // Clearing the value on each restart makes the screen show loading instead of the previous
      // date's results.
      value = null
      try {
        val searchId = if (initialSearchId != null && isFirstSearch.value) {
          isFirstSearch.value = false

          initialSearchId
        } else {
          val params = createSearchJourneyParameter(date, filters)
          val result = repository.searchJourneys(
            params,
            state.passengerListId,
          )

          // The returned passenger list id is stored in shared state, so later searches and
          // fetchPrice reuse it.
          state.passengerListId = result.passengerListId

          // One search returns ids for both legs, and each leg picks its own.
          if (direction == SearchJourneyDirection.OUTBOUND) {
            result.departureSearchId
          } else {
            result.returnDepartureSearchId
          }
        }

        value = repository.getDepartures(searchId!!)
      } catch (exception: NetworkException) {
        this@TimetableViewModel.exception.value = exception
        value = Result.failure(exception)
      } catch (exception: IOException) {
        this@TimetableViewModel.exception.value = exception
        value = Result.failure(exception)
      }
    }
  }

  // Filtering to the visible window is remembered per departures list. The pairing with offers is
  // redone whenever the filtered list or the collected offers map changes.
  @Composable
  private fun departuresWithPrices(
    departures: List<Departure>,
    timetableDateRange: Pair<LocalDateTime, LocalDateTime>,
  ) = remember(departures) {
    departures
      .filter { shouldBeVisibleInTimetable(it, timetableDateRange) }
  }.let { filteredTravels ->
    val offerList = offers.collectAsState().value
    remember(filteredTravels, offerList) {
      val offersAsStates = filteredTravels to offerList
      offersAsStates.asStates()
    }
  }

  // Prio is enabled only when the cached customer has an active membership and no corporate
  // agreement is selected. For example, a member with an agreement chosen gets the switch
  // disabled.
  @Composable
  private fun prioSwitchState(): PrioSwitchState {
    val selectedAgreement by state.selectedCorporateAgreement.collectAsState()
    val shownPriceType by state.shownPriceType.collectAsState()
    val customer = customerRepository.getCachedCustomer()
    val prioEnabled = customer?.membership != null && selectedAgreement == null &&
      customer.membership?.active == true

    return PrioSwitchState(
      prioEnabled,
      shownPriceType,
      customer,
    )
  }

  @Composable
  private fun calendarState(date: LocalDate, enabledDates: Pair<LocalDate, LocalDate>): CalendarState =
    CalendarState(
      selectedDate = date,
      enabledDateRange = enabledDates,
    )

  // Recomposes whenever any collected flow or state read here changes. Each pass rebuilds UiState
  // from the departure results, the offers, the filters, the preferences and the shared journey
  // state.
  @Composable
  override fun uiState(): UiState {
    val isLoading by isLoading.collectAsState(true)
    val exception: Throwable? by exception.collectAsState()
    val retryTime = remember { mutableStateOf<Instant?>(null) }
    val timetableFilterConfig = configRepository.purchaseTimetableFilterConfig()
    val filterHandler = rememberFilterHandler(state.appliedFilters(direction), savedStateHandle, timetableFilterConfig)

    val timetableViewType by preferences.timetableViewType.collectAsState(TimetableViewType.Card)

    val preferredComfort = preferredComfort()

    val defaultDeparturesResult = produceDeparturesAsState(
      date = selectedDate,
      filters = filterHandler.appliedFilters.value,
      retryTime = retryTime.value,
    )
    val enabledDateRange = enabledDateRange(
      direction = direction,
      inboundJourneyDepartureTime = state.inboundJourneyDepartureTime,
      outboundJourneyArrivalTime = state.outboundJourneyArrivalTime,
    )
    val departures = defaultDeparturesResult.value?.getOrNull()?.let {
      departuresWithPrices(it, enabledDateRange)
    }.orEmpty()
    // A null result means the producer has just restarted or is still running. Loading is
    // therefore shown even when the inherited isLoading flag is false.
    val shouldFetchDepartures = isLoading || defaultDeparturesResult.value == null

    // hasError reflects only a failed departure load. The exception field can also come from price
    // fetches or from selection.
    val note = defaultDeparturesResult.value?.isFailure == true
    // For the inbound leg the stations are swapped, so the screen shows the direction actually
    // travelled.
    val startStation = if (direction == SearchJourneyDirection.OUTBOUND) origin else destination
    val endStation = if (direction == SearchJourneyDirection.OUTBOUND) destination else origin
    val prioSwitchState = prioSwitchState()
    // The calendar gets only the date part of the window, so a window ending at 23:59:59 still
    // enables that whole day.
    val calendarState = calendarState(
      selectedDate,
      enabledDateRange.let { (start, end) -> start.toLocalDate() to end.toLocalDate() },
    )

    val mutableFilters = filterHandler.mutableFilters.value
    val isFiltersFeatureFlagEnabled = featureFlags.isTimetableFiltersFeatureFlagEnabled

    // Looks up the id among the visible departures only. An id not in that list does nothing.
    val onSelectDeparture: (String) -> Unit = { departureId ->
      departures.firstOrNull { it.first.id == departureId }?.first?.let {
        selectDeparture(it)
      }
    }

    val onApplyFilter = { filterHandler.applyFilters() }
    val onClearFilters = { filterHandler.clearFilters() }
    // Setting a fresh instant changes a key of produceDeparturesAsState, so the search reruns. The
    // lambda is remembered, so it keeps the same identity across recompositions.
    val retry: () -> Unit = remember { { retryTime.value = Instant.now() } }

    return UiState(
      isLoading = isLoading || shouldFetchDepartures,
      exception = exception,
      hasError = note,
      selectedDate = selectedDate,
      origin = startStation,
      destination = endStation,
      direction = direction,
      departures = departures,
      passengers = state.journeyPassengers,
      prioSwitchState = prioSwitchState,
      calendarState = calendarState,
      currentDepartureId = highlightedDepartureId,
      timetableViewType = timetableViewType,
      preferredComfort = preferredComfort,
      onSelectDeparture = onSelectDeparture,
      mutableFilters = mutableFilters,
      isFiltersFeatureFlagEnabled = isFiltersFeatureFlagEnabled,
      onApplyFilter = onApplyFilter,
      onClearFilters = onClearFilters,
      retry = retry,
    )
  }

  // Skips the request when a result is already stored for the departure, unless force is set.
  override fun fetchPrice(
    departureId: String,
    force: Boolean,
  ) {
    if (offers.value[departureId] != null && !force) return // Don't refetch same data

    viewModelScope.launch {
      // If prices should be refreshed set this to null for the UI to show a loading indicator.
      offers.value = offers.value.toMutableMap().apply { put(departureId, null) }

      try {
        // A forced refresh waits one second before requesting, while the null entry keeps the
        // loading indicator visible.
        if (force) delay(1000L)

        // This needs a passenger list id from an earlier search. Without one, the assertion throws
        // and the catch below reports it.
        val priceResult = repository.getOffers(
          departureId,
          state.passengerListId!!,
        )
        state.passengerListId

        offers.value = offers.value.toMutableMap().apply {
          put(departureId, priceResult)
        }
      } catch (e: Exception) {
        Timber.e(e)
        exception.value = e
      }
    }
  }

  // Needs a successful offer result for the departure. If the offer is missing or failed, the
  // assertion throws and the catch logs it and publishes it as the exception. The departure is
  // then stored with its offers, and its id is emitted through selectedDepartureCallback.
  private fun selectDeparture(departure: Departure) {
    viewModelScope.launch {
      try {
        val departureOffers = offers.value[departure.id]?.getOrNull()!!

        state.addDeparture(departure, departureOffers)

        selectedDepartureCallback.value = departure.id
      } catch (exception: Exception) {
        Timber.e(exception)
        this@TimetableViewModel.exception.value = exception
      }
    }
  }

  // Changes the shared shownPriceType flow, which prioSwitchState collects, so the screen
  // recomposes with the new type.
  fun updateSelectedPriceType(priceType: PriceType) {
    state.setShownPriceType(priceType)
  }

  // Passengers, the corporate agreement and promo codes come from shared state. Null filters send
  // no additional filters.
  private fun createSearchJourneyParameter(date: LocalDate, filters: TimetableFilters?) = SearchJourneysParameter(
    date = date,
    originId = origin.id,
    destinationId = destination.id,
    direction = direction,
    passengers = state.journeyPassengers,
    corporateAgreementId = state.selectedCorporateAgreement.value?.id,
    promoCodes = state.promoCodes,
    additionalFilters = filters?.asParameter(date),
  )

  // Both bounds are strict. An outbound departure is capped by the inbound departure time when one
  // is set, otherwise by the window end. An inbound departure must leave after the outbound
  // arrival when set, otherwise after the window start. For example, an outbound train leaving
  // exactly at the return's departure time is hidden.
  private fun shouldBeVisibleInTimetable(
    departure: Departure,
    enabledDateRange: Pair<LocalDateTime, LocalDateTime>,
  ): Boolean = if (departure.direction == SearchJourneyDirection.OUTBOUND) {
    departure.departureTime.isAfter(enabledDateRange.first) &&
      departure.departureTime.isBefore(state.inboundJourneyDepartureTime ?: enabledDateRange.second)
  } else {
    departure.departureTime.isAfter(state.outboundJourneyArrivalTime ?: enabledDateRange.first) &&
      departure.departureTime.isBefore(enabledDateRange.second)
  }

  // The two nullable String parameters share a type, so each carries a named Assisted qualifier
  // matching the constructor.
  @AssistedFactory
  internal interface Factory {
    fun create(
      state: TimetableState,
      direction: SearchJourneyDirection,
      departureDate: LocalDate,
      @Assisted("initialSearchId") initialSearchId: String?,
      @Assisted("highlightedDepartureId") highlightedDepartureId: String?,
      savedStateRegistry: SavedStateRegistry,
    ): TimetableViewModel
  }

  // Holds everything the timetable screen renders, plus callbacks that route user actions back
  // into this view model. Departures are paired with their price result, which is null until a
  // price is loaded.
  data class UiState(
    val isLoading: Boolean,
    val exception: Throwable? = null,
    val hasError: Boolean,
    val selectedDate: LocalDate,
    val origin: Station,
    val destination: Station,
    val direction: SearchJourneyDirection,
    val departures: List<Pair<Departure, PriceResult?>>,
    val passengers: List<Passenger>,
    val prioSwitchState: PrioSwitchState,
    val calendarState: CalendarState,
    val currentDepartureId: String? = null,
    val timetableViewType: TimetableViewType,
    val preferredComfort: Comfort?,
    val onSelectDeparture: (String) -> Unit,
    val mutableFilters: MutableTimetableFilters,
    val isFiltersFeatureFlagEnabled: Boolean,
    val onApplyFilter: () -> Unit,
    val onClearFilters: () -> Unit,
    val retry: () -> Unit,
  )
}
