/*
 * Draws one journey segment as a lazy list item, converting the segment into the state
 * SegmentDetails draws, using the passengers of the journey being cancelled.
 */
package se.sj.android.ticket.cancel.checkout.price_details.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.booking.Segment
import se.sj.android.purchase.price_details.ui.SegmentDetails

/**
 * index only decides the top padding; segment and state together supply the data that is drawn.
 */
internal class CancelTicketPriceDetailsScreenCancelTicketPriceDetailsScreenClosure3x4x1(private val index: Int, private val segment: `Segment`, private val state: `CancelTicketPriceDetailsScreenState`) : @Composable (LazyItemScope) -> Unit {
   @Composable
   override fun invoke(itemScope: LazyItemScope) {
      // Only segments after the first one are spaced from the previous segment
      SegmentDetails(Modifier.padding(top = if (this@CancelTicketPriceDetailsScreenCancelTicketPriceDetailsScreenClosure3x4x1.index == 0) {
         // For example, index 0 gives 0 dp of top padding, while index 1, 2 and every later index
         // give 40 dp.
         0f.dp
      } else {
         40f.dp
      }), this@CancelTicketPriceDetailsScreenCancelTicketPriceDetailsScreenClosure3x4x1.segment.toSegmentDetailsState(this@CancelTicketPriceDetailsScreenCancelTicketPriceDetailsScreenClosure3x4x1.state.journeyToBeCancelled.passengers))
   }
}
