/*
 * Builds the journey ticket card in Compose and maps a repository JourneyTicket into the
 * TicketState that drives it. JourneyTicketScaffold sets the card's vertical order of header,
 * operator info, segments and actions, and callers fill those slots. JourneyTicketSegments fills
 * the segments slot, and JourneyTicketActions fills the actions slot. Between segments,
 * SegmentDivider draws a plain divider, or a station-change row whose walking time comes from
 * formatMinutes. asTicketState works out the rebook, cancel and seat-change flags once, when it is
 * called. JourneyTicketPreview wires a TicketState through all these slots with no-op callbacks,
 * and the preview functions reuse it with different segment lists.
 */
package se.sj.android.ticket.shared.ui.ticket

import android.content.res.Resources
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melsanor.apputils.common.util.LOCALE_SWEDEN
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import se.sj.android.fagus.common.date.Application
import se.sj.android.fagus.common.utils.isSwedishLanguage
import se.sj.android.fagus.model.shared.Flexibility
import se.sj.android.fagus.model.shared.ServiceType
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TransportMethod
import se.sj.android.ticket.shared.R
import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.ticket.shared.repository.JourneyTicket
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedStop
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedTime
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedTrack
import se.sj.android.ticket.shared.repository.TransportReplacement
import se.sj.android.ticket.shared.ui.ticket.header.JourneyStatusIndicatorType
import se.sj.android.ticket.shared.ui.ticket.header.JourneyTicketHeader
import se.sj.android.ticket.shared.ui.ticket.header.asStatusIndicatorType
import se.sj.android.ticket.shared.ui.ticket.header.rememberJourneyTicketHeaderState
import se.sj.android.ticket.shared.ui.ticket.segment.JourneyTicketSegment
import se.sj.android.ticket.shared.ui.ticket.segment.SegmentState
import se.sj.android.ticket.shared.ui.ticket.segment.asSegmentState
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.button.SJSecondaryActionButton
import se.sj.android.ui.compose.components.button.SJTertiaryActionButton
import se.sj.android.ui.compose.components.card.DisruptionInfoBanner
import se.sj.android.ui.compose.components.card.DisruptionInfoBannerState
import se.sj.android.ui.compose.components.card.InfoCard
import se.sj.android.ui.compose.components.card.SJOutlinedCard
import se.sj.android.ui.compose.components.card.asDisruptionInfoBannerState
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * Wraps everything in one full-width outlined card and stacks the slots in a fixed order: header,
 * an inset divider, optional operator info, segments, then optional actions. Callers own what each
 * slot draws and whether it pads itself.
 */
