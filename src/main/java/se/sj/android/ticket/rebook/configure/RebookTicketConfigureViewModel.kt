/*
 * Loads a rebookable ticket when created, lets the user pick passengers, and starts a journey
 * search for the rebooking. The init block fetches the ticket from the repository using the saved
 * booking token and journey id, checks its booking status, and stores it in `ticket`. `uiState`
 * combines loading, error, ticket and selection flows into one snapshot. `onSearch` writes route,
 * direction and passenger data into the shared `ConfigureRebookTicketState` before searching, and
 * it acts only once the ticket has loaded. Every failure ends up in `exception`, which must be
 * cleared with `resetException` before another search can pass validation.
 */
package se.sj.android.ticket.rebook.configure

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import se.sj.android.fagus.model.booking.BookingStatus
import se.sj.android.fagus.model.shared.Disruption
import se.sj.android.fagus.model.shared.JourneyChangeDepartureForFreeRule
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.network.api.NetworkException
import se.sj.android.ticket.rebook.ConfigureRebookTicketState
import se.sj.android.ticket.rebook.RebookTicketRepository
import se.sj.android.ticket.rebook.RebookableTicket
import se.sj.android.ticket.rebook.SearchRebookJourneysParameter
import se.sj.android.ticket.rebook.ValidateRebookSearchResponse
import se.sj.android.ticket.shared.repository.TicketPassenger
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedJourney
import timber.log.Timber

