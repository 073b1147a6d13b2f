/*
 * Renders only the good-to-know section of the departure details screen, inset 16 dp on each side,
 * from a UiState built inline. The state matches the full-screen points variant except that prices
 * are in money, and the customer state carries false and nulls in place of the membership and the
 * numeric argument. Its one callback is an empty lambda.
 */
package se.sj.android.departure.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import se.sj.android.departure.BaseDepartureDetailsViewModel
import se.sj.android.departure.DepartureDetailsViewModel
import se.sj.android.departure.model.OperatorTravelInfoPurchase
import se.sj.android.fagus.model.journey_search.Departure
import se.sj.android.fagus.model.journey_search.Offers
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.fagus.model.shared.PriceType

/**
 * Stored as a composable lambda value, so it can be passed or invoked without arguments; each time
 * its body runs it constructs a new UiState.
 */
internal val ComposableSingletonsPurchaseDepartureDetailsScreenKtClosure3 =
  @Composable {
    // The single trailing empty lambda is positional, so it binds to whichever callback parameter
    // GoodToKnowSection declares after state. The traveller name pair and the Adult category are
    // the only customer details given.
    GoodToKnowSection(
      modifier = Modifier.padding(horizontal = 16.dp),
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
              priceType = PriceType.MONEY,
              customerState =
                DepartureDetailsViewModel.CustomerState(
                  false,
                  null,
                  null,
                  null,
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
    )
  }