@Composable
fun JourneyTicketScaffold(
    modifier: Modifier = Modifier,
    header: @Composable () -> Unit,
    operatorInfo: (@Composable () -> Unit)? = null,
    segments: @Composable () -> Unit,
    actions: (@Composable ColumnScope.() -> Unit)? = null,
) {
    SJOutlinedCard(modifier = modifier.fillMaxWidth()) {
        Column(Modifier.fillMaxWidth()) {
            // Top
            header()
            // Inset by 16dp to line up with the padded content below it. It is drawn even when
            // operatorInfo is null, so header and segments are always separated.
            HorizontalDivider(Modifier.padding(horizontal = 16.dp))
            operatorInfo?.invoke()

            // Content
            segments()

            // Actions
            if (actions != null) {
                // actions is a ColumnScope extension, so it is passed straight in as the column's
                // content, and every child it emits gets the 8dp vertical gap.
                Column(
                    Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    content = actions
                )

                // The bottom gap exists only in the actions branch; without actions the last
                // element of the segments slot sits directly on the card's bottom edge.
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}

/**
 * Emits, top to bottom: each segment with its divider, then the disruption banner,
 * travel-assistance banner, reseller banner and preview card, each only when its input asks for
 * it. onTrainTimetableClicked has no default, so callers must pass it, even if only as null.
 */
@Composable
fun JourneyTicketSegments(
    modifier: Modifier = Modifier,
    segments: List<SegmentState>,
    purchasedThroughReseller: Boolean = false,
    hasTravelAssistance: Boolean = false,
    showInfoCard: Boolean = false,
    onCancelledSegmentRemarkClicked: () -> Unit,
    state: DisruptionInfoBannerState? = null,
    onRebookClicked: () -> Unit = {},
    onCancelClicked: () -> Unit = {},
    onTrainTimetableClicked: ((trainNumber: String, departureDate: LocalDate) -> Unit)?,
    onTravelAssistanceClicked: () -> Unit = {},
) {
    Column(modifier) {
        // Segments
        segments.forEachIndexed { i, segment ->
            val differentDate = when {
                i == 0 -> true
                // Example: if the previous segment is scheduled to leave on day 1 and this one
                // actually leaves at 00:10 on day 2, the dates differ and the date is highlighted.
                i > 0 -> segments[i - 1].departsOnDifferentDate(segment.departure.time.actualTime)
                else -> false
            }

            // getOrNull gives null for i == 0, which makes SegmentDivider draw nothing above the
            // first segment.
            SegmentDivider(
                previousSegment = segments.getOrNull(i - 1),
                currentSegment = segment,
                modifier = Modifier.padding(horizontal = 16.dp),
            )

            // The first segment gets no top padding because the header divider or SegmentDivider
            // already separates it; every segment gets 16dp below.
            JourneyTicketSegment(
                segment = segment,
                highlightDate = differentDate,
                onTrainClick = if (segment.transportMethod == TransportMethod.Train && onTrainTimetableClicked != null) {
                    {
                        val trainTimetableKey = segment.trainTimetableKey
                        if (trainTimetableKey != null) {
                            onTrainTimetableClicked(trainTimetableKey.trainNumber, trainTimetableKey.date)
                        }
                    }
                } else null,
                onCancelledSegmentRemarkClicked = onCancelledSegmentRemarkClicked,
                modifier = Modifier.padding(top = if (i == 0) 0.dp else 16.dp, bottom = 16.dp),
            )
        }

        // State card
        if (state != null) {
            // The rebook and cancel callbacks are passed only when the banner state enables them;
            // otherwise null is passed.
            DisruptionInfoBanner(
                state = state,
                onRebookClicked = if (state.rebook) onRebookClicked else null,
                onCancelClicked = if (state.cancel) onCancelClicked else null,
                modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp),
            )
        }

        // Travel assistance
        if (hasTravelAssistance) {
            TravelAssistanceInfoBanner(
                onClick = onTravelAssistanceClicked,
                modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp),
            )
        }

        // Unlike the other banners, this one gets no padding modifier from here.
        if (purchasedThroughReseller) {
            JourneyPurchasedThroughResellerInfoBanner()
        }

        // Preview info card
        if (showInfoCard) {
            // Only shown when showInfoCard is true; JourneyTicketPreview does not set it, so the
            // default false keeps it hidden there.
            InfoCard(
                content = {
                    Text("This is a preview!")
                },
                modifier = modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp),
            )
        }
    }
}


/**
 * isBefore or isAfter on the two LocalDates is true exactly when the dates differ. Each
 * ZonedDateTime is turned into a date in its own zone, and only the receiver's scheduled departure
 * is compared, never its arrival.
 */
private fun SegmentState.departsOnDifferentDate(other: ZonedDateTime): Boolean =
        departure.time.scheduledTime.toLocalDate().isBefore(other.toLocalDate()) ||
            departure.time.scheduledTime.toLocalDate().isAfter(other.toLocalDate())

/**
 * Separates two consecutive segments. If the previous arrival and the current departure share a
 * station id, it draws a plain divider; otherwise it draws a walking row with the transfer time
 * between two dividers.
 */
