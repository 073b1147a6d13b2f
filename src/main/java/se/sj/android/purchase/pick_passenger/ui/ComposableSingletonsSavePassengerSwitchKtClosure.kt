/*
 * Renders SavePassengerSwitch for a signed-in passenger with the switch checked. The singleton
 * object is itself a composable function, so callers invoke it directly. The update handler
 * discards each new value, so the state built here is never replaced.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Preview content showing the save-passenger switch turned on with an error. */
@Suppress("ModifierParameter")
internal object ComposableSingletonsSavePassengerSwitchKtClosure : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    SavePassengerSwitch(
      modifier = Modifier.padding(16.dp),
      state = SavePassengerState(
        isSignedInPassenger = true,
        isChecked = true,
      ),
      onSavePassengerUpdate = {},
    )
  }
}
