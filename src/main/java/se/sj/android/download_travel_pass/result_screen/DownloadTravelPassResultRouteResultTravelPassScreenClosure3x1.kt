package se.sj.android.download_travel_pass.result_screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.ui.compose.components.travel_pass.TravelPass
import se.sj.android.ui.compose.components.travel_pass.getCardState

// Lazy list item showing the travel pass card of the result screen.
internal class DownloadTravelPassResultRouteResultTravelPassScreenClosure3x1(
  private val state: ResultTravelPassScreenState,
) : @Composable (LazyItemScope) -> Unit {
  /**
   * Implements the lazy item content lambda as a class so the state is captured once per item.
   */
  @Composable
  override fun invoke(scope: LazyItemScope) {
    // The scope parameter goes unused; the card depends only on the passed state, so a null travel
    // pass instance still reaches getCardState as null.
    TravelPass(
      modifier = Modifier.padding(PaddingValues(horizontal = 4.dp)),
      cardState = getCardState(state.travelPassInstance),
    )
  }
}
