/*
 * Builds one fixed PickTravelPassScreen rendering from a hard-coded PickTravelPassScreenState and
 * stores it in an object field, so the lambda instance is created once. The state has no selected
 * InterRail references or booking ids, no ticket and seven intermediate card configs, one per
 * listed CardConfigType. It also has empty error lists with null error details, no open dialog, an
 * InterRailState of two nulls and showLoading set to true.
 */
package se.sj.android.purchase.pick_passenger.ui.travel_pass

import androidx.compose.runtime.Composable
import se.sj.android.fagus.model.journey_search.CardConfig
import se.sj.android.fagus.model.journey_search.CardConfigType
import se.sj.android.purchase.pick_passenger.ui.AddPassengerDialogState
import se.sj.android.purchase.pick_passenger.ui.ErrorState

object ComposableSingletonsPickTravelPassScreenKt {
  /**
   * The bare false and null bind by position to the two parameters after intermediateCardConfigs,
   * so reordering that constructor changes what they set or stops this compiling. Every callback
   * ignores its input, including the two-argument onFindTravelPass.
   */
  internal val lambda_1: @Composable () -> Unit = {
    PickTravelPassScreen(
      state = PickTravelPassScreenState(
        passengerName = "Kalle Anka",
        selectedInterRailProductReferences =
          emptyMap(),
        selectedTravelPassBookingIds =
          emptySet(),
        ticketWithSelectedTravelPass = null,
        intermediateCardConfigs = listOf(
          CardConfig.preview(
            type = CardConfigType
              .YearlyCard
          ),
            CardConfig.preview(
              type = CardConfigType
                .RecruitCard
            ),
              CardConfig.preview(
                type = CardConfigType
                  .BundleTicket
              ),
                CardConfig.preview(
                  type = CardConfigType
                    .CorporateBundleTicket
                ),
                  CardConfig.preview(
                    type = CardConfigType
                      .NinetyDayTicket
                  ),
                    CardConfig.preview(
                      type = CardConfigType
                        .ThirtyDayTicket
                    ),
                      CardConfig.preview(
                        type = CardConfigType
                          .LuffareCard
                      ),
        ),
        false,
        null,
        errorState = ErrorState(emptyList(), emptyList(), emptyList(), null, null, null, null),
        addPassengerDialogState = AddPassengerDialogState(
          currentDialog = null,
        ),
        interRailState = InterRailState(null, null),
        showLoading = true,
      ),
      onSelectTravelPass = {  },
      onFindTravelPass = { _, _ ->
                    },
      onClearFindTravelPassError = {  },
      onCancelFindTravelPass = {  },
      onCloseScreen = {  },
      onDismissDialog = {  },
      onInterRailReferenceChanged = {  },
      onAddInterRailReference = {  },
    )
  }
}
