/*
 * Renders the full departure details screen from a UiState built inline rather than taken from a
 * view model. The state describes a purchasable departure from Departure.preview() priced in
 * points, a customer state carrying a membership from CustomerMembership.preview(), and empty
 * seat, night-train and offer selections. Every callback handed to the screen is an empty lambda,
 * so taps have no effect.
 */
package se.sj.android.departure.ui

import androidx.compose.runtime.Composable

import se.sj.android.departure.BaseDepartureDetailsViewModel
import se.sj.android.departure.DepartureDetailsViewModel
import se.sj.android.departure.model.OperatorTravelInfoPurchase
import se.sj.android.fagus.model.journey_search.Departure
import se.sj.android.fagus.model.journey_search.Offers
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.profile.repository.CustomerMembership

internal val ComposableSingletonsPurchaseDepartureDetailsScreenKtClosure2 =
  @Composable {
    // The twelve empty lambdas after the state are positional arguments, so what each one stands
    // for depends on DepartureDetailsScreen's parameter order; adding or reordering a parameter
    // there silently shifts them. Here currentCarIndex is 2 and priceType is POINTS.
    DepartureDetailsScreen(
      state =
        rememberDepartureDetailsState(
          uiState =
            DepartureDetailsViewModel.UiState(
              showFilledSeat = false,
              errorState = BaseDepartureDetailsViewModel.ErrorState(null, emptySet()),
              data = Departure.preview().copy(isPurchasable = true),
              currentCarIndex = 2,
              carSelectionState =
                BaseDepartureDetailsViewModel.SeatOfferSelectionState(
                  preferredSeats = null,
                  passengersWithChosenSeats = null,
                ),
              saveTravellerPickerState =
                BaseDepartureDetailsViewModel.NightTrainOfferSelectionState(
                  selectedSleepType = null,
                  meal = null,
                  sleepPartnerPassenger = null,
                  travelCompanionPickerState = null,
                  travelCompanions = null,
                ),
              comfortOfferSelection = Offers.preview(),
              selectedOffer = null,
              priceType = PriceType.POINTS,
              customerState =
                DepartureDetailsViewModel.CustomerState(
                  true,
                  CustomerMembership.preview(),
                  null,
                  10,
                  "Stig Helmer" to "Olsson",
                  PassengerCategoryType.Adult,
                  null,
                ),
              data2 = OperatorTravelInfoPurchase.preview(),
              initialCarSelections = emptyList(),
              isReservingSeats =
                false,
            ),
        ),
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
    )
  }
