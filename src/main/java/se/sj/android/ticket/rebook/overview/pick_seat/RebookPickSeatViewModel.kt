/*
 * Drives the seat-picking screen for a journey being rebooked, working on the provisional booking
 * held in a shared RebookPickSeatState. At construction it locates the segment being changed, then
 * runs a Molecule composition that merges the inherited loading, option and selection flows, the
 * stored pick-seat method and the seat map controller into one StateFlow of UiState. Seat choices
 * are sent to the repository either as carriage/seat or as seat type, and any returned booking is
 * written back into the shared state. Seat-map errors live in the controller and the other errors
 * in the inherited exception, so clearing must reset both.
 */
package se.sj.android.ticket.rebook.overview.pick_seat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewModelScope
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import se.sj.android.fagus.api.booking.ApiUpdateSegmentSeat
import se.sj.android.fagus.model.booking.BookingStatus
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.booking.RequiredProduct
import se.sj.android.fagus.model.booking.Segment
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.fagus.model.shared.SpecialNeed
import se.sj.android.fagus.model.shared.Station
import se.sj.android.purchase.pick_seat.BasePickSeatViewModel
import se.sj.android.purchase.pick_seat.PickSeatMethod
import se.sj.android.purchase.pick_seat.PickSeatOptionsType
import se.sj.android.purchase.pick_seat.PickSeatPreferences
import se.sj.android.purchase.pick_seat.SeatMapPaneState
import se.sj.android.purchase.pick_seat.SelectedSeatOptions
import se.sj.android.purchase.pick_seat.model.SeatOptions
import se.sj.android.purchase.pick_seat.repository.PickSeatRepository
import se.sj.android.seatmap2.SeatMapController
import se.sj.android.seatmap2.SeatMapException
import se.sj.android.ticket.rebook.RebookPickSeatState

/**
 * Built only through the assisted Factory below, which passes the rebooking state at runtime while
 * the other dependencies come from injection.
 */
