/*
 * Draws the secondary button for ticket validation. A click calls onShowValidateTicket with the
 * captured journey identifier, and the button content is built from the passenger count and the
 * full-width flag.
 */
package se.sj.android.travelmode.cards

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.ui.compose.components.button.SJSecondaryActionButton

internal class PlacementCardPlacementCardButtonsClosure1x1x2x1(
  private val onShowValidateTicket: (JourneyIdentifier) -> Unit,
  private val journeyIdentifier: JourneyIdentifier,
  private val numberOfPassengers: Int,
  private val shouldDrawAsFullWidthButtons: MutableState<Boolean>,
): @Composable (Modifier) -> Unit {
  @Composable
  override fun invoke(modifier: Modifier) {
    // The flag is handed on as the same MutableState, so the content reads whatever value its
    // owner last set.
    SJSecondaryActionButton(
      onClick = { onShowValidateTicket(journeyIdentifier) },
      modifier = modifier,
      content = PlacementCardPlacementCardButtonsClosure1x1x2x1x2(
        numberOfPassengers,
        shouldDrawAsFullWidthButtons,
      ),
    )
  }
}
