/*
 * Renders one lazy-list item for a route: the origin and destination station names with 16 dp of
 * top padding, then a divider.
 */
package se.sj.android.ticket.travelpass_details

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import se.sj.android.fagus.model.shared.Station

internal class TravelPassDetailsScreenTravelPassDetailsScreenClosure1x3x7x1x1(private val route: Pair<Station, Station>) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(itemScope: LazyItemScope) {
    // The pair's first station is shown as the origin and its second as the destination, so
    // swapping the pair swaps the labels.
    TravelPassRoute(
      modifier = Modifier.padding(top = 16.dp),
      origin = route.first.name,
      destination = route.second.name
    )
    HorizontalDivider(modifier = Modifier.padding(top = 16.dp))
  }
}