@Composable
private fun SegmentDivider(
    modifier: Modifier = Modifier,
    previousSegment: SegmentState?,
    currentSegment: SegmentState,
) {
    // No previous segment means this is the first one, so nothing is emitted at all.
    if (previousSegment == null) return

    // Stations are matched by id only, so two Station values with the same id count as the same
    // place.
    if (previousSegment.arrival.station.id == currentSegment.departure.station.id) {
        // Station change has the same station. We don't need to show any info
        HorizontalDivider(modifier)
    } else {
        // Station change has a different station. We need to show info about the change
        val durationText =
            remember(previousSegment.arrival.time.actualTime, currentSegment.departure.time.actualTime) {
                // between counts whole minutes and drops any leftover seconds; arrival at 10:05
                // and departure at 10:50 give 45, and a departure earlier than the arrival gives a
                // negative count.
                val diff = ChronoUnit.MINUTES.between(previousSegment.arrival.time.actualTime, currentSegment.departure.time.actualTime)
                diff.formatMinutes()
            }

        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            modifier = modifier.fillMaxWidth()
        ) {
            HorizontalDivider()
            Row(
                Modifier.padding(horizontal = 8.dp).fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weighted inner row takes all the free width, which pushes the duration text
                // to the end of the line.
                Row(
                    Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // The icon is decorative (null description); the station-change label next to
                    // it carries the meaning.
                    Icon(painter = painterResource(id = R.drawable.ic_walk_small), contentDescription = null)
                    Text(
                        text = stringResource(id = R.string.ticket_stationChange),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                Text(
                    modifier = Modifier.padding(start = 8.dp),
                    text = durationText,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            HorizontalDivider()
        }
    }
}

/**
 * Turns a minute count into text such as "2 hrs 5 mins" or "2 tim 5 min", leaving out a zero part.
 * Zero minutes gives an empty string.
 */
private fun Long.formatMinutes(): String {
    // floorDiv and mod split the count: 125 gives hours 2 and minutes 5. For -30, hours is -1 and
    // minutes is 30, so only the minutes part is written.
    val hours = floorDiv(60L).toInt()
    val minutes = mod(60L).toInt()
    val locale = Application.applicationLocale
    return buildString {
        if (hours > 0) {
            append("$hours ")
            // The hours unit follows the app locale's language, so any Swedish-language locale
            // gets "tim" with no plural form.
            if (locale.isSwedishLanguage()) append("tim")
            else {
                append("hr")
                if (hours > 1) append("s")
            }
            // The separating space is added only when a minutes part follows, so "1 hr" has no
            // trailing space.
            if (minutes > 0) append(" ")
        }
        // Example: 60 gives hours 1 and minutes 0, so only "1 hr" (or "1 tim") is produced.
        if (minutes > 0) {
            append("$minutes min")
            // The plural "s" on minutes depends on the locale being exactly LOCALE_SWEDEN.
            // This is a different test from the isSwedishLanguage check used for hours.
            if (minutes > 1 && locale != LOCALE_SWEDEN) append("s")
        }
    }
}

/**
 * Emits its buttons straight into the caller's layout with no wrapping container, so in
 * JourneyTicketScaffold they get the actions column's spacing and padding.
 */
@Composable
@Suppress("ComposeContentEmitterReturningValues")
fun JourneyTicketActions(
    isActiveTravelModeJourney: Boolean,
    journeyIdentifier: JourneyIdentifier,
    onTravelModeClicked: ((JourneyIdentifier, Boolean) -> Unit)?,
    onShowTickets: () -> Unit
) {
    // The show-tickets button is always present.
    SJSecondaryActionButton(
        onClick = onShowTickets,
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.ticket_ticketScreen_showTickets_action),
    )
    // A null callback hides the travel-mode button entirely, leaving only show tickets.
    if (onTravelModeClicked != null) {
        // The same label is shown as a primary button for the active travel-mode journey and as a
        // tertiary button otherwise. Both pass the current active flag back to the callback with
        // the identifier.
        if (isActiveTravelModeJourney) {
            SJPrimaryActionButton(
                onClick = { onTravelModeClicked(journeyIdentifier, isActiveTravelModeJourney) },
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.tickets_ticketScreen_showTravelMode_action),
            )
        } else {
            SJTertiaryActionButton(
                onClick = { onTravelModeClicked(journeyIdentifier, isActiveTravelModeJourney) },
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.tickets_ticketScreen_showTravelMode_action),
            )
        }
    }
}