class RebookPickSeatViewModel @AssistedInject constructor(
  @Assisted private val state: RebookPickSeatState,
  private val repository: PickSeatRepository,
  val seatMapController: SeatMapController,
  private val pickSeatPreferences: PickSeatPreferences,
) : BasePickSeatViewModel() {

  /**
   * Supplies the seat token and service identifier that link this screen to one segment and its
   * seat options.
   */
  private val pickSeatParameters = state.pickSeatParameters
  /**
   * Set once in init and never changed, even when state.booking is replaced after a seat update.
   */
  private val segment: Segment

  /**
   * Emits a new UiState each time any state read inside the molecule block changes.
   */
  internal val uiState: StateFlow<UiState>

  init {
    require(state.booking != null) { "No provisional booking set" }

    // Takes the first journey with status NEW and the segment whose serviceIdentifier matches the
    // parameters; if either is missing, the !! makes construction throw.
    segment = findNewJourney(state.booking!!.journeys)?.segments?.find {
      it.serviceIdentifier == pickSeatParameters.serviceIdentifier
    }!!

    // ContextClock recomposes on the frame clock found in moleculeScope's coroutine context, so
    // this must run where such a clock exists.
    uiState = moleculeScope.launchMolecule(mode = RecompositionMode.ContextClock) {
      val isLoading by isLoading.collectAsState()
      val seatOptions by seatOptions.collectAsState(null)

      val pickSeatMethod by pickSeatPreferences.pickSeatMethod.collectAsState(null)

      val seatMapPaneState = seatMapPaneState()

      val selectedOptions = selectedOptions()
      // Both request flags compare the chosen preference's code with fixed strings; a null
      // preference gives false.
      val hasEasyAccessRequestSeatPreference: Boolean =
        selectedOptions.seatPreference?.code == "EASY_ACCESS"

      val hasNoAnimalsRequestSeatPreference: Boolean =
        selectedOptions.seatPreference?.code == "WHITHOUT_ANIMALS"

      val isSeatMapAvailable = segment.seatMapAvailable

      UiState(
        isLoading = isLoading,
        errorState = errorState(seatMapController.exception),
        selectedOptions = selectedOptions,
        requiredProducts = segment.requiredProducts,
        seatOptions = seatOptions,
        originAndDestination = segment.departureStation to segment.arrivalStation,
        passengers = state.booking!!.passengers,
        pickSeatMethod = if (isSeatMapAvailable) pickSeatMethod else PickSeatMethod.Specific,
        hasSeatMap = segment.seatMapAvailable && segment.seatMapSearchId != null,
        isSeatMapAvailable = isSeatMapAvailable,
        seatMapPaneState = seatMapPaneState,
        hasPetSpecialNeed = hasPetSpecialNeed,
        hasWheelChairSpecialNeed = hasWheelChairSpecialNeed,
        hasRequestedEasyAccess = hasEasyAccessRequestSeatPreference,
        hasRequestedNoAnimals = hasNoAnimalsRequestSeatPreference,

        hasDisruption = state.hasDisruption,
        direction = state.direction,
      )
    }
  }

  /**
   * Loads every seat option for the token and keeps the one for this segment; returns null when
   * none matches.
   */
  override suspend fun fetchSeatOptions(): SeatOptions? = repository.getSeatOptions(pickSeatParameters.seatTokenId).find {
    it.serviceIdentifier == pickSeatParameters.serviceIdentifier
  }

  /**
   * Sends the current selection to the booking and stores the booking it gets back.
   */
  override suspend fun updateSeats(pickSeatOptionType: PickSeatOptionsType) {
    val bookingId = state.booking!!.bookingId
    val seatsToUpdate: List<ApiUpdateSegmentSeat> = when (pickSeatOptionType) {
      PickSeatOptionsType.CARRIAGE_AND_SEAT -> listOf(ApiUpdateSegmentSeat(
          serviceIdentifier = segment.serviceIdentifier,
          direction = segment.direction.name,
          carriageNumber = selectedCarriageNumber.value,
          seatNumber = selectedSeatNumber.value,
          seatStrategy = selectedSeatStrategy.value.name
      ))
      // By-type requests send only preference and placement codes, and a null selection sends a
      // null code.
      PickSeatOptionsType.BY_TYPE -> listOf(ApiUpdateSegmentSeat(
          serviceIdentifier = segment.serviceIdentifier,
          direction = segment.direction.name,
          seatPreferenceCode = selectedSeatPreference.value?.code,
          seatPlacementCode = selectedAislePreference.value?.code,
      ))
      else -> listOf()
    }
    val updatedBooking = repository.updateSeats(bookingId, seatsToUpdate)

    // The booking is stored before the warning check, so later calls use the updated booking even
    // when a warning is raised.
    state.booking = updatedBooking

    // A null warnings list counts as no warning; any warning with category SEAT becomes an error
    // instead of a success result.
    if (updatedBooking.warnings?.any { it.category == "SEAT" } == true) {
      exception.value = SeatWarningException("The selected seat property was not applied to the booking, another seat was selected instead.")
    } else {
      updateSeatOptionResult.value = PickedSeat.SeatOption(pickSeatOptionType).pickedSeatOptionsType
    }
  }

  sealed class PickedSeat {
    data class SeatOption(val pickedSeatOptionsType: PickSeatOptionsType) : PickedSeat()
  }

  override fun updateSeatMapSeats() {
    viewModelScope.launch {
      try {
        val bookingId = state.booking!!.bookingId
        val seatMapSearchId = segment.seatMapSearchId!!
        // A null result keeps the current booking but still marks the update as successful.
        seatMapController.updateSeatMapSeats(bookingId, seatMapSearchId)?.let {
            state.booking = it
        }
        updateSeatMapSeatsSuccess = true
      } catch (exception: SeatMapException) {
        // The label is needed because the catch parameter hides the inherited exception property.
        this@RebookPickSeatViewModel.exception.value = exception
      }
    }
  }

  override fun retryFetchSeatMap() {
    viewModelScope.launch {
      // Returns without doing anything when there is no booking or no seat map search id.
      val bookingId = state.booking?.bookingId ?: return@launch
      val seatMapSearchId = segment.seatMapSearchId ?: return@launch

      seatMapController.fetchSeatMap(bookingId, seatMapSearchId)
    }
  }

  override fun clearException() {
    super.clearException()
    // errorState is built from the controller's exception, so it must be cleared here as well.
    seatMapController.exception = null
  }

  private fun findNewJourney(journeys: List<Journey>) = journeys.firstOrNull { it.status == BookingStatus.NEW }

  /**
   * Read inside the molecule composition; seatMapState stays null when the segment has no search
   * id.
   */
  @Composable
  private fun seatMapPaneState(): SeatMapPaneState {
    val seatMapSearchId = segment.seatMapSearchId
    val seatMapState = if (seatMapSearchId == null) null else {
      seatMapController.seatMapState(state.booking!!.bookingId, seatMapSearchId)
    }
    val isLoading = seatMapController.isLoading
    return SeatMapPaneState(
      isLoading = isLoading,
      seatMapState = seatMapState,
      hasSelectedUncertainSeat = seatMapController.hasSelectedUncertainSeat(),
      hasSelectedUnavailableSeat = seatMapController.hasSelectedUnavailableSeat(),
      hasRequestedNoAnimals = seatMapController.hasRequestedNoAnimals(),
      hasRequestedEasyAccess = seatMapController.hasRequestedEasyAccess(),
      hasWheelChairSpecialNeed = hasWheelChairSpecialNeed,
      hasPetSpecialNeed = hasPetSpecialNeed,
    )
  }

  /**
   * Read again from state.booking on each access, so it follows updates to the booking; with no
   * booking it is false.
   */
  private val hasPetSpecialNeed: Boolean
    get() {
      val passengers = state.booking?.passengers ?: return false
      return passengers.any { it.specialNeed == SpecialNeed.Pets }
    }

  private val hasWheelChairSpecialNeed: Boolean
    get() {
      val passengers = state.booking?.passengers ?: return false
      return passengers.any { it.specialNeed == SpecialNeed.WheelChair }
    }

  /**
   * Stores the choice asynchronously; the pickSeatMethod flow collected in init then emits it and
   * the UI recomposes.
   */
  override fun setSelectedPickSeatMethod(pickSeatMethod: PickSeatMethod) {
    viewModelScope.launch {
      pickSeatPreferences.setSelectedPickSeatMethod(pickSeatMethod)
    }
  }

  @AssistedFactory
  interface Factory {
    fun create(state: RebookPickSeatState): RebookPickSeatViewModel
  }

  /**
   * A full snapshot for one composition pass; pickSeatMethod stays null until the preference flow
   * has emitted.
   */
  data class UiState(
      val isLoading: Boolean,
      val errorState: BasePickSeatViewModel.ErrorState,
      val selectedOptions: SelectedSeatOptions,
      val requiredProducts: List<RequiredProduct>,
      val seatOptions: SeatOptions?,
      val originAndDestination: Pair<Station, Station>,
      val passengers: List<Passenger>,
      val pickSeatMethod: PickSeatMethod?,
      val isSeatMapAvailable: Boolean,
      val hasSeatMap: Boolean,
      val seatMapPaneState: SeatMapPaneState,
      val hasPetSpecialNeed: Boolean,
      val hasWheelChairSpecialNeed: Boolean,
      val hasRequestedEasyAccess: Boolean,
      val hasRequestedNoAnimals: Boolean,
      val hasDisruption: Boolean,
      val direction: SearchJourneyDirection,
  )
}
