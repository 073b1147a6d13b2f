package se.sj.android.ticket.travelpass_details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Traveller item: the holder's name and passenger category, followed by a divider. While the pass
 * is loading the name is empty.
 */
internal class TravelPassDetailsScreenTravelPassDetailsScreenClosure1x3x9(
  private val state: TravelPassDetailsScreenState,
) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(itemScope: LazyItemScope) {
    Column {
      TravelPassPassenger(state.getPassengerNameAndCategory().orEmpty())
      HorizontalDivider(modifier = Modifier.padding(top = 16.dp))
    }
  }
}
