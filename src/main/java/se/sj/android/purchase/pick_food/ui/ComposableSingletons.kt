/*
 * Holds two composable lambdas that render preview content. The first shows the pick-food screen
 * with fixed sample data and a no-op for every callback. The second shows the no-selection card
 * for meals, marked as selected. Each lambda builds its own state inline, so the two share
 * nothing.
 */
package se.sj.android.purchase.pick_food.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import se.sj.android.fagus.model.shared.Addon
import se.sj.android.fagus.model.shared.AddonType
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.purchase.pick_food.PickFoodViewModel

internal object `ComposableSingletons$PickFoodRouteKt` {

  /**
   * Preview content: the pick-food screen with one passenger and sample meals.
   */
  internal var lambda_1: @Composable () -> Unit = {
        PickFoodScreen(
            state = PickFoodViewModel.UiState(
                false,
                null,
                Addon.previewMeal("1"),
                listOf(Passenger.preview()),
                AddonType.MEAL,
                listOf(Addon.previewMeal("1"), Addon.previewMeal()),
                PriceType.MONEY,
                null,
                null
            ).rememberPickFoodState(),
            onAddSelectedAddon = {},
            onDismissDialog = {},
            onAddonSelected = {},
            onNavigateUp = {},
            onBookingTimeout = {}
        )
    }

  /**
   * Preview content: the card shown when no meal is selected.
   */
  internal var lambda_2: @Composable () -> Unit = {
        NoSelectionCard(
            modifier = Modifier.padding(16.dp),
            addonType = AddonType.MEAL,
            isSelected = true,
            onSelect = {})
    }
}