class RebookTicketConfigureViewModel @AssistedInject constructor(
  savedStateHandle: SavedStateHandle,
  @Assisted private val state: ConfigureRebookTicketState,
  private val repository: RebookTicketRepository,
) : ViewModel() {

  /** The ticket is looked up from the booking token (if any) together with the journey id. */
  private val bookingToken: String? = savedStateHandle.get("bookingToken")
  /**
   * Must be present in the saved state; otherwise the `!!` throws while the view model is being
   * constructed.
   */
  private val journeyId: String = savedStateHandle.get<String>("journeyId")!!

  /**
   * Holds the latest error. `validateRebook` treats any non-null value as blocking, so a stale
   * error stops `onSearch` until `resetException` is called.
   */
  private val exception = MutableStateFlow<Throwable?>(null)
  val isLoading = MutableStateFlow(false)
  /**
   * Set only after a successful search, just before `searchResponse`.
   */
  val selectedTicket = MutableStateFlow<RebookableTicket?>(null)
  val searchResponse = MutableStateFlow<ValidateRebookSearchResponse?>(null)

  /**
   * Stored as a list in toggle order; `uiState` exposes it as a set.
   */
  private val selectedPassengerIds = MutableStateFlow<List<String>>(emptyList())

  /**
   * Filled by `verifyTicketBookingStatus` only for CHANGED or CONFIRMED bookings, and null for
   * every other status.
   */
  private val ticket = MutableStateFlow<RebookableTicket?>(null)

  init {
    viewModelScope.launch {
      isLoading.value = true
      try {
        // `getOrThrow` turns a failed `Result` into an exception, so load failures and status
        // errors share one catch block.
        val rebookableTicket = repository.getTicketFromReference(bookingToken, journeyId).getOrThrow()
        verifyTicketBookingStatus(rebookableTicket)
      } catch (error: Exception) {
        stopLoadingAndUpdateException(error)
      } finally {
        isLoading.value = false
      }
    }
  }

  /**
   * `Lazily` starts combining on the first collector and keeps running. Until then, readers see
   * the initial value below, which has loading set to true.
   */
  val uiState = combine(
    isLoading,
    exception,
    ticket,
    selectedPassengerIds,
    selectedTicket,
  ) { loading, throwable, rebookableTicket, passengerIds, selectedRebookableTicket ->

    val journey = rebookableTicket?.journeyTicket?.journey
    // Passengers whose status is confirmed-cancelled are hidden from the screen, but `onSearch`
    // still uses the unfiltered list when selection is locked.
    val passengers = rebookableTicket?.journeyTicket?.passengers?.filter { !it.status.isConfirmedCancelled }
    val disruption = rebookableTicket?.disruption
    // Reads the lock from the ticket, while `updateSelectedPassengers` reads it from the journey.
    // The value is false until a ticket is loaded.
    val passengerSelectionLocked = if (rebookableTicket == null) false else rebookableTicket.passengerSelectionLocked
    // `== true` makes a missing journey or override count as false.
    val allowAll = rebookableTicket?.journeyTicket?.journey?.allowAllPassengersToChangeDepartureOverride == true
    val changeDepartureForFreeRule = rebookableTicket?.journeyTicket?.changeDepartureForFreeRule

    UiState(
      isLoading = loading,
      exception = throwable,
      journey = journey,
      passengers = passengers,
      selectedPassengerIds = passengerIds.toSet(),
      selectedRebookableTicket = selectedRebookableTicket,
      disruption = disruption,
      hasDisruption = state.hasDisruption,
      passengerSelectionLocked = passengerSelectionLocked,
      allowAllPassengersToChangeDepartureOverride = allowAll,
      changeDepartureForFreeRule = changeDepartureForFreeRule,
    )
  }.stateIn(
    scope = viewModelScope,
    started = SharingStarted.Lazily,
    initialValue = UiState(
      isLoading = true,
      exception = null,
      journey = null,
      passengers = null,
      selectedPassengerIds = emptySet(),
      selectedRebookableTicket = null,
      disruption = null,
      hasDisruption = state.hasDisruption,
      passengerSelectionLocked = false,
      allowAllPassengersToChangeDepartureOverride = false,
      changeDepartureForFreeRule = null,
    ),
  )

  private suspend fun verifyTicketBookingStatus(rebookableTicket: RebookableTicket) {
    // A CHANGED booking is still published to `ticket` before the throw, so the UI receives both
    // the ticket and the `AlreadyInChangedStateException`.
    if (rebookableTicket.bookingStatus == BookingStatus.CHANGED) {
      ticket.value = rebookableTicket
      throw AlreadyInChangedStateException("Booking is in changed state")
    } else if (rebookableTicket.bookingStatus == BookingStatus.CONFIRMED) {
      ticket.value = rebookableTicket
      // The free-change rule reaches the shared state only when the flag is set and a rule is
      // present.
      if (rebookableTicket.canChangeDepartureForFree && rebookableTicket.changeDepartureForFreeRule != null) {
        state.setChangeDepartureForFreeRule(rebookableTicket.changeDepartureForFreeRule)
      }
    } else {
      // Any status other than CHANGED or CONFIRMED reverts the provisional booking and resets
      // shared state. It then throws, leaving `ticket` unchanged.
      revertBookingAndResetState(rebookableTicket.bookingId)
      throw IllegalStateException("Booking status was not confirmed.")
    }
  }

  fun updateSelectedPassengers(passengerId: String, selected: Boolean) {
    viewModelScope.launch {
      val ticket = ticket.value
      val journey = ticket?.journeyTicket?.journey
      // When the journey is locked, the toggle is refused and reported as
      // `LockedPassengerSelectionException` instead.
      if (ticket != null && journey != null && journey.passengerSelectionLocked) {
        exception.value = LockedPassengerSelectionException("Passenger selection is locked for this journey.")
      } else {
        selectedPassengerIds.value =
          if (selected) {
            selectedPassengerIds.value.plus(passengerId)
          } else {
            selectedPassengerIds.value.minus(passengerId)
          }
      }
    }
  }

  fun revertBooking() {
    viewModelScope.launch {
      isLoading.value = true
      try {
        // With no loaded ticket nothing is reverted, but the loading flag still flips on and off.
        ticket.value?.let { ticket ->
          val revertResult = repository.revertProvisionalBooking(ticket.bookingId, journeyId)
          if (revertResult.isSuccess) {
            // The reverted ticket goes through the same status check. If it comes back CHANGED or
            // in another status, that check throws, so `resetRebookTicketState` is skipped and the
            // error is stored.
            verifyTicketBookingStatus(revertResult.getOrThrow())
            state.resetRebookTicketState()
          }
          // On failure this rethrows the revert error into the catch block below; on success the
          // value is discarded.
          revertResult.getOrThrow()
        }
      } catch (error: Exception) {
        exception.value = error
      } finally {
        isLoading.value = false
      }
    }
  }

  fun resetException() {
    this.exception.value = null
  }

  /**
   * Fails only if an error is already pending or no passenger is selected while an active
   * passenger has travel assistance. Example: two active passengers, one with assistance and none
   * selected, gives `PassengerHasTravelAssistanceException` and false. With none selected and no
   * assistance it passes, and the server's 400 is mapped in `onSearch`.
   */
  private fun validateRebook(): Boolean {
    val passengers = ticket.value?.journeyTicket?.passengers?.filter { !it.status.isConfirmedCancelled }.orEmpty()
    if (this.selectedPassengerIds.value.isEmpty() && passengers.isNotEmpty()) {
      if (passengers.any { it.hasTravelAssistance }) {
        exception.value = PassengerHasTravelAssistanceException()
      }
    }
    return exception.value == null
  }

  fun onSearch() {
    if (validateRebook()) {
      isLoading.value = true
      val ticket = ticket.value
      // On a locked ticket every passenger id on the ticket is sent, and the user's selection is
      // ignored.
      val passengerIds = if (ticket != null && ticket.passengerSelectionLocked) {
        ticket.journeyTicket?.passengers?.map { it.id }.orEmpty()
      } else {
        selectedPassengerIds.value
      }
      // Written synchronously before the coroutine starts, even when no ticket has been loaded.
      state.passengerIds = passengerIds
      viewModelScope.launch {
        try {
          val ticket = this@RebookTicketConfigureViewModel.ticket.value
          if (ticket != null) {
            val bookingId = ticket.bookingId
            state.bookingId = bookingId
            val passengerTicket = ticket.journeyTicket
            val journey = passengerTicket.journey
            state.setRoute(Route(journey.fromStation, journey.toStation))
            state.direction = ticket.direction
            state.originalJourneyId = journeyId
            val passengers = passengerTicket.passengers
            // Keeps the passengers being searched for. The next line drops those without a special
            // need and pairs the rest as id to need.
            val specialPassengerIds = passengers.filter { passengerIds.contains(it.id) }
            val passengerSpecialNeeds = specialPassengerIds.mapNotNull { passenger -> passenger.specialNeed?.let { passenger.id to it } }
            state.passengerSpecialNeeds = passengerSpecialNeeds
            // The search never starts before today. A journey that left yesterday is searched from
            // today, while one three days ahead keeps its own date.
            val date = maxOf(journey.departureDateTime.toLocalDate(), LocalDate.now())
            val parameter = SearchRebookJourneysParameter(
              origin = journey.fromStation,
              destination = journey.toStation,
              departureDate = date,
              direction = ticket.direction,
              passengerIds = passengerIds,
              specialNeeds = passengerSpecialNeeds,
              additionalFilters = null,
            )
            // Throws on failure into the catches below. On success `isLoading` is not cleared
            // here.
            val response = repository.searchJourneys(bookingId, parameter)
            state.passengerListId = response.passengerListId
            selectedTicket.value = ticket
            searchResponse.value = response
          }
        } catch (networkException: NetworkException) {
          // A 400 whose message says "must not be empty" is shown as no passengers selected; any
          // other network error is logged and shown as it is.
          if (isNoSelectedPassengersError(networkException)) {
            exception.value = NoPassengersSelectedException()
          } else {
            exception.value = networkException
          }
          isLoading.value = false
          Timber.e(networkException)
        } catch (error: Exception) {
          exception.value = error
          Timber.e(error)
          isLoading.value = false
        }
      }
    }
  }

  /**
   * Matching is case-insensitive, so a 400 whose message contains "Must Not Be Empty" also
   * qualifies.
   */
  private fun isNoSelectedPassengersError(networkException: NetworkException) =
    networkException.networkError.status == 400 &&
      networkException.responseException.message?.contains("must not be empty", true) == true

  private suspend fun revertBookingAndResetState(bookingId: String) {
    // The revert result is not checked; shared state is reset whatever the outcome.
    repository.revertProvisionalBooking(bookingId, journeyId)
    state.resetRebookTicketState()
  }

  /**
   * Used by the init load, whose `finally` clears `isLoading` again.
   */
  private fun stopLoadingAndUpdateException(error: Throwable) {
    Timber.e(error)
    isLoading.value = false
    exception.value = error
  }

  /**
   * One immutable snapshot for the screen, rebuilt whenever any of the five combined flows emits.
   */
  data class UiState(
    val isLoading: Boolean,
    val exception: Throwable?,
    val journey: TrafficInfoAdjustedJourney?,
    val passengers: List<TicketPassenger>?,
    val selectedPassengerIds: Set<String>,
    val selectedRebookableTicket: RebookableTicket?,
    val disruption: Disruption?,
    val hasDisruption: Boolean,
    val passengerSelectionLocked: Boolean,
    val allowAllPassengersToChangeDepartureOverride: Boolean,
    val changeDepartureForFreeRule: JourneyChangeDepartureForFreeRule?,
  )

  /**
   * Dagger supplies the `SavedStateHandle` and repository, and the caller passes the shared
   * rebooking state at creation.
   */
  @AssistedFactory
  interface Factory {
    fun create(state: ConfigureRebookTicketState): RebookTicketConfigureViewModel
  }
}
