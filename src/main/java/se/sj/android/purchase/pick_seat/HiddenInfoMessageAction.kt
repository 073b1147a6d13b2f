/*
 * Renders an elevated, pill-shaped tonal button in the dark sky palette colours that calls onClick
 * when tapped.
 */
package se.sj.android.purchase.pick_seat

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import se.sj.android.ui.compose.theme.SJPalette

@Composable
internal fun HiddenInfoMessageAction(
  modifier: Modifier = Modifier,
  onClick: () -> Unit,
) {
  // RoundedCornerShape(50) is a percentage, so each corner radius is half the height and the ends
  // are fully round.
  Button(
    onClick = onClick,
    modifier = modifier,
    shape = RoundedCornerShape(50),
    colors = ButtonDefaults.filledTonalButtonColors().copy(
      containerColor = SJPalette.skyDark.color(),
      contentColor = SJPalette.onSkyDark.color(),
    ),
    elevation = ButtonDefaults.elevatedButtonElevation(),
  ) {
    // The label is a fixed Swedish string, not a string resource.
    Text(text = "Visa val av plats")
  }
}
