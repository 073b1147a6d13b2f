/*
 * Lays out a full-width column with a journey summary followed by the refund amount, each followed
 * by a divider and spaced 16 dp apart. A preview renders it with sample data.
 */
package se.sj.android.ticket.cancel.checkout.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.ui.compose.components.SJPreview

@Composable
fun CancelBookingSummary(
    modifier: Modifier = Modifier,
    journey: Journey,
    priceToRefund: TotalPrice,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // JourneySummary takes a summary state, so the Journey is mapped with asSummaryState each
        // time this recomposes.
        JourneySummary(state = journey.asSummaryState())
        HorizontalDivider()
        RefundSummary(priceToRefund = priceToRefund)
        // The trailing divider also closes off the refund section.
        HorizontalDivider()
    }
}

@SJPreview
@Composable
fun CancelBookingSummaryPreview() {
    SJPreview {
        CancelBookingSummary(
            modifier = Modifier,
            journey = Journey.preview(),
            priceToRefund = TotalPrice.preview(),
        )
    }
}
