/*
 * Builds the Resplus operators screen for one travel pass. It obtains a view model made through
 * its assisted factory with the pass id. It then hands the caller's finish and operator-click
 * actions straight to ResplusOperatorsRoute.
 */
package se.sj.android.features.yearcard.validate_year_card

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import se.sj.android.features.yearcard.activate.ResplusOperatorsRoute
import se.sj.android.features.yearcard.activate.ResplusOperatorsViewModel
import se.sj.android.features.yearcard.resplus.ResplusOperator

/** The activate Resplus operators destination. */
internal class ValidateYearCardResplusActivityResplusOperatorsScreenClosure(
  private val travelPassId: String,
  private val onFinish: () -> Unit,
  private val onResplusOperatorClicked: (ResplusOperator) -> Unit,
) {
  @Composable
  operator fun invoke(navigationScope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
    // The remembered lambda stays the same until travelPassId changes. The factory is called only
    // when this back stack entry has no view model yet, so an existing instance is reused rather
    // than rebuilt.
    val viewModel = hiltViewModel<ResplusOperatorsViewModel, ResplusOperatorsViewModel.Factory>(
      creationCallback = remember(travelPassId) {
        { factory ->
          factory.create(travelPassId)
        }
      },
    )

    ResplusOperatorsRoute(
      viewModel = viewModel,
      onFinished = onFinish,
      onResplusOperatorClicked = onResplusOperatorClicked,
    )
  }
}
