/*
 * Renders SavePassengerSwitch for a passenger who is not signed in, with the switch unchecked. The
 * singleton object is itself a composable function. Its update handler discards every new value,
 * so the state passed in stays as built.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Preview content showing the save-passenger switch turned off without an error. */
@Suppress("ModifierParameter")
internal object ComposableSingletonsSavePassengerSwitchKtClosure2 : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    SavePassengerSwitch(
      modifier = Modifier.padding(16.dp),
      state = SavePassengerState(
        isSignedInPassenger = false,
        isChecked = false,
      ),
      onSavePassengerUpdate = {},
    )
  }
}
