/*
 * Turns a journey Segment and an optional journey-wide DisruptionReason into a remembered
 * SummaryState, then draws that state as a collapsible card. rememberSegmentSummaryState picks the
 * card type, which stop's time and track to show, and a status indicator from a fixed priority
 * chain of checks. SummaryCard draws a header row that animates between its collapsed and expanded
 * content, plus a chevron button. When the state is expanded, it adds SegmentSummary with the
 * route, time, number, track, vehicle and bus replacement info. Expansion comes only from the
 * state, so a click must make the caller build a new state with the flipped expanded flag.
 */
package se.sj.android.travelmode.cards

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.DisruptionReason
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TransportMethod
import se.sj.android.sjmg.model.StationRemark
import se.sj.android.sjmg.model.TrainTimetable
import se.sj.android.ticket.shared.repository.TransportReplacement
import se.sj.android.ticket.shared.ui.ticket.header.JourneyStatusIndicatorType
import se.sj.android.ticket.shared.ui.ticket.segment.TransportReplacementInfoCard
import se.sj.android.travelmode.R
import se.sj.android.travelmode.common.LabelWithIcon
import se.sj.android.travelmode.common.ui.ActualTime
import se.sj.android.travelmode.common.ui.ActualTrack
import se.sj.android.travelmode.common.ui.Orientation
import se.sj.android.travelmode.model.ActualTime
import se.sj.android.travelmode.model.ActualTrack
import se.sj.android.travelmode.model.SegmentType
import se.sj.android.travelmode.model.TravelModeJourney.Segment
import se.sj.android.travelmode.model.TravelModeJourney.Stop
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.SJPreviewFontSizes
import se.sj.android.ui.compose.components.trains.VehicleImageState

/**
 * Only segment, expanded and journeyDisruption are remember keys, so a change to segmentNumber or
 * totalNumberOfSegments alone keeps the earlier SummaryState. For example, the same segment
 * renumbered from 1 of 2 to 2 of 3 still shows 1 of 2 until one of the keys changes.
 */
@Composable
fun rememberSegmentSummaryState(
    segmentNumber: Int,
    totalNumberOfSegments: Int,
    segment: Segment,
    journeyDisruption: DisruptionReason?,
    expanded: Boolean = true,
) = remember(segment, expanded, journeyDisruption) {
    // This when has no else branch, so adding a SegmentType value stops compilation here until it
    // is mapped to a card type.
    val cardType = when (segment.type) {
        SegmentType.Departing -> SegmentCardType.Departing
        SegmentType.Arriving -> SegmentCardType.Arriving
        SegmentType.Arrived -> SegmentCardType.Arrived
    }
    SummaryState(
        segmentNumber = segmentNumber,
        totalNumberOfSegments = totalNumberOfSegments,
        type = cardType,
        time = when (cardType) {
            // Only a Departing card shows the departure stop; Arriving and Arrived both fall to
            // else and show the arrival time, and the same split applies to the track below.
            SegmentCardType.Departing -> segment.departure.time
            else -> segment.arrival.time
        },
        track = when (cardType) {
            SegmentCardType.Departing -> segment.departure.track
            else -> segment.arrival.track
        },
        trainNumber = segment.trainNumber,
        isExpanded = expanded,
        route = segment.departure.station to segment.arrival.station,
        serviceType = segment.serviceType,
        vehicleImage = VehicleImageState(
            transportMethod = segment.transportMethod,
            vehicle = segment.vehicle,
            isNightTrain = segment.isNightTrain,
        ),
        journeyStatusIndicatorType = journeyStatusIndicatorType(segment, journeyDisruption),
        replacements = segment.transportReplacements,
        isCancelled = segment.isSegmentCancelled,
        transportMethod = segment.transportMethod,
    )
}

/**
 * The first true branch wins, so order sets priority: journey-wide cancellation and an unusable
 * ticket outrank anything on the segment. For example, a segment that is both replaced and delayed
 * gets WarningNewInfo, because the replacement check comes before the delay check. With a null
 * disruption every DisruptionReason check is false, and the result comes from the segment checks
 * alone.
 */
