/*
 * Drives the departure-details step of rebooking a ticket, reading the departure and its offers
 * from the shared rebook state by the "departureId" saved-state argument. A Molecule composition
 * built in init merges loading, errors, seat and night-train selection, operator travel info and
 * passenger special needs into one UiState flow. Choosing a class resets the flexibility choice,
 * picking one automatically when only one is available. navigateToOverview validates, creates a
 * provisional rebook booking, stores it on the shared state, seeds the chosen offer for the
 * matching new journey and publishes the booking through addedBooking until resetAddedBooking
 * clears it.
 */
package se.sj.android.ticket.rebook.departure_details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import se.sj.android.departure.BaseDepartureDetailsViewModel
import se.sj.android.departure.model.OperatorTravelInfoPurchase
import se.sj.android.departure.repository.DepartureDetailsRepository
import se.sj.android.fagus.mapping.shared.asSpecialNeed
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.booking.BookingStatus
import se.sj.android.fagus.model.journey_search.ClassOffer
import se.sj.android.fagus.model.journey_search.Departure
import se.sj.android.fagus.model.journey_search.FlexibilityOffer
import se.sj.android.fagus.model.journey_search.GenderCode
import se.sj.android.fagus.model.journey_search.Offers
import se.sj.android.fagus.model.journey_search.ServiceProperty
import se.sj.android.fagus.model.shared.JourneyChangeDepartureForFreeRule
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.fagus.model.shared.SpecialNeed
import se.sj.android.profile.repository.CustomerRepository
import se.sj.android.purchase.common.util.SelectedOffer
import se.sj.android.ticket.rebook.DepartureDetailsRebookTicketState
import se.sj.android.ticket.rebook.RebookTicketRepository
import timber.log.Timber

