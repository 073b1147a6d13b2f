/*
 * Builds the recruit Resplus validation screen. It gets a view model from its assisted factory and
 * passes the finish and navigate-up actions through to ValidateResplusRoute.
 */
package se.sj.android.features.yearcard.validate_year_card

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import se.sj.android.features.yearcard.resplus.validate.ValidateResplusRoute
import se.sj.android.features.yearcard.resplus.validate.ValidateResplusViewModel

/** The validate Recruit Resplus destination. */
internal class ValidateYearCardResplusActivityValidateRecruitResplusScreenClosure(
  private val travelPassId: String,
  private val cardImage: String?,
  private val onFinish: () -> Unit,
  private val onNavigateUp: () -> Unit,
) {
  @Composable
  operator fun invoke(
    navigationScope: AnimatedVisibilityScope,
    backStackEntry: NavBackStackEntry,
  ) {
    // The second factory argument is the fixed string "sl", not taken from backStackEntry. The
    // pass id and card image come from the constructor, and the callback is remembered against
    // both.
    val viewModel = hiltViewModel<ValidateResplusViewModel, ValidateResplusViewModel.Factory>(
      creationCallback = remember(travelPassId, cardImage) {
        { factory ->
          factory.create(travelPassId, "sl", cardImage)
        }
      },
    )

    ValidateResplusRoute(
      viewModel = viewModel,
      onFinish = onFinish,
      onNavigateUp = onNavigateUp,
    )
  }
}