private fun journeyStatusIndicatorType(
    segment: Segment,
    journeyDisruption: DisruptionReason?,
): JourneyStatusIndicatorType {
    return when {
        journeyDisruption.isDepartureCancelled() -> JourneyStatusIndicatorType.CriticalCancelled
        journeyDisruption.isTicketNotUsable() -> JourneyStatusIndicatorType.CriticalNewInfo
        segment.departure.isSegmentDepartureCancelled() -> JourneyStatusIndicatorType.CriticalCancelled
        // A cancelled arrival gives CriticalNewInfo rather than CriticalCancelled, which only a
        // cancelled departure or a cancelled journey departure produces.
        segment.arrival.isSegmentArrivalCancelled() -> JourneyStatusIndicatorType.CriticalNewInfo
        journeyDisruption.isJourneyDisrupted() -> JourneyStatusIndicatorType.WarningNewInfo
        journeyDisruption.isTimetableChanged() -> JourneyStatusIndicatorType.WarningNewInfo
        segment.isSegmentReplaced() -> JourneyStatusIndicatorType.WarningNewInfo
        segment.departure.isSegmentTimeMissing() -> JourneyStatusIndicatorType.WarningNewTime
        segment.departure.isSegmentDelayed(segment.arrival) -> JourneyStatusIndicatorType.WarningNewTime
        journeyDisruption.isPostReacccommodation() -> JourneyStatusIndicatorType.NeutralNewInfo
        segment.departure.hasSegmentWithNewTime() -> JourneyStatusIndicatorType.NeutralNewTime
        // ComfortFailure gives the same value as the default, but because it is checked first it
        // hides TrafficInfoNotAvailable when the segment also lacks traffic info.
        journeyDisruption.hasComfortFailure() -> JourneyStatusIndicatorType.NeutralOnTime
        segment.hasTrafficInfo.not() -> JourneyStatusIndicatorType.TrafficInfoNotAvailable
        else -> JourneyStatusIndicatorType.NeutralOnTime
    }
}

/**
 * These wrappers only name the Stop flags for the chain above; both cancellation helpers read the
 * same isCancelled, and their meaning depends on which stop they are called on.
 */
private fun Stop.isSegmentTimeMissing(): Boolean = isTimeMissing
private fun Stop.isSegmentArrivalCancelled(): Boolean = isCancelled
private fun Stop.isSegmentDepartureCancelled(): Boolean = isCancelled

/**
 * Any replacement other than None counts here, although SegmentSummary only draws an info card for
 * the Bus case.
 */
private fun Segment.isSegmentReplaced(): Boolean = transportReplacements != TransportReplacement.None
/**
 * The receivers are nullable so the chain can call them on a missing disruption; null equals none
 * of the constants and so yields false.
 */
private fun DisruptionReason?.isPostReacccommodation(): Boolean =
    this == DisruptionReason.PostReaccommodation

private fun DisruptionReason?.isDepartureCancelled(): Boolean =
    this == DisruptionReason.CancelledDeparture

private fun DisruptionReason?.isTicketNotUsable(): Boolean =
    this == DisruptionReason.TicketNotUsable

private fun DisruptionReason?.isTimetableChanged(): Boolean =
    this == DisruptionReason.TimetableChange

/**
 * The delay is marked on the segment if either end is marked delayed, so a late arrival alone also
 * gives WarningNewTime.
 */
private fun Stop.isSegmentDelayed(arrivalStop: Stop): Boolean {
    return time.isMarkDelayed || arrivalStop.time.isMarkDelayed
}

/**
 * Only the departure stop is checked, so an updated arrival time by itself does not produce
 * NeutralNewTime.
 */
private fun Stop.hasSegmentWithNewTime(): Boolean = time.updatedTime != null

private fun DisruptionReason?.hasComfortFailure(): Boolean = this == DisruptionReason.ComfortFailure

/**
 * Unknown is treated like a confirmed disruption and ends as WarningNewInfo.
 */
private fun DisruptionReason?.isJourneyDisrupted(): Boolean = when (this) {
    DisruptionReason.Disruption -> true
    DisruptionReason.Unknown -> true
    else -> false
}

/**
 * onExpandClicked only reports the click; nothing here flips isExpanded. The header content is
 * weighted to take the width left over by the button, and the body below is shown only while
 * expanded.
 */