/**
 * Maps a ticket to UI state. canRebookTicket needs at least one passenger who is rebookable or has
 * travel assistance, and also at least one segment with a rebookable required product.
 * canChangeSeat needs the feature flag, a segment with a seat-changeable product, and a segment
 * whose scheduled departure is still after the current time. That product segment must also have a
 * seat map, or, under the without-seat-map flag, the ticket must have exactly one passenger.
 * isActiveTravelModeJourney is false when there is no active travel mode ticket.
 */
fun JourneyTicket.asTicketState(
        resources: Resources,
        activeTravelModeJourneyTicket: JourneyTicket?,
        changeSeatFeatureFlagEnabled: Boolean = false,
        changeSeatWithoutSeatMapFeatureFlagEnabled: Boolean = false,
) = TicketState(
    identifier = identifier,
    fromStation = journey.fromStation,
    toStation = journey.toStation,
    passengers = passengers,
    segments = journey.segments.map { it.asSegmentState() },
    isCoveredByResplus = journey.isCoveredByResplus,
    disruptionInfoBannerState = journey.mainActiveDisruption?.asDisruptionInfoBannerState(resources),
    ticketInfoStatus = journey.asStatusIndicatorType(),
    bookingToken = bookingToken,
    canRemoveTicket = !isAssociatedWithLoggedInCustomer,
    canRebookTicket = passengers.any { it.status.canBeRebooked || it.hasTravelAssistance } &&
            journey.segments.any { it.requiredProducts.any { product -> product.canBeRebooked } },
    hasRebookableFlexibility = journey.flexibility != Flexibility.NoFlex,
    isActiveTravelModeJourney = identifier == activeTravelModeJourneyTicket?.identifier,
    isJourneyPurchasedThroughReseller = isPurchasedThroughReseller,
    hasTravelAssistance = hasTravelAssistance,
    hasInterRail = hasInterRail,
    canFetchTrafficInfo = true,
    canCancelTicket = passengers.any { it.status.canBeCancelled } &&
            journey.segments.any { it.requiredProducts.any { product -> product.canBeCancelled } },
    canChangeSeat = changeSeatFeatureFlagEnabled &&
            journey.segments.any { it.requiredProducts.any { product -> product.canChangeSeat } && (if (changeSeatWithoutSeatMapFeatureFlagEnabled) passengers.size == 1 else it.seatMapAvailable) } &&
            journey.segments.any { it.departure.time.scheduledTime.isAfter(ZonedDateTime.now()) },
    changeDepartureForFreeRule = changeDepartureForFreeRule,
)

/**
 * Assembles the full ticket card from a TicketState with no-op callbacks, for use by the previews
 * below. The header's navigation icon is included only when canFetchTrafficInfo is set.
 */
