/*
 * Draws one segment of the cancelled journey as a segment details block. It converts the segment
 * with the screen's passenger list.
 */
package se.sj.android.ticket.rebook.checkout.price_details_cancelled.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.booking.Segment
import se.sj.android.purchase.price_details.ui.SegmentDetails

internal class CancelledPriceDetailsScreenCancelledPriceDetailsScreenClosure3x2x1(
  private val index: Int,
  private val segment: Segment,
  private val state: CancelledPriceDetailsScreenState,
) : @Composable (LazyItemScope) -> Unit {

  @Composable
  override fun invoke(
    lazyItemScope: LazyItemScope,
  ) {
    SegmentDetails(
      modifier = Modifier.padding(top = if (index == 0) 0.dp else 40.dp),
      state = segment.toSegmentDetailsState(state.passengers),
    )
  }
}
