/*
 * Backs the details screen for one departure by reading that departure and its offers from a
 * shared DepartureDetailsState by id. It merges them with inherited loading, error and selection
 * state and the cached customer into one UiState, rebuilt by a Molecule composition. The user
 * picks a class and then a flexibility, and in points mode each pick is first checked for
 * affordability. addDeparture then creates or updates a provisional booking, stores it in the
 * state, records the chosen offer for the matching journey and publishes the booking id. Failures
 * are placed in the inherited exception flow rather than thrown.
 */
package se.sj.android.departure

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import se.sj.android.departure.model.OperatorTravelInfoPurchase
import se.sj.android.departure.repository.DepartureDetailsRepository
import se.sj.android.departure.state.DepartureDetailsState
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.booking.BookingStatus
import se.sj.android.fagus.model.journey_search.ClassOffer
import se.sj.android.fagus.model.journey_search.Departure
import se.sj.android.fagus.model.journey_search.FlexibilityOffer
import se.sj.android.fagus.model.journey_search.GenderCode
import se.sj.android.fagus.model.journey_search.Offers
import se.sj.android.fagus.model.journey_search.ServiceProperty
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.fagus.model.shared.SpecialNeed
import se.sj.android.fagus.network.api.BffError
import se.sj.android.fagus.network.api.NetworkException
import se.sj.android.profile.repository.CustomerMembership
import se.sj.android.profile.repository.CustomerRepository
import se.sj.android.purchase.common.util.SelectedOffer

/**
 * Only state and departureId come from the caller through Factory; the rest are injected. Two
 * DepartureDetailsRepository parameters are held: repository also goes to the base class and makes
 * the booking calls, while departureDetailsRepository only fetches operator travel info.
 */
