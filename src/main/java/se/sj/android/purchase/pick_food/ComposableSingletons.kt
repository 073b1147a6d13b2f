/*
 * Holds fixed composable lambdas that render the food-picking screen and its no-selection card
 * from hard-coded sample data. Each lambda is created once as a val inside a nested object, so
 * every access reuses the same instance, and none reads outside state. The two screen lambdas pass
 * identical UiState arguments except for the second meal addon. All their callbacks are no-ops.
 */
package se.sj.android.purchase.pick_food

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.Addon
import se.sj.android.fagus.model.shared.AddonType
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PriceType

object ComposableSingletons {

  /**
   * Static lambda object — caches composable lambdas that capture only globals as singletons.
   */
  object PickFoodScreenKt {
      /**
       * Renders PickFoodScreen with one sample passenger, AddonType.MEAL, money pricing and two
       * sample meals. previewMeal("1") is also passed as the third UiState argument. All five
       * callbacks do nothing; the fourth takes one argument and ignores it.
       */
      internal val lambda_1: @Composable () -> Unit = {
          PickFoodScreen(
                  rememberPickFoodState(
                          PickFoodViewModel.UiState(
                                  false,
                                  null,
                                  Addon.previewMeal("1"),
                                  listOf(Passenger.preview()),
                                  AddonType.MEAL,
                                  listOf(
                                          Addon.previewMeal("1"),
                                          Addon.previewMeal()
                                  ),
                                  PriceType.MONEY,
                                  null,
                                  null
                          )
                  ),
                  {},
                  {},
                  { _ -> },
                  {},
                  {}
          )
      }

      /**
       * Same as lambda_1, except that the second meal sets omittedSegmentProductCodes to
       * listOf("XC212"). This gives a sample in which that addon carries an omitted segment
       * product code.
       */
      internal val lambda_2: @Composable () -> Unit = {
          PickFoodScreen(
                  rememberPickFoodState(
                          PickFoodViewModel.UiState(
                                  false,
                                  null,
                                  Addon.previewMeal("1"),
                                  listOf(Passenger.preview()),
                                  AddonType.MEAL,
                                  listOf(
                                          Addon.previewMeal("1"),
                                          Addon.previewMeal(omittedSegmentProductCodes = listOf("XC212"))
                                  ),
                                  PriceType.MONEY,
                                  null,
                                  null
                          )
                  ),
                  {},
                  {},
                  { _ -> },
                  {},
                  {}
          )
      }

      /**
       * Renders NoSelectionCard on its own with 16 dp padding for AddonType.MEAL, passing true for
       * its boolean and a no-op callback.
       */
      internal val lambda_3: @Composable () -> Unit = {
          NoSelectionCard(
                  Modifier.padding(16.dp),
                  AddonType.MEAL,
                  true,
                  {}
          )
      }
  }
}
