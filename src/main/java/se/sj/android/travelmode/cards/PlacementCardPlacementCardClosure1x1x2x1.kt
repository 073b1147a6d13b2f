/*
 * Fills a flow row with placement details: a free-seating message when the list is empty,
 * otherwise carriages and seats in headline style.
 */
package se.sj.android.travelmode.cards

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import se.sj.android.travelmode.model.TravelModeJourney

internal class PlacementCardPlacementCardClosure1x1x2x1(
  private val placements: List<TravelModeJourney.Placement>,
): @Composable (FlowRowScope) -> Unit {
  @Composable
  override fun invoke(flowRowScope: FlowRowScope) {
    if (placements.isEmpty()) {
      FreeSeatingMessage()
    } else {
      ProvideTextStyle(value = MaterialTheme.typography.headlineSmall) {
        // distinct() drops repeated carriages, so two seats in carriage 3 list carriage 3 once.
        // The seat list below is not deduplicated.
        Carriages(carriages = placements.map { it.carriage }.distinct())
        Seats(seats = placements.map { it.seat })
      }
    }
  }
}