@Composable
internal fun JourneyTicketPreview(
    state: TicketState
) {
    // No operatorInfo is passed here, so the card goes straight from the header divider to the
    // segments.
    JourneyTicketScaffold(
        modifier = Modifier.padding(activityContentPadding),
        header = {
            val ticketHeaderState = rememberJourneyTicketHeaderState(state)
            JourneyTicketHeader(
                state = ticketHeaderState,
                navigationIcon = if (state.canFetchTrafficInfo) JourneyTicketScaffoldJourneyTicketPreviewClosure1x1(state) else null,
                actions = JourneyTicketScaffoldJourneyTicketPreviewClosure1x2(state),
            )
        },
        segments = {
            JourneyTicketSegments(
                segments = state.segments,
                purchasedThroughReseller = state.isJourneyPurchasedThroughReseller,
                hasTravelAssistance = state.hasTravelAssistance,
                onCancelledSegmentRemarkClicked = { },
                state = state.disruptionInfoBannerState,
                onRebookClicked = { },
                onCancelClicked = { },
                onTrainTimetableClicked = { _, _ -> },
            )
        },
        actions = {
            JourneyTicketActions(
                state.isActiveTravelModeJourney,
                state.identifier,
                { _, _ -> },
                { }
            )
        },
    )
}


/**
 * The default ticket from TicketState.preview, drawn through the shared preview composable.
 */
@SJPreview
@Composable
private fun BaseTicketPreview() {
    // Preview data is built outside SJPreview and passed in as a plain value.
    val ticketState = TicketState.preview()

    SJPreview {
        JourneyTicketPreview(ticketState)
    }
}

/**
 * Calls the scaffold directly and passes no actions, so no actions column or bottom spacer is
 * drawn. It also shows the operator info row under the header.
 */
@SJPreview
@Composable
private fun TicketWithoutActionsPreview() {
    val state = TicketState.preview()

    SJPreview {
        JourneyTicketScaffold(
            modifier = Modifier.padding(activityContentPadding),
            header = JourneyTicketScaffoldTicketWithoutActionsPreviewClosure1x1(state),
            operatorInfo = { OtherOperatorsInformation(onClick = {}) },
            segments = JourneyTicketScaffoldTicketWithoutActionsPreviewClosure1x2(state),
        )
    }
}

@SJPreview
@Composable
private fun TicketMultipleSegmentsPreview() {
    // Two segments: a taxi with its service name blanked, then a Gothenburg to Stockholm segment
    // leaving two hours from now and arriving an hour later.
    val segments = listOf(
        SegmentState.preview(
            serviceType = ServiceType.taxi,
            serviceName = "", // Hide train names
        ),
        SegmentState.preview(
            departure = TrafficInfoAdjustedStop(
                time = TrafficInfoAdjustedTime.preview(ZonedDateTime.now().plusHours(2)),
                track = TrafficInfoAdjustedTrack.preview(),
                station = Station.Gothenburg,
                isCancelled = false
            ),
            arrival = TrafficInfoAdjustedStop(
                time = TrafficInfoAdjustedTime.preview(ZonedDateTime.now().plusHours(3)),
                track = TrafficInfoAdjustedTrack.preview(),
                station = Station.Stockholm,
                isCancelled = false
            ),
        )
    )
    val ticketState = TicketState.preview(
        segments = segments,
    )

    SJPreview {
        JourneyTicketPreview(ticketState)
    }
}


/**
 * Segment list for the station-change case: a cancelled first segment, a segment tomorrow with a
 * two-minute updated departure and a delayed arrival, then a bus-replaced segment.
 */