class DepartureDetailsViewModel
@AssistedInject
constructor(
  @Assisted private val state: DepartureDetailsState,
  @Assisted private val departureId: String,
  private val repository: DepartureDetailsRepository,
  private val customerRepository: CustomerRepository,
  private val departureDetailsRepository: DepartureDetailsRepository,
  savedStateHandle: SavedStateHandle,
) : BaseDepartureDetailsViewModel(
  repository = repository,
  savedStateHandle = savedStateHandle,
) {
  // Read from the state on every access; createOrUpdateBooking asserts it is non-null.
  override val passengerListId: String?
    get() = state.passengerListId

  private val passengers: List<Passenger> = state.passengers
  // Looked up by departureId on every access, using the first half of the stored pair; it throws a
  // NullPointerException if the state has no entry for that id.
  override val departure: Departure
    get() = state.getDeparture(departureId)!!.first
  // Null until a booking call succeeds; a non-null value is the signal the UI reacts to, and
  // onClearCurrentBooking sets it back to null.
  private val currentBookingId = MutableStateFlow<String?>(null)
  // Captured once at construction, so the offers stay fixed even if the state later stores a
  // different pair for this id.
  private val offers = state.getDeparture(departureId)!!.second
  // Fixed at construction and used to pick the booking journey and the point balances for this
  // direction.
  private val departureDirection: SearchJourneyDirection = departure.direction

  // ContextClock recomposes on the frame clock found in moleculeScope's context, so a new UiState
  // is emitted after any collected flow changes.
  val uiState: StateFlow<UiState> =
    moleculeScope.launchMolecule(mode = RecompositionMode.ContextClock) {
      val isLoading by isLoading.collectAsState()
      val currentBookingId by currentBookingId.collectAsState()
      val shownPriceType by state.shownPriceType.collectAsState()
      val specialNeeds = passengers.mapNotNull { it.specialNeed }
      val nightTrainOfferSelectionState = nightTrainSelectionState()
      // In-lap children are not counted, so two adults plus one child in lap give 2.
      DepartureDetailsViewModel.UiState(
        isLoading = isLoading,
        errorState = errorState(),
        departure = departure(),
        numberOfPassengers = passengers.filter { !it.isChildInLap }.size,
        seatOfferSelectionState = seatSelectionState,
        nightTrainOfferSelectionState = nightTrainOfferSelectionState,
        offers = offers,
        currentBookingId = currentBookingId,
        selectedPriceType = shownPriceType,
        customerState = customerState,
        operatorTravelInfo = operatorTravelInfo(),
        specialNeeds = specialNeeds,
        hasChild =
          passengers.any {
            // True if any passenger is a child in lap, carries one, or is in the ChildAndYouth
            // category.
            it.isChildInLap ||
              it.hasChildInLap ||
              it.passengerCategory.categoryType == PassengerCategoryType.ChildAndYouth
          },
      )
    }

  // The getter is composable, so it is re-evaluated each time the uiState composition recomposes,
  // and the cached customer is read again each time.
  private val customerState: CustomerState
    @Composable
    get() {
      val customer = customerRepository.getCachedCustomer()
      // Collected as state so that choosing or clearing a corporate agreement recomposes and
      // toggles showPrioSwitch.
      val selectedCorporateAgreement by state.selectedCorporateAgreement.collectAsState()
      val membership = customer?.membership
      // A logged-in customer with an active membership and no corporate agreement gets
      // showPrioSwitch true; selecting an agreement, or having no customer or an inactive
      // membership, makes it false.
      return CustomerState(
        showPrioSwitch =
          customer != null &&
            selectedCorporateAgreement == null &&
            membership?.active == true,
        membership = membership,
        provisionalBalance = state.getProvisionalBalance(departureDirection, customer?.membership),
        reservedPoints = state.getReservedPoints(departure().direction),
        name = customer?.let { it.firstName to it.lastName },
        passengerCategoryType = customer?.passengerCategory?.categoryType,
        customerId = customer?.customerId,
      )
    }

  /**
   * Removes the [ServiceProperty.CannotBePaidWithPrioPoints] unless a logged-in customer is shown prices in POINTS
   */
  @Composable
  private fun departure(): Departure {
    val shownPriceType by state.shownPriceType.collectAsState()
    val customer = customerRepository.getCachedCustomer()
    // Keyed on whether a customer exists and on shownPriceType, so the filtered departure is
    // rebuilt when either changes.
    return remember(
      customer != null,
      shownPriceType,
    ) {
      // Only each leg's serviceProperties list is filtered; every other field of the departure and
      // its legs is copied unchanged.
      departure.copy(
        legs =
          departure.legs.map { leg ->
            leg.copy(
              serviceProperties =
                leg.serviceProperties.filterNot {
                  if (customer == null) {
                    it is ServiceProperty.CannotBePaidWithPrioPoints
                  } else {
                    shownPriceType != PriceType.POINTS && it is ServiceProperty.CannotBePaidWithPrioPoints
                  }
                },
            )
          },
      )
    }
  }

  @Composable
  private fun operatorTravelInfo(): OperatorTravelInfoPurchase? {
    // Fetched once when this call enters the composition, since produceState has no keys;
    // operatorTravelInfo stays null until the repository call returns.
    return produceState<OperatorTravelInfoPurchase?>(initialValue = null) {
      value = departureDetailsRepository.getOperatorTravelInfo()
    }.value
  }

  // The class is selected in a coroutine because the cached customer is read with a suspend call.
  // In points mode an unaffordable class leaves the previous selection and raises
  // InsufficientPrioPointsException instead.
  override fun selectClass(classOffer: ClassOffer) {
    viewModelScope.launch {
      val customer = customerRepository.getCachedCustomer()
      when (state.shownPriceType.value) {
        PriceType.POINTS -> {
          if (state.canAffordClass(
              classOffer = classOffer,
              departureDirection = departureDirection,
              customerMembership = customer?.membership,
            )
          ) {
            selectedClassOffer = BaseDepartureDetailsViewModel.SelectedClassOffer(classOffer)
          } else {
            exception.update {
              InsufficientPrioPointsException(
                message = "Customer has insufficient prio points to purchase journey.",
              )
            }
          }
        }

        PriceType.MONEY -> {
          selectedClassOffer = BaseDepartureDetailsViewModel.SelectedClassOffer(classOffer)
        }
      }
      // Reset the flexibility selection when the class changes
      selectedFlexibilityOffer = BaseDepartureDetailsViewModel.SelectedFlexibilityOffer(null)
    }
  }

  // Same affordability rule as selectClass, but the class selection is left as it is.
  override fun selectFlexibility(flexibilityOffer: FlexibilityOffer) {
    viewModelScope.launch {
      val customer = customerRepository.getCachedCustomer()
      when (state.shownPriceType.value) {
        PriceType.POINTS -> {
          if (state.canAffordFlexibility(
              flexibilityOffer = flexibilityOffer,
              departureDirection = departureDirection,
              customerMembership = customer?.membership,
            )
          ) {
            selectedFlexibilityOffer = BaseDepartureDetailsViewModel.SelectedFlexibilityOffer(flexibilityOffer)
          } else {
            exception.update {
              InsufficientPrioPointsException(
                message = "Customer has insufficient prio points to purchase journey.",
              )
            }
          }
        }

        PriceType.MONEY -> {
          selectedFlexibilityOffer = BaseDepartureDetailsViewModel.SelectedFlexibilityOffer(flexibilityOffer)
        }
      }
    }
  }

  // Does nothing unless validate() passes. It also returns quietly when no flexibility is chosen
  // or the chosen one has no offerId.
  fun addDeparture() {
    if (validate()) {
      val usePoints =
        when (state.shownPriceType.value) {
          PriceType.POINTS -> true
          PriceType.MONEY -> false
        }
      val selectedOfferNullable = selectedFlexibilityOffer.value ?: return
      val offerId = selectedOfferNullable.offerId ?: return
      // The price mode, offer and gender code are read before launching, so changes made while the
      // request runs do not alter it.
      val sharedCompartmentGenderCode = selectedGenderCode.value
      viewModelScope.launch {
        isLoading.value = true
        try {
          val booking =
            createOrUpdateBooking(
              offerId = offerId,
              usePoints = usePoints,
              sharedCompartmentGenderCode = sharedCompartmentGenderCode,
              serviceIdentifier = nightTrainServiceIdentifier.value,
            )
          // The offer is recorded only on the first journey with this screen's direction and NEW
          // status; if there is none, nothing is recorded but the booking id is still published.
          booking.journeys.firstOrNull {
            it.direction == departureDirection && it.status == BookingStatus.NEW
          }?.run {
            state.setInitialSelectedFlexibilityOfferForJourney(
              journeyId = journeyId,
              offer =
                SelectedOffer(
                  selectedFlexibilityOffer = selectedOfferNullable,
                  selectedPriceType = state.shownPriceType.value,
                  bookingPriceToPay = booking.priceToPay,
                  bookingPriceToRefund = booking.priceToRefund,
                  newJourneyRequiredPrice = requiredProductPrice,
                ),
            )
          }
          // Set after the offer is stored, so an observer reacting to the id finds the journey's
          // selection already saved.
          currentBookingId.update { booking.bookingId }
        } catch (e: NetworkException) {
          // If the network error is not a BffError, errorKind is null and the original exception
          // is kept.
          val errorKind = ((e.networkError as? BffError))?.code
          exception.update {
            when (errorKind) {
              // Four known BFF codes are turned into typed exceptions the UI can tell apart; any
              // other code keeps the NetworkException.
              10016 -> CouldNotAllocateSeatException()
              10011 -> NoLogicalOrPhysicalAvailabilityException()
              36086 -> DepartureDateHasPassedException()
              31100 -> TravelPassAlreadyUsedDuringTimePeriod()
              else -> e
            }
          }
        } catch (e: Exception) {
          // Serialization failures are also reported to Crashlytics; every caught exception is
          // then exposed the same way.
          if (e is SerializationException) FirebaseCrashlytics.getInstance().recordException(e)
          exception.update { e }
        } finally {
          // Runs on success and on every caught failure, so the loading flag never stays set.
          isLoading.value = false
        }
      }
    }
  }

  // Creates a booking the first time and updates the state's existing one after that. Both paths
  // save the result with setBooking, so a second addDeparture updates rather than creates.
  private suspend fun createOrUpdateBooking(
    offerId: String,
    usePoints: Boolean,
    sharedCompartmentGenderCode: GenderCode?,
    serviceIdentifier: String?,
  ): Booking = if (!state.hasExistingProvisionalBooking()) {
    repository.createProvisionalBooking(
      passengerListId = state.passengerListId!!,
      journeyOfferId = offerId,
      usePoints = usePoints,
      genderCode = sharedCompartmentGenderCode,
      serviceIdentifier = serviceIdentifier,
    )
      .also {
        state.setBooking(it)
      }
  } else {
    repository.updateProvisionalBooking(
      bookingId = state.booking.bookingId,
      passengerListId = state.passengerListId!!,
      offerId = offerId,
      usePoints = usePoints,
      genderCode = sharedCompartmentGenderCode,
      serviceIdentifier = serviceIdentifier,
    )
      .also {
        state.setBooking(it)
      }
  }

  // Hides the published booking id, so the UI stops treating the last booking as new.
  fun onClearCurrentBooking() {
    currentBookingId.value = null
  }

  // Raised by selectClass and selectFlexibility when the customer cannot afford the offer in
  // points.
  class InsufficientPrioPointsException(message: String) : Exception(message)

  // Typed forms of known BFF error codes, placed in the exception flow by addDeparture.
  class CouldNotAllocateSeatException : Exception()

  class DepartureDateHasPassedException : Exception()

  class NoLogicalOrPhysicalAvailabilityException : Exception()

  class TravelPassAlreadyUsedDuringTimePeriod : Exception()

  // Selections are cleared before the mode switches, so no offer chosen under the old price type
  // survives into the new one.
  fun onChangePriceType(priceType: PriceType) {
    clearOfferSelection()
    state.setShownPriceType(priceType = priceType)
  }

  /**
   * Clear selection of previously chosen offers
   */
  private fun clearOfferSelection() {
    // All five inherited selections are reset, including night-train offer and gender code.
    selectedFlexibilityOffer = BaseDepartureDetailsViewModel.SelectedFlexibilityOffer(null)
    selectedClassOffer = BaseDepartureDetailsViewModel.SelectedClassOffer(null)
    selectedComfortOffer = BaseDepartureDetailsViewModel.SelectedComfortOffer(null)
    selectedNightTrainOffer = BaseDepartureDetailsViewModel.SelectedNightTrainOffer(null)
    selectedGenderCode = BaseDepartureDetailsViewModel.SelectedGenderCode(null)
  }

  // Dagger generates the implementation; callers pass the shared state and the id of the departure
  // to show.
  @AssistedFactory
  interface Factory {
    fun create(
      state: DepartureDetailsState,
      departureId: String,
    ): DepartureDetailsViewModel
  }

  // Immutable snapshot emitted by uiState on each recomposition.
  data class UiState(
    val isLoading: Boolean,
    val errorState: BaseDepartureDetailsViewModel.ErrorState,
    val departure: Departure,
    val numberOfPassengers: Int,
    val seatOfferSelectionState: BaseDepartureDetailsViewModel.SeatOfferSelectionState,
    val nightTrainOfferSelectionState: BaseDepartureDetailsViewModel.NightTrainOfferSelectionState,
    val offers: Offers,
    val currentBookingId: String?,
    val selectedPriceType: PriceType,
    val customerState: CustomerState,
    val operatorTravelInfo: OperatorTravelInfoPurchase?,
    val specialNeeds: List<SpecialNeed>,
    val hasChild: Boolean,
  )

  // Customer-dependent fields are null when no customer is cached; name holds first name then last
  // name.
  data class CustomerState(
    val showPrioSwitch: Boolean,
    val membership: CustomerMembership?,
    val provisionalBalance: Int?,
    val reservedPoints: Int?,
    val name: Pair<String, String>?,
    val passengerCategoryType: PassengerCategoryType?,
    val customerId: String?,
  )
}
