/*
 * Composable content for an animated-visibility slot that shows the SJ Prio picker above a
 * divider. The picker reads state.pickSjPrioState and passes point-earning changes straight to
 * onUpdateShouldEarnPoints. Its find action runs in a coroutine on the given scope: it clears
 * focus, then either expands the existing dropdown or switches the shared sheet state to the
 * search sheet.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AddPassengerScreenAddPassengerScreenClosure13x4x1x5x1(
  private val state: AddPassengerScreenState,
  private val onUpdateShouldEarnPoints: (Boolean) -> Unit,
  private val coroutineScope: CoroutineScope,
  private val focusManager: FocusManager,
  private val currentVisibleBottomSheet: MutableState<AddPassengerBottomSheet>,
) : @Composable (AnimatedVisibilityScope) -> Unit {

  @Composable
  override operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
    Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top) {
      PickSJPrio(
        pickSJPrioState = state.pickSjPrioState,
        findPrioOnClick = {
          coroutineScope.launch {
            focusManager.clearFocus()

            // The choice depends on findSJPrioState: if the passenger is already an SJ Prio
            // passenger, the dropdown in pickSjPrioState is expanded; otherwise
            // FindSjPrioPassenger becomes the visible sheet.
            if (state.findSJPrioState.isSJPrioPassenger) {
              state.pickSjPrioState.isDropDownExpanded.value = true
            } else {
              currentVisibleBottomSheet.value = AddPassengerBottomSheet.FindSjPrioPassenger
            }
          }
        },
        onUpdateShouldEarnPoints = onUpdateShouldEarnPoints,
      )

      // The divider sits inside the Column, so it appears and disappears with the picker.
      HorizontalDivider()
    }
  }
}