@Composable
private fun TicketMultipleSegmentsStationChangePreview() {
    // The second segment arrives at Station.Stockholm and the third leaves from
    // Station.Gothenburg. Unless those stations share an id, SegmentDivider draws the walking row
    // between them.
    val segments = listOf(
        SegmentState.preview(
            departure = TrafficInfoAdjustedStop.preview(isCancelled = true),
            isCancelled = true,
        ),
        SegmentState.preview(
            departure = TrafficInfoAdjustedStop(
                time = TrafficInfoAdjustedTime.preview(
                    scheduledTime = ZonedDateTime.now().plusDays(1),
                    updatedTime = ZonedDateTime.now().plusDays(1).plusMinutes(2),
                ),
                track = TrafficInfoAdjustedTrack.preview(),
                station = Station.Gothenburg,
                isCancelled = false
            ),
            arrival = TrafficInfoAdjustedStop(
                time = TrafficInfoAdjustedTime.preview(
                    scheduledTime = ZonedDateTime.now().plusDays(1).plusHours(3),
                    isDelayed = true,
                ),
                track = TrafficInfoAdjustedTrack.preview(),
                station = Station.Stockholm,
                isCancelled = false
            ),
        ),
        SegmentState.preview(
            departure = TrafficInfoAdjustedStop(
                time = TrafficInfoAdjustedTime.preview(ZonedDateTime.now().plusDays(1).plusHours(5).plusMinutes(12)),
                track = TrafficInfoAdjustedTrack.preview(),
                station = Station.Gothenburg,
                isCancelled = false
            ),
            arrival = TrafficInfoAdjustedStop(
                time = TrafficInfoAdjustedTime.preview(ZonedDateTime.now().plusDays(1).plusHours(8)),
                track = TrafficInfoAdjustedTrack.preview(),
                station = Station.Gothenburg,
                isCancelled = false
            ),
            transportReplacement = TransportReplacement.Bus(description = listOf("Buss ers\u00e4tter str\u00e4ckan Arboga Station\u2013\u00d6rebro Central")),
        )
    )
    val ticketState = TicketState.preview(
        segments = segments,
    )

    // The card is hosted as a single item in a full-size LazyColumn, so a long multi-segment card
    // can scroll in the preview.
    SJPreview {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item(content = JourneyTicketScaffoldTicketMultipleSegmentsStationChangePreviewClosure1x1x1(ticketState))
        }
    }
}

/**
 * Shows a segment whose arrival stop is cancelled while its departure is not, together with the
 * CriticalNewInfo header status.
 */
@SJPreview
@Composable
private fun TicketSegmentArrivalCancelledPreview() {
    val segments = listOf(
        SegmentState.preview(
            departure = TrafficInfoAdjustedStop.preview(
                isCancelled = false
            ),
            isCancelled = false,
        ),
        SegmentState.preview(
            departure = TrafficInfoAdjustedStop(
                time = TrafficInfoAdjustedTime.preview(ZonedDateTime.now().plusDays(1)),
                track = TrafficInfoAdjustedTrack.preview(),
                station = Station.Gothenburg,
                isCancelled = false
            ),
            arrival = TrafficInfoAdjustedStop(
                time = TrafficInfoAdjustedTime.preview(ZonedDateTime.now(), isDelayed = false),
                track = TrafficInfoAdjustedTrack.preview(),
                station = Station.Stockholm,
                isCancelled = true
            ),
        ),
        SegmentState.preview(
            departure = TrafficInfoAdjustedStop(
                time = TrafficInfoAdjustedTime.preview(ZonedDateTime.now().plusDays(1).plusHours(5).plusMinutes(12)),
                track = TrafficInfoAdjustedTrack.preview(),
                station = Station.Gothenburg,
                isCancelled = false
            ),
            arrival = TrafficInfoAdjustedStop(
                time = TrafficInfoAdjustedTime.preview(ZonedDateTime.now().plusDays(1).plusHours(8)),
                track = TrafficInfoAdjustedTrack.preview(),
                station = Station.Gothenburg,
                isCancelled = false
            ),
            transportReplacement = TransportReplacement.Bus(description = listOf("Buss ers\u00e4tter str\u00e4ckan Arboga Station\u2013\u00d6rebro Central")),
        )
    )
    // Only the segments and the header status are overridden; everything else comes from the
    // preview defaults.
    val ticketState = TicketState.preview(
        segments = segments,
        ticketInfoStatus = JourneyStatusIndicatorType.CriticalNewInfo,
    )

    SJPreview {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item(content = JourneyTicketScaffoldTicketSegmentArrivalCancelledPreviewClosure1x1x1(ticketState))
        }
    }
}


/**
 * Two default segments, plus a disruption banner and the CriticalCancelled status, to show the
 * banner under the segments.
 */
