package se.sj.android.download_travel_pass.result_screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.ui.compose.components.travel_pass.TravelPassCard
import se.sj.android.ui.compose.components.travel_pass.rememberTravelPassState

// Lazy list item showing the travel pass card of the result screen.
internal class DownloadTravelPassResultRouteResultTravelPassScreenClosure3x1(
  private val state: ResultTravelPassScreenState,
) : @Composable (LazyItemScope) -> Unit {
  /**
   * Implements the lazy item content lambda as a class so the state is captured once per item.
   */
  @Composable
  override fun invoke(scope: LazyItemScope) {
    // The scope parameter goes unused; the card depends only on the passed state. The route adds
    // this item only when the state holds a travel pass instance.
    TravelPassCard(
      modifier = Modifier.padding(PaddingValues(horizontal = 4.dp)),
      state = rememberTravelPassState(state.travelPassInstance!!),
    )
  }
}