class RebookDepartureDetailsViewModel @AssistedInject constructor(
  private val savedStateHandle: SavedStateHandle,
  @Assisted private val state: DepartureDetailsRebookTicketState,
  private val rebookRepository: RebookTicketRepository,
  private val customerRepository: CustomerRepository,
  private val departureDetailsRepository: DepartureDetailsRepository,
) : BaseDepartureDetailsViewModel(departureDetailsRepository, savedStateHandle) {
  /**
   * Null until navigateToOverview gets a booking back; resetAddedBooking sets it back to null.
   */
  private val _addedBooking = MutableStateFlow<Booking?>(null)
  val addedBooking: StateFlow<Booking?> = _addedBooking.asStateFlow()
  /**
   * checkNotNull throws IllegalStateException during construction if the saved state has no
   * "departureId", and the getDeparture lookups below fail the same way when the departure is
   * missing.
   */
  private val departureId = checkNotNull(savedStateHandle.get<String>("departureId"))

  /**
   * The second half of the pair from state.getDeparture; read once, so UiState.offers never
   * changes for this instance.
   */
  private val offers: Offers = checkNotNull(state.getDeparture(checkNotNull(savedStateHandle.get<String>("departureId")))).second
  /**
   * Assigned in init, which runs after the property initializers above and below, so offers and
   * departureDirection are already set when the composition starts.
   */
  val uiState: StateFlow<UiState>
  /**
   * Used to find the newly added journey among the journeys of the created booking.
   */
  private val departureDirection = checkNotNull(state.getDeparture(checkNotNull(savedStateHandle.get<String>("departureId")))).first.direction

  /**
   * Only the rebook state is supplied at creation; the other constructor parameters come from
   * injection.
   */
  @AssistedFactory
  interface Factory {
    fun create(state: DepartureDetailsRebookTicketState): RebookDepartureDetailsViewModel
  }

  override val passengerListId: String?
    get() = state.passengerListId

  /**
   * Looks the departure up again on each access and returns it unfiltered, unlike getDeparture
   * below.
   */
  override val departure: Departure
    get() = checkNotNull(state.getDeparture(checkNotNull(savedStateHandle.get<String>("departureId")))).first

  @Composable
  private fun getDeparture(): Departure {
    val isLoggedIn = customerRepository.getCachedCustomer() != null
    // Keyed on login status, so the filtered copy is rebuilt only when isLoggedIn flips.
    return remember(isLoggedIn) {
      val departure = checkNotNull(state.getDeparture(departureId)).first
      departure.copy(
        legs = departure.legs.map { leg ->
          leg.copy(
            // Prio point restrictions are hidden when no customer is logged in
            serviceProperties = leg.serviceProperties.filter { serviceProperty ->
              isLoggedIn || serviceProperty !is ServiceProperty.CannotBePaidWithPrioPoints
            },
          )
        },
      )
    }
  }

  @Composable
  private fun operatorTravelInfo(): OperatorTravelInfoPurchase? {
    // Starts as null and takes the repository result once it returns, so
    // UiState.operatorTravelInfo is null until then.
    val operatorTravelInfo = produceState<OperatorTravelInfoPurchase?>(null) {
      value = departureDetailsRepository.getOperatorTravelInfo()
    }
    return operatorTravelInfo.value
  }

  init {
    uiState =
      moleculeScope.launchMolecule(mode = RecompositionMode.ContextClock) {
        UiState(
          isLoading = isLoading.collectAsState().value,
          errorState = errorState(),
          departure = getDeparture(),
          numberOfPassengers = state.passengerIds.size,
          originalPrice = selectedFlexibilityOffer.value?.journeyPrices?.refundAmount,
          seatOfferSelectionState = seatSelectionState,
          nightTrainOfferSelectionState = nightTrainSelectionState(),
          offers = offers,
          selectedPriceType = PriceType.MONEY,
          operatorTravelInfo = operatorTravelInfo(),
          specialNeeds = state.passengerSpecialNeeds
            .filter { it.first in state.passengerIds }
            .map { it.second.asSpecialNeed() },
          direction = state.direction,
          hasDisruption = state.hasDisruption,
          changeDepartureForFreeRule = state.changeDepartureForFreeRule,
        )
      }
  }

  fun resetAddedBooking() {
    _addedBooking.value = null
  }

  override fun selectClass(classOffer: ClassOffer) {
    selectedClassOffer = SelectedClassOffer(classOffer)
    // A class change always replaces the flexibility choice, so one picked for a previous class
    // never survives.
    updateFlexiblity(classOffer)
  }

  private fun updateFlexiblity(selectedClass: ClassOffer?) {
    selectedFlexibilityOffer = SelectedFlexibilityOffer(selectedClass?.getOnlyAvailableFlexibilityOrNull())
  }

  /**
   * With only noFlex available this returns noFlex; with two or three available, or none, it
   * returns null and the user must choose.
   */
  private fun ClassOffer.getOnlyAvailableFlexibilityOrNull(): FlexibilityOffer? {
    val availableFlexibilities = listOfNotNull(
      noFlex.takeIf { it.available },
      semiFlex.takeIf { it.available },
      fullFlex.takeIf { it.available },
    )
    return availableFlexibilities.singleOrNull()
  }

  override fun selectFlexibility(flexibilityOffer: FlexibilityOffer) {
    selectedFlexibilityOffer = SelectedFlexibilityOffer(flexibilityOffer)
  }

  fun navigateToOverview() {
    // Does nothing, with no error shown, when validation fails, no flexibility is selected or the
    // offer has no offerId.
    if (validate()) {
      selectedFlexibilityOffer.value?.let { offer ->
        offer.offerId?.let { offerId ->
          val genderCode = selectedGenderCode.value

          viewModelScope.launch {
            val serviceIdentifier = nightTrainServiceIdentifier.value
            try {
              isLoading.value = true
              val booking = createBooking(
                state = state,
                passengerIdsToken = state.passengerListId,
                offerId = offerId,
                genderCode = genderCode,
                serviceIdentifier = serviceIdentifier,
              )

              // Picks the first journey going in this departure's direction, with status NEW,
              // whose passengers all belong to the rebooked set.
              val journey = booking.journeys.firstOrNull { journey ->
                journey.direction == departureDirection &&
                  journey.status == BookingStatus.NEW &&
                  journey.passengers.all { it.id in state.passengerIds }
              }
              // When no journey matches, no initial offer is seeded but the booking is still
              // published below.
              if (journey != null) {
                state.setInitialSelectedFlexibilityOfferForJourney(
                  journeyId = journey.journeyId,
                  offer = SelectedOffer(
                    selectedFlexibilityOffer = offer,
                    selectedPriceType = PriceType.MONEY,
                    bookingPriceToPay = booking.priceToPay,
                    bookingPriceToRefund = booking.priceToRefund,
                    newJourneyRequiredPrice = journey.totalPrice,
                  ),
                )
              }

              // Loading is cleared before the booking is published.
              isLoading.value = false
              _addedBooking.value = booking
            } catch (e: Exception) {
              Timber.e(e)
              isLoading.value = false
              exception.value = e
              Timber.e(e.localizedMessage)
            }
          }
        }
      }
    }
  }

  private suspend fun createBooking(
    state: DepartureDetailsRebookTicketState,
    passengerIdsToken: String,
    offerId: String,
    genderCode: GenderCode?,
    serviceIdentifier: String?,
  ): Booking {
    val booking = rebookRepository.createProvisionalBookingForRebook(
      passengerIdsToken = passengerIdsToken,
      bookingId = state.bookingId,
      offerId = offerId,
      genderCode = genderCode,
      serviceIdentifier = serviceIdentifier,
    )
    // The booking is written to the shared rebook state before it is returned to the caller.
    state.booking = booking
    return booking
  }

  /**
   * One snapshot of the screen; in this view model selectedPriceType is always MONEY.
   */
  data class UiState(
    val isLoading: Boolean,
    val errorState: ErrorState,
    val departure: Departure,
    val numberOfPassengers: Int,
    val originalPrice: Price?,
    val seatOfferSelectionState: SeatOfferSelectionState,
    val nightTrainOfferSelectionState: NightTrainOfferSelectionState,
    val offers: Offers,
    val selectedPriceType: PriceType,
    val operatorTravelInfo: OperatorTravelInfoPurchase?,
    val specialNeeds: List<SpecialNeed>,
    val direction: SearchJourneyDirection,
    val hasDisruption: Boolean,
    val changeDepartureForFreeRule: JourneyChangeDepartureForFreeRule?,
  )
}
