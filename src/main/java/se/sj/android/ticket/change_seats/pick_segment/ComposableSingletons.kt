/*
 * Holds a composable that renders ChangeSeatsPickSegmentScreen with fixed sample data and no-op
 * callbacks, so the screen can be shown without a view model or repository.
 */
package se.sj.android.ticket.change_seats.pick_segment

import androidx.compose.runtime.Composable

import se.sj.android.fagus.model.booking.Segment
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.purchase.pick_seat.model.SeatOptions

@Suppress(
    "ktlint:standard:backing-property-naming",
    "ktlint:standard:property-naming",
    "ktlint:standard:function-naming",
)
internal object ComposableSingletons {
    val `lambda-1`: @Composable () -> Unit = {
        ChangeSeatsPickSegmentScreen(
            ChangeSeatsPickSegmentViewModel.SegmentsResult.Success(
                segments = listOf(
                    Segment.preview() to SeatOptions(
                        "conceptam",
                        SearchJourneyDirection.INBOUND,
                        false,
                        false,
                        false,
                        emptyList(),
                        emptyList(),
                        emptyList(),
                        emptyList(),
                    ),
                    Segment.preview() to null,
                ),
                seatTokenId = "",
            ),
            {},
            { _, _ -> },
        )
    }
}
