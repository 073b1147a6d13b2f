/*
 * Renders BottomSheetContent inside PreviewApp for the design-time preview, using three sample
 * segments whose routes chain Stockholm, Mjolby, Malmo and Gothenburg.
 */
package se.sj.android.ticket.validate_ticket.old

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.Station
import se.sj.android.ticket.shared.repository.TicketSegmentIdentifier

@Composable
@Preview(showBackground = true)
internal fun BottomSheetContentPreview() = PreviewApp {
    // The empty onShowOldValidateTicket means tapping a leg in this preview does nothing.
    BottomSheetContent(
        modifier = Modifier.padding(16.dp),
        segments = listOf(
            TicketSegmentIdentifier.Old.preview() to Route(Station.Stockholm, Station.Mjolby),
            TicketSegmentIdentifier.Old.preview() to Route(Station.Mjolby, Station.Malmo),
            TicketSegmentIdentifier.Old.preview() to Route(Station.Malmo, Station.Gothenburg),
        ),
        onShowOldValidateTicket = {},
    )
}
