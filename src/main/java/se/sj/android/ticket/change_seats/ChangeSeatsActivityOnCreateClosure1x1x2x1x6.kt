/*
 * Composable that picks the navigation action for the change-seats scaffold: back, navigating up,
 * if the nav controller has a previous destination; otherwise close, finishing the activity.
 */
package se.sj.android.ticket.change_seats

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import se.sj.android.ui.compose.components.scaffold.BackNavigationAction
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction

internal class ChangeSeatsActivityOnCreateClosure1x1x2x1x6(
  private val navController: NavHostController,
  private val activity: ChangeSeatsActivity,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    if (navController.hasPreviousDestination()) {
      BackNavigationAction(
        onClick = { navController.navigateUp() },
      )
    } else {
      // With no earlier destination to return to, closing ends the whole activity instead.
      CloseNavigationAction(
        onClick = { activity.finish() },
      )
    }
  }
}