@Composable
fun SummaryCard(
    modifier: Modifier = Modifier,
    state: SummaryState,
    onExpandClicked: () -> Unit,
) {
    TravelModeCard(
        modifier = modifier.fillMaxWidth(),
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // The header content fades between its two forms whenever isExpanded changes; the
                // content lambda receives the target Boolean.
                AnimatedContent(
                    targetState = state.isExpanded,
                    modifier = Modifier.weight(1f),
                    label = "expandCollapseStatusIndicator",
                    transitionSpec = {
                        fadeIn() togetherWith fadeOut()
                    },
                    content = SummaryCardSummaryCardClosure1x1x1x2(state),
                )
                // The 180dp cap keeps a long segment label from pushing the header content into a
                // narrow strip.
                ExpandCollapseSegmentButton(
                    modifier = Modifier
                        .padding(top = 1.dp, end = 4.dp)
                        .widthIn(max = 180.dp),
                    segmentNumber = state.segmentNumber,
                    totalNumberOfSegments = state.totalNumberOfSegments,
                    expanded = state.isExpanded,
                    onExpandClicked = onExpandClicked,
                )
            }
            // The content lambda runs inside AnimatedVisibilityScope, which SegmentSummary needs
            // for its animateEnterExit call.
            AnimatedVisibility(
                visible = state.isExpanded,
                content = SummaryCardSummaryCardClosure1x1x2(state),
            )
        }
    }
}

@Composable
fun ExpandCollapseSegmentButton(
    modifier: Modifier = Modifier,
    segmentNumber: Int,
    totalNumberOfSegments: Int,
    expanded: Boolean,
    onExpandClicked: () -> Unit,
) {
    // The chevron turns between 0 and -180 degrees over 500 ms. The State object itself is passed
    // on, not its current value, so the content can read each animated frame.
    val rotation = animateFloatAsState(
        targetValue = if (expanded) -180f else 0f,
        label = "expandCollapseChevronRotation",
        animationSpec = tween(500),
    )
    // The transparent container with an onSurface content colour keeps the button looking like
    // plain text on the card.
    TextButton(
        onClick = onExpandClicked,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.onSurface,
        ),
        content = SummaryCardExpandCollapseSegmentButtonClosure(
            modifier,
            segmentNumber,
            totalNumberOfSegments,
            rotation,
        ),
    )
}

/**
 * Declared on AnimatedVisibilityScope so it can only be used inside an AnimatedVisibility, which
 * lets it animate the Transport row on enter and exit.
 */
@Composable
internal fun AnimatedVisibilityScope.SegmentSummary(
    modifier: Modifier = Modifier,
    state: SummaryState,
) {
    Column(modifier = modifier) {
        // Made focusable so the station line can be reached on its own, with its spoken
        // description set inside DepartingArrivingStation.
        DepartingArrivingStation(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
                .focusable(),
            pair = state.route,
            type = state.type,
            isCancelled = state.isCancelled,
        )
        // headlineLarge becomes the ambient text style for the time. Crossfade animates whenever
        // state.time compares unequal to the previous value.
        ProvideTextStyle(MaterialTheme.typography.headlineLarge) {
            Crossfade(
                targetState = state.time,
                label = "Time animation",
                content = SummaryCardSegmentSummaryClosure1x1x1(state),
            )
        }
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                .focusable(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            ProvideTextStyle(MaterialTheme.typography.headlineSmall) {
                TrainNumber(
                    trainNumber = state.trainNumber,
                    transportMethod = state.transportMethod,
                )
                // The track is hidden when the transport method is null or not a train; the
                // comparison with true handles the null case.
                if (state.transportMethod?.isTrain == true) {
                    Crossfade(
                        targetState = state.track,
                        label = "Track animation",
                    ) {
                        Track(track = it)
                    }
                }
            }
        }
        // The vehicle row slides in and out horizontally alongside the body's own visibility
        // animation.
        Transport(
            modifier = Modifier
                .animateEnterExit(
                    enter = slideInHorizontally(),
                    exit = slideOutHorizontally(),
                )
                .padding(top = 12.dp, bottom = 16.dp),
            serviceType = state.serviceType,
            vehicleImage = state.vehicleImage,
            isCancelled = false,
        )

        // Copying the property into a local lets the is check smart-cast it to
        // TransportReplacement.Bus for the info card.
        val replacements = state.replacements
        if (replacements is TransportReplacement.Bus) {
            TransportReplacementInfoCard(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                    .focusable(),
                replacement = replacements,
            )
        }
    }
}

/**
 * Always lays the time out horizontally; callers choose only the modifier and the value.
 */
@Composable
internal fun Time(
    modifier: Modifier = Modifier,
    time: ActualTime,
) {
    ActualTime(
        modifier = modifier,
        orientation = Orientation.Horizontal,
        time = time,
    )
}

