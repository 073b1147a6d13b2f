package se.sj.android.ticket.travelpass_details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import se.sj.android.ticket.shared.travelpass.TravelPass

/**
 * Last item: the good-to-know card with the usage text for the pass's category.
 */
internal class TravelPassDetailsScreenTravelPassDetailsScreenClosure1x3x11x1(
  private val travelPass: TravelPass,
) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(itemScope: LazyItemScope) {
    TravelPassGoodToKnowInfoCard(travelPass = travelPass)
  }
}
