/*
 * Renders one lazy-list item that shows the travel pass card for the screen state, using card
 * state built by rememberTravelPassState.
 */
package se.sj.android.ticket.travelpass_details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import se.sj.android.ui.compose.components.travel_pass.DefaultTravelPassCard

internal class TravelPassDetailsScreenTravelPassDetailsScreenClosure1x3x2(
  private val state: TravelPassDetailsScreenState,
) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(itemScope: LazyItemScope) {
    // Nothing is drawn when the state holds no travel pass.
    state.travelPass?.let {
      DefaultTravelPassCard(state = rememberTravelPassState(it))
    }
  }
}
