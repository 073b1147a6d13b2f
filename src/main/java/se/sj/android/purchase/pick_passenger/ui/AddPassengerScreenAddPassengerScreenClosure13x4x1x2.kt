/*
 * Launches a coroutine on the given scope that clears focus and then switches the shared
 * bottom-sheet state to the age picker.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AddPassengerScreenAddPassengerScreenClosure13x4x1x2(
  private val coroutineScope: CoroutineScope,
  private val focusManager: FocusManager,
  private val currentVisibleBottomSheet: MutableState<AddPassengerBottomSheet>,
) : () -> Unit {

  override operator fun invoke() {
    coroutineScope.launch {
      // Focus is cleared before the sheet changes, so no field stays focused behind the picker.
      focusManager.clearFocus()
      currentVisibleBottomSheet.value = AddPassengerBottomSheet.PickAge
    }
  }
}
