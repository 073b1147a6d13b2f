/*
 * Supplies the composable content for the rebooking food-picking destination. When invoked, it
 * fills the screen with a Surface, gets a view model built from the activity's current state, and
 * hands that view model and the three callbacks to RebookPickFoodScreen. The activity's state must
 * be a RebookPickFoodState whenever this runs.
 */
package se.sj.android.ticket.rebook

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import se.sj.android.ticket.rebook.overview.pick_food.RebookPickFoodScreen
import se.sj.android.ticket.rebook.overview.pick_food.RebookPickFoodViewModel

/**
 * The navigation graph receives an instance as a destination's content, and invoke runs each time
 * that destination composes.
 */
@Suppress("LongParameterList")
internal class RebookTicketActivityPickFoodClosure4(
  private val onNavigateUp: () -> Unit,
  private val onNavigateToHome: () -> Unit,
  private val onAddonAdded: (RebookPickFoodViewModel.AddedAddon) -> Unit,
  private val activity: RebookTicketActivity,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override operator fun invoke(
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
  ) {
    Surface(
      modifier = Modifier.fillMaxSize(),
    ) {
      // The factory is only consulted when no view model exists yet for the current view model
      // store owner, so later changes to activity.state do not reach an existing instance. The
      // cast throws ClassCastException if the state is of another type.
      val viewModel = hiltViewModel() { factory: RebookPickFoodViewModel.Factory ->
        factory.create(
          state = activity.state as RebookPickFoodState,
        )
      }
      // The callbacks are forwarded untouched, so the screen decides when navigation or an added
      // addon is reported.
      RebookPickFoodScreen(
        viewModel = viewModel,
        onNavigateUp = onNavigateUp,
        onNavigateToHome = onNavigateToHome,
        onAddonAdded = onAddonAdded,
      )
    }
  }
}
