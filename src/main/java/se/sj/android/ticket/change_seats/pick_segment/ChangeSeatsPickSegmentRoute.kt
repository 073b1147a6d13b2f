package se.sj.android.ticket.change_seats.pick_segment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.sj.android.fagus.common.date.HHmm
import se.sj.android.fagus.model.booking.Segment
import se.sj.android.purchase.pick_seat.model.SeatOptions
import se.sj.android.ticket.change_seats.R
import se.sj.android.ui.compose.components.card.SJOutlinedCard
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold

/**
 * Lets the traveller choose which leg of a journey with several legs to change seats on.
 */
@Composable
internal fun ChangeSeatsPickSegmentRoute(
    viewModel: ChangeSeatsPickSegmentViewModel,
    onFinish: () -> Unit,
    onChooseSegment: (seatTokenId: String, serviceIdentifier: String) -> Unit,
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    ChangeSeatsPickSegmentScreen(
        segmentsState = uiState.segmentsResult,
        onFinish = onFinish,
        onSegmentClick = onChooseSegment,
    )
}

/**
 * One card per leg once the seat options are loaded; a spinner while loading. When the journey or
 * its seat options cannot be found the list stays empty and the toolbar closes the flow.
 */
@Composable
internal fun ChangeSeatsPickSegmentScreen(
    segmentsState: ChangeSeatsPickSegmentViewModel.SegmentsResult,
    onFinish: () -> Unit,
    onSegmentClick: (seatTokenId: String, serviceIdentifier: String) -> Unit,
) {
    SJLazyScaffold(
        toolbar = {
            CollapsingToolbar(
                title = stringResource(R.string.ticket_optionsMenu_changeSeatAction),
                navigationIcon = ChangeSeatsPickSegmentRouteChangeSeatsPickSegmentScreenClosure1x1(onFinish),
            )
        },
        isLoading = segmentsState is ChangeSeatsPickSegmentViewModel.SegmentsResult.Loading,
    ) {
        if (segmentsState is ChangeSeatsPickSegmentViewModel.SegmentsResult.Success) {
            val segments = segmentsState.segments
            items(
                count = segments.size,
                contentType = ChangeSeatsPickSegmentRouteChangeSeatsPickSegmentScreenLambdaLambdaInlinedItemsDefaultClosure4x3x3(
                    ChangeSeatsPickSegmentRouteChangeSeatsPickSegmentScreenLambdaLambdaInlinedItemsDefaultClosure4x3x1,
                    segments,
                ),
                itemContent = ChangeSeatsPickSegmentRouteChangeSeatsPickSegmentScreenLambdaLambdaInlinedItemsDefaultClosure4x3x4(
                    segments,
                    onSegmentClick,
                    segmentsState,
                ),
            )
        }
    }
}

/**
 * A leg of the journey: its stations, train and times. Only a leg with seat options can be
 * tapped; a leg without is dimmed.
 */
@Composable
internal fun SegmentCard(
    modifier: Modifier = Modifier,
    segment: Segment,
    seatOptions: SeatOptions?,
    onClick: () -> Unit,
) {
    val enabled = seatOptions != null
    SJOutlinedCard(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = enabled, onClick = onClick)
                .alpha(if (enabled) 1f else 0.4f)
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text(
                    text = "${segment.departureStation.name} – ${segment.arrivalStation.name}",
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    text = "${segment.serviceType.name} ${segment.serviceName}, " +
                        "${segment.departureDateTime.HHmm} – ${segment.arrivalDateTime.HHmm}",
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            if (enabled) {
                Icon(imageVector = Icons.Default.ChevronRight, contentDescription = null)
            }
        }
    }
}
