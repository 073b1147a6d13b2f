/*
 * Builds the lazy list's item content. Each index is looked up in the untyped items and cast to a
 * segment paired with its seat options. It is then drawn as a card whose click reports the seat
 * token and the segment's service identifier.
 */
package se.sj.android.ticket.change_seats.pick_segment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import kotlin.Pair

import se.sj.android.fagus.model.booking.Segment
import se.sj.android.purchase.pick_seat.model.SeatOptions

// Item content of the segment list: one card per segment
@Suppress("UNCHECKED_CAST")
internal fun ChangeSeatsPickSegmentRouteChangeSeatsPickSegmentScreenLambdaLambdaInlinedItemsDefaultClosure4x3x4(
    items: List<Any?>,
    onSegmentClick: (String, String) -> Unit,
    segmentsState: ChangeSeatsPickSegmentViewModel.SegmentsResult,
): @Composable LazyItemScope.(Int) -> Unit {
    return { index ->
        val item = items[index] as Pair<Segment, SeatOptions>
        SegmentCard(Modifier, item.first, item.second) {
            // The state is cast only on click, so it must be Success by then.
            val seatTokenId = (segmentsState as ChangeSeatsPickSegmentViewModel.SegmentsResult.Success).seatTokenId
            onSegmentClick(seatTokenId, item.first.serviceIdentifier)
        }
    }
}
