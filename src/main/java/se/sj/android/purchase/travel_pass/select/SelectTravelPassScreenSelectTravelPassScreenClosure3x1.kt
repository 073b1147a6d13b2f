/*
 * Supplies the travel pass selection screen's collapsing toolbar as a composable function object
 * that runs in a CollapsingToolbarScope. It shows the screen title and a back action that calls
 * onNavigateUp. It also overrides where focus goes on leaving that back action, choosing between
 * two focus requesters from the screen state at the moment focus moves.
 */
package se.sj.android.purchase.travel_pass.select

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.res.stringResource
import se.sj.android.purchase.travel_pass.R
import se.sj.android.ui.compose.components.scaffold.BackNavigationAction
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbarScope

internal class SelectTravelPassScreenSelectTravelPassScreenClosure3x1(
  //region params
  private val onNavigateUp: () -> Unit,
  private val state: SelectTravelPassScreenState,
  //endregion
  //region focus requesters
  private val calendarFocusRequester: FocusRequester,
  private val travelPassOffersFocusRequester: FocusRequester,
  //endregion
) : @Composable (CollapsingToolbarScope) -> Unit {

  @Composable
  override fun invoke(
    scope: CollapsingToolbarScope,
  ) {
    scope.CollapsingToolbar(
      title = stringResource(id = R.string.purchase_selectTravelPassScreen_title),
      navigationIcon = {
        BackNavigationAction(
          modifier = Modifier.focusProperties {
            // Leaving the back button goes to the offers when they are shown, otherwise to the calendar
            exit = {
              val travelPasses = state.travelPasses
              if ((travelPasses == null || travelPasses.isNotEmpty()) && !state.isLoading) {
                // Reached when travelPasses is null or non-empty and isLoading is false: null
                // while not loading picks the offers, while an empty list or any loading state
                // falls through to the calendar.
                travelPassOffersFocusRequester
              } else {
                calendarFocusRequester
              }
            }
          },
          onClick = onNavigateUp,
        )
      },
    )
  }
}
