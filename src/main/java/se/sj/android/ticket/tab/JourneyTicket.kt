/*
 * Renders one journey ticket as a Compose card by filling the header, operator-info, segments and
 * actions slots of JourneyTicketScaffold from a TicketState, and routes each click to either the
 * TicketListener or the optional callbacks. After the card, the ticket's segments are mapped to
 * timetable keys, and UpdateTrafficInfoEffect ties traffic-info updates for those trains to the
 * screen's RESUMED lifecycle state. The file also holds extensions on TicketState for calendar
 * export and minutes to departure, plus a preview.
 */
package se.sj.android.ticket.tab

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import se.sj.android.fagus.model.shared.Producer
import se.sj.android.sjmg.model.TrainTimetableKey
import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.ticket.shared.ui.ticket.JourneyTicketActions
import se.sj.android.ticket.shared.ui.ticket.JourneyTicketScaffold
import se.sj.android.ticket.shared.ui.ticket.JourneyTicketSegments
import se.sj.android.ticket.shared.ui.ticket.OtherOperatorsInformation
import se.sj.android.ticket.shared.ui.ticket.ResplusInformation
import se.sj.android.ticket.shared.ui.ticket.TicketState
import se.sj.android.ticket.shared.ui.ticket.header.JourneyTicketHeader
import se.sj.android.ticket.shared.ui.ticket.header.rememberJourneyTicketHeaderState
import se.sj.android.ticket.shared.ui.ticket.segment.SegmentState
import se.sj.android.ui.compose.components.SJPreview

/**
 * The card expects ticket.segments to be non-empty for the helpers below, and onShowTravelMode and
 * onShowTrafficInfo may be null and are passed on unchanged.
 */
@Composable
fun JourneyTicket(
    modifier: Modifier = Modifier,
    ticket: TicketState,
    listener: TicketListener,
    onShowTravelMode: ((JourneyIdentifier, Boolean) -> Unit)?,
    onShowTrafficInfo: ((String, LocalDate) -> Unit)?,
    onCancelledSegmentRemarkClicked: () -> Unit,
    onShowAboutTravelAssistance: () -> Unit,
) {
    // Merging descendants makes accessibility services read the whole card as a single node.
    JourneyTicketScaffold(
        modifier = modifier.semantics(mergeDescendants = true) {},
        header = {
            JourneyTicketHeader(
                state = rememberJourneyTicketHeaderState(ticket),
                navigationIcon = when {
                    // A navigation icon is supplied only when traffic info can be fetched;
                    // otherwise the header gets null.
                    ticket.canFetchTrafficInfo -> JourneyTicketJourneyTicketClosure2x1(ticket)

                    else -> null
                },
                actions = JourneyTicketJourneyTicketClosure2x2(ticket, listener),
            )
            Spacer(modifier = Modifier.height(16.dp))
        },
        operatorInfo = {
            when {
                // Resplus coverage is checked first, so it wins even when a segment is OTHER_ONLY;
                // the boolean passed to onShowOperatorInformation tells the listener which of the
                // two cases was tapped.
                ticket.isCoveredByResplus ->
                    ResplusInformation(
                        modifier = Modifier.padding(16.dp),
                        onClick = { listener.onShowOperatorInformation(true) },
                    )

                // When neither operator note applies, the spacer keeps the same 16dp gap the
                // notes' padding would give.
                ticket.segments.any { it.producer == Producer.OTHER_ONLY } ->
                    OtherOperatorsInformation(
                        modifier = Modifier.padding(16.dp),
                        onClick = { listener.onShowOperatorInformation(false) },
                    )

                else -> Spacer(modifier = Modifier.height(16.dp))
            }
        },
        segments = {
            JourneyTicketSegments(
                segments = ticket.segments,
                purchasedThroughReseller = ticket.isJourneyPurchasedThroughReseller,
                hasTravelAssistance = ticket.hasTravelAssistance,
                onCancelledSegmentRemarkClicked = onCancelledSegmentRemarkClicked,
                state = ticket.disruptionInfoBannerState,
                onRebookClicked = {
                    listener.onRebookTicket(
                        ticketIdentifier = ticket.identifier,
                        bookingToken = ticket.bookingToken,
                        isJourneyPurchasedThroughReseller = ticket.isJourneyPurchasedThroughReseller,
                        validDisruptionRebookFrom = ticket.disruptionInfoBannerState?.validDisruptionRebookFrom,
                        validDisruptionRebookTo = ticket.disruptionInfoBannerState?.validDisruptionRebookTo,
                        hasRebookableFlexibility = ticket.hasRebookableFlexibility,
                        hasDisruption = ticket.disruptionInfoBannerState != null,
                    )
                },
                onCancelClicked = {
                    listener.onCancelTicket(
                        ticketIdentifier = ticket.identifier,
                        bookingToken = ticket.bookingToken,
                        isJourneyPurchasedThroughReseller = ticket.isJourneyPurchasedThroughReseller,
                        hasDisruption = ticket.disruptionInfoBannerState != null,
                    )
                },
                onTrainTimetableClicked = onShowTrafficInfo,
                onTravelAssistanceClicked = onShowAboutTravelAssistance,
            )
        },
        actions = {
            JourneyTicketActions(
                isActiveTravelModeJourney = ticket.isActiveTravelModeJourney,
                journeyIdentifier = ticket.identifier,
                onTravelModeClicked = onShowTravelMode,
                onShowTickets = { listener.onValidateTicket(ticketIdentifier = ticket.identifier) },
            )
        },
    )

    // Keyed on the segments, so the list is rebuilt only when they change and the effect below is
    // not restarted on every recomposition.
    val trains = remember(ticket.segments) {
        ticket.segments.map(SegmentState::asTrainTimeTableKey)
    }

    UpdateTrafficInfoEffect(
        lifecycleOwner = LocalLifecycleOwner.current,
        trains = trains,
        onUpdateTrafficInfo = listener::onUpdateTrafficInfo,
    )
}

