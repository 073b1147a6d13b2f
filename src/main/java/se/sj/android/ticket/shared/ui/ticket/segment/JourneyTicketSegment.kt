package se.sj.android.ticket.shared.ui.ticket.segment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.common.date.HHmm
import se.sj.android.fagus.common.date.fullWeekdayDayMonth
import se.sj.android.fagus.model.shared.ServiceType
import se.sj.android.ticket.shared.R
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedSegment
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedStop
import se.sj.android.ticket.shared.repository.TransportReplacement
import se.sj.android.ui.compose.components.card.InfoCard
import se.sj.android.ui.compose.components.card.InfoCardDefaults

/**
 * One segment of a journey ticket: the departure stop with the service below it, then the arrival
 * stop, followed by a card for a cancelled segment and one for a replacement bus. The service line
 * is clickable only when onTrainClick is given.
 */
@Composable
fun JourneyTicketSegment(
    segment: SegmentState,
    highlightDate: Boolean,
    onTrainClick: (() -> Unit)?,
    onCancelledSegmentRemarkClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The date is shown above the first segment and above any segment departing on another day
        if (highlightDate) {
            Text(
                text = segment.departure.time.scheduledTime.toLocalDate().fullWeekdayDayMonth,
                style = MaterialTheme.typography.titleSmall,
            )
        }
        SegmentStop(
            state = StopState(
                stop = segment.departure,
                isDepartureStop = true,
                serviceType = segment.serviceType,
                serviceName = segment.serviceName,
                transportMethod = segment.transportMethod,
            ),
            onServiceClick = onTrainClick,
        )
        SegmentStop(state = StopState(stop = segment.arrival))

        if (segment.isCancelled) {
            InfoCard(
                modifier = Modifier.fillMaxWidth().clickable(onClick = onCancelledSegmentRemarkClicked),
                severity = InfoCardDefaults.Severity.Critical,
                message = { Text(stringResource(R.string.tickets_ticketScreen_trafficInfoCard_cancelledDepartureText)) },
            )
        }
        val replacement = segment.transportReplacement
        if (replacement is TransportReplacement.Bus) {
            TransportReplacementInfoCard(replacement = replacement)
        }
    }
}

/**
 * Card naming a replacement bus, with each described replaced stretch on its own line.
 */
@Composable
fun TransportReplacementInfoCard(
    modifier: Modifier = Modifier,
    replacement: TransportReplacement.Bus,
) {
    InfoCard(
        modifier = modifier.fillMaxWidth(),
        severity = InfoCardDefaults.Severity.Urgent,
        title = { Text(stringResource(R.string.common_transportMethod_replacementBus)) },
        message = replacement.description?.takeIf { it.isNotEmpty() }?.let { descriptions ->
            { descriptions.forEach { Text(it) } }
        },
    )
}

/**
 * A stop row: the time on the left, the station, track and (for a departure) service on the right.
 * A changed time is shown after the struck-out scheduled one; a missing time shows no new time.
 */
@Composable
private fun SegmentStop(
    state: StopState,
    onServiceClick: (() -> Unit)? = null,
) {
    val stop = state.stop
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Column(modifier = Modifier.offset(y = 4.dp)) {
            val time = stop.time
            val updatedTime = time.updatedTime
            if (updatedTime != null && !time.isTimeMissing && updatedTime != time.scheduledTime) {
                Text(
                    text = time.scheduledTime.HHmm,
                    style = MaterialTheme.typography.bodyMedium,
                    textDecoration = TextDecoration.LineThrough,
                )
                Text(
                    text = updatedTime.HHmm,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.error,
                )
            } else {
                Text(
                    text = time.scheduledTime.HHmm,
                    style = MaterialTheme.typography.bodyMedium,
                    textDecoration = if (stop.isCancelled) TextDecoration.LineThrough else null,
                )
            }
        }
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(text = stop.station.name, style = MaterialTheme.typography.titleMedium)
            stop.trackText()?.let { track ->
                Text(
                    text = "${stringResource(R.string.general_track_label)} $track",
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            val serviceInfo = state.serviceInfo()
            if (serviceInfo != null) {
                val description = state.serviceInfoContentDescription() ?: serviceInfo
                Text(
                    text = serviceInfo,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier
                        .semantics { contentDescription = description }
                        .then(if (onServiceClick != null) Modifier.clickable(onClick = onServiceClick) else Modifier),
                )
            }
        }
    }
}

/** The updated track when there is one, else the scheduled one; null when neither is known. */
private fun TrafficInfoAdjustedStop.trackText(): String? =
    track.updated?.takeIf { it.isNotBlank() } ?: track.scheduled?.takeIf { it.isNotBlank() }

/**
 * The segment as the ticket shows it; a segment of unknown service type shows the unknown type,
 * and an unknown vehicle stays Unknown.
 */
fun TrafficInfoAdjustedSegment.asSegmentState() = SegmentState(
    segmentIdentifier = segmentIdentifier,
    departure = departure,
    arrival = arrival,
    isCancelled = isSegmentCancelled,
    serviceType = serviceType ?: ServiceType.unknown,
    serviceName = serviceName,
    transportMethod = transportMethod,
    transportReplacement = transportReplacement,
    isTrafficInfoAvailable = isTrafficInfoAvailable,
    vehicle = vehicle,
    isNightTrain = isNightTrain,
    trainTimetableKey = key,
    seats = seats,
    producer = producer,
)