@Composable
internal fun Track(
    modifier: Modifier = Modifier,
    track: ActualTrack,
) {
    // The icon size equals the current font size converted to dp, so it follows the provided text
    // style and the user's font scale. Inside SegmentSummary that style is headlineSmall.
    val iconSize = with(LocalDensity.current) { LocalTextStyle.current.fontSize.toDp() }
    ActualTrack(
        modifier = modifier,
        actualTrack = track,
        trackIcon = {
            Icon(
                painter = painterResource(id = se.sj.android.travelmode.R.drawable.ic_travelmode_track),
                contentDescription = null,
                modifier = Modifier.size(iconSize),
            )
        },
    )
}

/**
 * The spoken text is built separately from the visible number. With a method it becomes "<method
 * name>: <number>", for example the bus string followed by ": 123". Without a method it is the
 * voice string resource formatted with the number. The row merges its descendants and the label
 * clears its own semantics, so a screen reader reads only that built description.
 */
@Composable
private fun TrainNumber(
    modifier: Modifier = Modifier,
    trainNumber: String,
    transportMethod: TransportMethod?,
) {
    val context = LocalContext.current
    val resources = context.resources
    val iconSize = with(LocalDensity.current) { LocalTextStyle.current.fontSize.toDp() }
    val builder = StringBuilder()

    if (transportMethod != null) {
        builder.append(presentableName(transportMethod))
        builder.append(": ")
        builder.append(trainNumber)
    } else {
        builder.append(
            resources.getString(
                se.sj.android.travelmode.R.string.travelMode_travelModeScreen_trainNumber_voice,
                trainNumber,
            ),
        )
    }

    val trainNumberContentDescription = builder.toString()

    LabelWithIcon(
        modifier = Modifier.semantics(mergeDescendants = true) {
            contentDescription = trainNumberContentDescription
        },
        icon = { iconModifier ->
            Icon(
                painter = painterResource(id = transportMethod.icon()),
                contentDescription = null,
                modifier = iconModifier,
            )
        },
        label = {
            Text(
                modifier = Modifier.clearAndSetSemantics { },
                text = trainNumber,
            )
        },
        spacing = 4.dp,
        iconSize = iconSize,
    )
}

/**
 * The visible text uses short station names, falling back to full names, while the spoken
 * description always uses the full names.
 */
@Composable
internal fun Route(
    modifier: Modifier = Modifier,
    pair: Pair<Station, Station>,
    style: TextStyle = MaterialTheme.typography.titleLarge,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    val (departure, arrival) = pair
    val routeDescription = stringResource(
        id = R.string.common_route_voice,
        departure.name,
        arrival.name,
    )
    val semanticsModifier = modifier.semantics {
        contentDescription = routeDescription
    }
    val routeText = stringResource(
        R.string.common_route_format,
        departure.safeShortName,
        arrival.safeShortName,
    )
    Text(
        modifier = semanticsModifier,
        style = style,
        overflow = overflow,
        text = routeText,
    )
}

/**
 * An Arriving, non-cancelled card names only the arrival station; every other case, including a
 * cancelled arriving segment, shows the departure-to-arrival route.
 */
@Composable
private fun DepartingArrivingStation(
    modifier: Modifier = Modifier,
    pair: Pair<Station, Station>,
    type: SegmentCardType,
    isCancelled: Boolean,
) {
    val (departure, arrival) = pair
    val routeText =
        if (type == SegmentCardType.Arriving && !isCancelled) stringResource(
            id = R.string.travelmode_travelModeScreen_segmentSummaryCard_arrivingStation,
            arrival.safeShortName,
        ) else stringResource(
            id = R.string.common_route_format,
            departure.safeShortName,
            arrival.safeShortName,
        )
    // This uses the same condition as routeText so the spoken and visible forms always describe
    // the same thing, but with full names instead of short ones.
    val addressedDescription =
        if (type == SegmentCardType.Arriving && !isCancelled) stringResource(
            id = R.string.travelmode_travelModeScreen_segmentSummaryCard_arrivingStation,
            arrival.name,
        ) else stringResource(
            id = R.string.common_route_voice,
            departure.name,
            arrival.name,
        )
    Text(
        text = routeText,
        modifier = modifier.semantics {
            contentDescription = addressedDescription
        },
        style = MaterialTheme.typography.titleLarge,
    )
}

// Falls back to the full station name when no short name is set
private val Station.safeShortName: String
    get() = shortName ?: name

@Composable
@SJPreview
private fun SegmentSummaryCardCollapsedPreview() {
    // Only this preview passes expanded = false; the others rely on the default of true.
    val state = rememberSegmentSummaryState(
        segmentNumber = 1,
        totalNumberOfSegments = 2,
        segment = Segment.preview(20L),
        journeyDisruption = null,
        expanded = false,
    )
    SJPreview {
        SummaryCard(
            modifier = Modifier.padding(16.dp),
            state = state,
            onExpandClicked = {},
        )
    }
}

