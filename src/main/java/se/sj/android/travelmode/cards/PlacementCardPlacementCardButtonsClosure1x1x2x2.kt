/*
 * Draws the tertiary SJ Prio button: a click calls onShowSJPrio, and its content depends on the
 * shared full-width flag.
 */
package se.sj.android.travelmode.cards

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import se.sj.android.ui.compose.components.button.SJTertiaryActionButton

internal class PlacementCardPlacementCardButtonsClosure1x1x2x2(
  private val onShowSJPrio: () -> Unit,
  private val shouldDrawAsFullWidthButtons: MutableState<Boolean>,
): @Composable (Modifier) -> Unit {
  @Composable
  override fun invoke(modifier: Modifier) {
    // The callback is passed straight through because it takes no argument, unlike the validate
    // button, which wraps its callback to supply the journey.
    SJTertiaryActionButton(
      onClick = onShowSJPrio,
      modifier = modifier,
      content = PlacementCardPlacementCardButtonsClosure1x1x2x2x1(
        shouldDrawAsFullWidthButtons,
      ),
    )
  }
}
