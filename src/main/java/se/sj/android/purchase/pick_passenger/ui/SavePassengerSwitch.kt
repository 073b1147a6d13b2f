/*
 * Shows the save-passenger option for the edit-traveller screen. The public composable branches on
 * SavePassengerState. A signed-in passenger gets plain title text with no control, so isChecked is
 * ignored. Anyone else gets a private row that acts as a single switch, and toggling reports the
 * new value through onSavePassengerUpdate. Nothing here stores that value, so the caller must pass
 * the updated isChecked back in before the switch visibly moves.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.sj.android.purchase.pick_passenger.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.switch_.SJSwitch

@Composable
fun SavePassengerSwitch(
  modifier: Modifier = Modifier,
  state: SavePassengerState,
  onSavePassengerUpdate: (checked: Boolean) -> Unit,
) {
  // In this branch onSavePassengerUpdate is never invoked, because only static text is shown.
  if (state.isSignedInPassenger) {
    Text(
      modifier = modifier,
      text = stringResource(R.string.purchase_editTravellerScreen_saveSignedInPassenger),
      style = MaterialTheme.typography.titleMedium,
    )
  } else {
    SavePassengerSwitch(modifier, state.isChecked, onSavePassengerUpdate)
  }
}

@Composable
private fun SavePassengerSwitch(
  modifier: Modifier = Modifier,
  isChecked: Boolean,
  onCheckedChange: (Boolean) -> Unit,
) {
  // toggleable on the whole row makes the label and switch one tap target with the Switch role,
  // and it calls onCheckedChange with the opposite of isChecked. Merging descendants lets
  // accessibility services announce the label and the switch state as one element.
  Row(
    modifier =
      modifier
        .toggleable(
          value = isChecked,
          role = Role.Switch,
          onValueChange = onCheckedChange,
        )
        .semantics(mergeDescendants = true) {},
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.Start,
  ) {
    Text(
      modifier = Modifier.weight(1f),
      text = stringResource(R.string.purchase_editTravellerScreen_saveTravellerAction),
      style = MaterialTheme.typography.bodyLarge,
    )
    // The row handles toggling, so the switch itself has no change callback
    SJSwitch(isChecked, null)
  }
}

@Preview
@Composable
private fun SavePassengerSignedInPreview() {
  SJPreview {
    SavePassengerSwitch(
      modifier = Modifier.padding(16.dp),
      state = SavePassengerState(isSignedInPassenger = true, isChecked = true),
    ) {}
  }
}

@Preview
@Composable
private fun SavePassengerUnsavedPreview() {
  SJPreview {
    SavePassengerSwitch(
      modifier = Modifier.padding(16.dp),
      state = SavePassengerState(isSignedInPassenger = false, isChecked = false),
    ) {}
  }
}

/**
 * Shows the checked switch for a passenger who is not signed in, alongside the unchecked and
 * signed-in previews above.
 */
@Preview
@Composable
private fun SavePassengerSavedPreview() {
  SJPreview {
    SavePassengerSwitch(
      modifier = Modifier.padding(16.dp),
      state = SavePassengerState(isSignedInPassenger = false, isChecked = true),
    ) {}
  }
}