@Composable
@SJPreview
private fun SegmentSummaryCardExpandedPreview() {
    val state = rememberSegmentSummaryState(
        segmentNumber = 1,
        totalNumberOfSegments = 2,
        segment = Segment.preview(20L),
        journeyDisruption = null,
    )
    SJPreview {
        SummaryCard(
            modifier = Modifier.padding(16.dp),
            state = state,
            onExpandClicked = {},
        )
    }
}

@Composable
@SJPreview
@SJPreviewFontSizes
private fun SegmentSummaryCardCancelledExpandedPreview() {
    val state = rememberSegmentSummaryState(
        segmentNumber = 1,
        totalNumberOfSegments = 2,
        segment = Segment.preview(20L),
        journeyDisruption = DisruptionReason.CancelledDeparture,
    )
    SJPreview {
        SummaryCard(
            modifier = Modifier.padding(16.dp),
            state = state,
            onExpandClicked = {},
        )
    }
}

@Composable
@SJPreviewFontSizes
private fun SegmentSummaryCardReplacedExpandedPreview() {
    val state = rememberSegmentSummaryState(
        segmentNumber = 1,
        totalNumberOfSegments = 2,
        segment = Segment.preview(
            replacementRemarks = listOf(
                StationRemark(
                    "OO02",
                    "Buss ersätter sträckan Arboga Station–Örebro Central",
                ),
                StationRemark(
                    "00DE",
                    "Buss ersätter sträckan Lidköping Station–Trolhättan Central",
                ),
            ),
        ),
        journeyDisruption = null,
    )
    SJPreview {
        SummaryCard(
            modifier = Modifier.padding(16.dp),
            state = state,
            onExpandClicked = {},
        )
    }
}

/**
 * The when covers every TransportMethod without an else, so a new method must get a string here.
 * It reads through LocalContext, which is why this is a composable.
 */
@Composable
private fun presentableName(method: TransportMethod): String {
    val stringRes = when (method) {
        TransportMethod.Train -> se.sj.android.ticket.shared.R.string.common_transportMethod_train
        TransportMethod.AirportTransfer -> se.sj.android.ticket.shared.R.string.common_transportMethod_airportTransfer
        TransportMethod.Boat -> se.sj.android.ticket.shared.R.string.common_transportMethod_boat
        TransportMethod.Bus -> se.sj.android.ticket.shared.R.string.common_transportMethod_bus
        TransportMethod.ExpressBus -> se.sj.android.ticket.shared.R.string.common_transportMethod_expressBus
        TransportMethod.Metro -> se.sj.android.ticket.shared.R.string.common_transportMethod_metro
        TransportMethod.ReplacementBus -> se.sj.android.ticket.shared.R.string.common_transportMethod_replacementBus
        TransportMethod.Taxi -> se.sj.android.ticket.shared.R.string.common_transportMethod_taxi
        TransportMethod.Tram -> se.sj.android.ticket.shared.R.string.common_transportMethod_tram
        TransportMethod.Unknown -> se.sj.android.ticket.shared.R.string.common_transportMethod_unknown
    }
    return LocalContext.current.getString(stringRes)!!
}

// Unknown or missing transport methods fall back to the train icon
private fun TransportMethod?.icon(): Int = when (this) {
    // AirportTransfer and Unknown reach the else branch as well and therefore get the train icon.
    TransportMethod.Train -> se.sj.android.travelmode.R.drawable.ic_train
    TransportMethod.Boat -> se.sj.android.travelmode.R.drawable.ic_ferry
    TransportMethod.Bus,
    TransportMethod.ExpressBus,
    TransportMethod.ReplacementBus,
    -> se.sj.android.travelmode.R.drawable.ic_bus
    TransportMethod.Metro -> se.sj.android.travelmode.R.drawable.ic_metro
    TransportMethod.Taxi -> se.sj.android.travelmode.R.drawable.ic_taxi
    TransportMethod.Tram -> se.sj.android.travelmode.R.drawable.ic_tram
    else -> null
} ?: se.sj.android.travelmode.R.drawable.ic_train

/**
 * Returns true only when no timetable is supplied; any non-null TrainTimetable counts as
 * available.
 */
private fun trafficInfoNotAvailable(segmentTrafficInfo: TrainTimetable?): Boolean =
    segmentTrafficInfo == null