/**
 * Identifies a segment's train by departure station, service name and departure date.
 */
private fun SegmentState.asTrainTimeTableKey(): TrainTimetableKey {
    val stationCode = departure.station.almostSJApiId
    // Uses the scheduled time, not the actual one, so a delay that moves the train past midnight
    // does not change the key's date.
    val departureDate = departure.time.scheduledTime.toLocalDate()
    return TrainTimetableKey(
        departureStationId = stationCode,
        trainNumber = serviceName,
        date = departureDate,
    )
}

/**
 * Calendar times use actual rather than scheduled times, spanning first departure to last arrival.
 * first() and last() throw on an empty segment list.
 */
internal fun TicketState.asAddToCalendarAction(): AddTicketToCalendarAction =
    AddTicketToCalendarAction(
        journeyDepartureStationName = fromStation.name,
        journeyArrivalStationName = toStation.name,
        departureTime = segments.first().departure.time.actualTime,
        arrivalTime = segments.last().arrival.time.actualTime,
        segmentPlacements = segments.map { segment ->
            AddTicketToCalendarAction.SegmentPlacements(
                departureStationName = segment.departure.station.name,
                arrivalStationName = segment.arrival.station.name,
                placements = segment.seats.mapNotNull { seat ->
                    seat.seat?.let { position ->
                        AddTicketToCalendarAction.SegmentPlacements.Placement(
                            carriage = position.carriage,
                            seat = position.number,
                        )
                    }
                },
            )
        },
    )

/**
 * Counts whole minutes from now to the first segment's scheduled departure, truncated toward zero.
 * For example, at 10:00:30 with departure 10:30 it gives 29. The value turns negative once
 * departure has passed.
 */
internal val TicketState.timeToDeparture: Long
    get() = ChronoUnit.MINUTES.between(
        ZonedDateTime.now(),
        segments.first().departure.time.scheduledTime,
    )

/**
 * Restarts whenever the train list or the captured resumed flag changes.
 */
@Composable
fun UpdateTrafficInfoEffect(
    lifecycleOwner: LifecycleOwner,
    trains: List<TrainTimetableKey>,
    onUpdateTrafficInfo: (List<TrainTimetableKey>) -> Unit,
) {
    // Captured once per lifecycle owner and used as an effect key
    val isResumed = remember(lifecycleOwner) {
        // This is read only when the lifecycle owner changes, so later lifecycle transitions do
        // not update it.
        lifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED
    }

    LaunchedEffect(isResumed, trains) {
        // repeatOnLifecycle starts the block each time the owner reaches RESUMED and cancels it
        // when the owner drops below that state, so the block does not run while the screen is
        // paused.
        lifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.RESUMED,
            JourneyTicketUpdateTrafficInfoEffectClosure1x1(onUpdateTrafficInfo, trains),
        )
    }
}

/**
 * Preview with no-op callbacks and sample ticket data, so every click in it is ignored.
 */
@SJPreview
@Composable
fun JourneyTicketPreview() {
    SJPreview {
        JourneyTicket(
            ticket = TicketState.preview(),
            listener = previewTicketClickListener,
            onShowTravelMode = { _, _ -> },
            onShowTrafficInfo = { _, _ -> },
            onCancelledSegmentRemarkClicked = {},
            onShowAboutTravelAssistance = {},
        )
    }
}