@SJPreview
@Composable
private fun TicketMultipleSegmentsDisruptedPreview() {
    val segments = listOf(
        SegmentState.preview(),
        SegmentState.preview(),
    )
    // Setting disruptionInfoBannerState is what makes JourneyTicketSegments draw the
    // DisruptionInfoBanner.
    val ticketState = TicketState.preview(
        segments = segments,
        disruptionInfoBannerState = DisruptionInfoBannerState.preview(),
        ticketInfoStatus = JourneyStatusIndicatorType.CriticalCancelled,
    )

    SJPreview {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item(content = JourneyTicketScaffoldTicketMultipleSegmentsDisruptedPreviewClosure1x1x1(ticketState))
        }
    }
}

/**
 * hasTravelAssistance = true makes the travel-assistance banner appear below the segments.
 */
@SJPreview
@Composable
private fun TicketWithTravelAssistancePreview() {
    val segments = listOf(
        SegmentState.preview(),
        SegmentState.preview(),
    )
    val ticketState = TicketState.preview(
        segments = segments,
        hasTravelAssistance = true,
    )

    SJPreview {
        // Unlike the disruption previews, this LazyColumn is not set to fill the whole preview
        // area.
        LazyColumn(modifier = Modifier) {
            item(content = JourneyTicketScaffoldTicketWithTravelAssistancePreviewClosure1x1x1(ticketState))
        }
    }
}

/**
 * Two default segments with the default ticket state, hosted in a LazyColumn.
 */
@SJPreview
@Composable
private fun DepartureAfter2WeeksTicketPreview() {
    val segments = listOf(
        SegmentState.preview(),
        SegmentState.preview(),
    )
    val ticketState = TicketState.preview(
        segments = segments,
    )

    SJPreview {
        LazyColumn(modifier = Modifier) {
            item(content = JourneyTicketScaffoldDepartureAfter2WeeksTicketPreviewClosure1x1x1(ticketState))
        }
    }
}

/**
 * A tappable full-width row with the Resplus logo, an information label and a trailing chevron.
 * The click label gives accessibility services a spoken action name.
 */
@Composable
fun ResplusInformation(
    modifier: Modifier = Modifier, onClick: () -> Unit
) {
    // clickable comes before the caller's modifier, so any padding the caller passes lies inside
    // the clickable area.
    Row(
        Modifier.clickable(
            onClickLabel = stringResource(id = R.string.ticketScreen_resplusInformationAction_voice),
            onClick = onClick
        ).then(modifier).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The logo has a fixed 69 by 18 dp size and its own content description, unlike the
        // decorative chevron.
        Image(
            painter = painterResource(id = R.drawable.ic_resplus_icon),
            contentDescription = stringResource(id = R.string.common_resplus_voice),
            modifier = Modifier.padding(end = 8.dp).width(69.dp).height(18.dp)
        )
        Text(
            text = stringResource(id = R.string.ticketScreen_resplusInformationAction),
            style = MaterialTheme.typography.bodySmall
        )
        // The weighted spacer takes the leftover width, so the chevron always sits at the row's
        // end.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_right_24dp),
            contentDescription = null
        )
    }
}


/**
 * Works like ResplusInformation but shows no logo: a tappable full-width row with a label and a
 * trailing chevron, used as the scaffold's operatorInfo slot in the preview above.
 */
@Composable
fun OtherOperatorsInformation(
    modifier: Modifier = Modifier, onClick: () -> Unit
) {
    // The same modifier order as ResplusInformation: the caller's modifier is applied inside the
    // clickable area, and fillMaxWidth is applied last.
    Row(
        Modifier.clickable(
            onClickLabel =
                stringResource(id = R.string.ticketScreen_otherOperatorInformationAction_voice),
            onClick = onClick
        ).then(modifier).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.ticketScreen_otherOperatorInformationAction),
            style = MaterialTheme.typography.bodySmall
        )
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_right_24dp),
            contentDescription = null
        )
    }
}
