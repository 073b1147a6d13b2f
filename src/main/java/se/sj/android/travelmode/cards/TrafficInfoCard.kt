/*
 * Renders the travel-mode traffic card: a heading row with a button that reports the card's
 * timetable key, then a custom-laid-out list of stops. Each stop shows an indicator, scheduled
 * time, station name and a second row with any new time and remark text. During placement the
 * layout records one LineSegment per gap between stops into shared state. The draw pass and
 * getTrainPosition then read those segments, so the line and the train marker are drawn in pixel
 * coordinates from the latest layout. Colours follow each stop's status, with replacement remarks,
 * cancellations and passed stops ranked in a fixed order.
 */
package se.sj.android.travelmode.cards

import android.annotation.SuppressLint
import android.content.res.Resources
import android.location.Location
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.focusable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.LatLng
import java.time.LocalDate
import java.time.ZonedDateTime
import se.sj.android.fagus.common.date.HHmm
import se.sj.android.sjmg.model.StationInfo
import se.sj.android.sjmg.model.StationRemark
import se.sj.android.sjmg.model.Stop
import se.sj.android.sjmg.model.TrainTime
import se.sj.android.sjmg.model.TrainTimetableKey
import se.sj.android.travelmode.R
import se.sj.android.travelmode.common.ui.HighlightedSurface
import se.sj.android.travelmode.model.SegmentType
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.text.HeadingText
import se.sj.android.ui.compose.theme.DayNightColor
import se.sj.android.ui.compose.theme.SJPalette

/**
 * Card body; the button hands state.trainTimetableKey to the caller, and the stop list gets the
 * rest of the state.
 */
@Composable
fun TrafficInfoCard(
    modifier: Modifier = Modifier,
    state: TrafficInfoCardState,
    onShowTrafficInfoClick: (TrainTimetableKey) -> Unit,
) {
    TravelModeCard(modifier = modifier.fillMaxWidth()) {
        Column {
            Row(
                modifier = Modifier.padding(start = 16.dp, end = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                HeadingText(
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 16.dp)
                        .semantics { heading() },
                    text = stringResource(R.string.travelMode_travelModeScreen_trafficInfoTitle),
                    style = MaterialTheme.typography.headlineSmall,
                )
                // The weighted spacer pushes the button to the end edge whatever the heading's
                // length.
                Spacer(modifier = Modifier.weight(1f))
                TextButton(
                    modifier = Modifier,
                    onClick = { onShowTrafficInfoClick(state.trainTimetableKey) },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = MaterialTheme.colorScheme.onSurface,
                    ),
                    content = TrafficInfoCardTrafficInfoCardClosure1x1x1x3(modifier),
                )
            }
            TrafficInfoStops(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                stops = state.stops,
                segmentType = state.segmentType,
                trainPosition = state.trainPosition,
                isActiveSegment = state.isActiveSegment,
            )
        }
    }
}

/**
 * Draws one time label whose box is at least maxTimeWidth + 8dp wide. Every label in a list shares
 * one maxTimeWidth, so all times line up in one column.
 */
@Composable
fun TrainTime(
    modifier: Modifier = Modifier,
    time: ZonedDateTime?,
    isStrikethrough: Boolean = false,
    isMarkDelayed: Boolean = false,
    maxTimeWidth: MutableState<Dp>,
    textMeasurer: TextMeasurer,
) {
    val text = remember(time) { time?.HHmm ?: ZonedDateTime.now().HHmm } // placeholder text keeps the width when time is null
    // "tnum" asks for tabular digits, so times with the same digit count measure the same width.
    val textStyle = if (isStrikethrough) {
        MaterialTheme.typography.bodyLarge.copy(
            textDecoration = TextDecoration.LineThrough,
        )
    } else {
        MaterialTheme.typography.bodyLarge
    }.copy(
        fontFeatureSettings = "tnum",
    )
    // Measures with the same style that is rendered, including strikethrough, and converts to dp
    // so the result is comparable with maxTimeWidth.
    val textWidth = LocalDensity.current.run {
        remember(text) { textMeasurer.measure(text, textStyle).size.width.toDp() }
    }
    // The shared width only ever grows. Writing it during composition makes every label that reads
    // it recompose with the wider minimum, e.g. labels of 40dp and 44dp both end up in 52dp boxes.
    if (textWidth > maxTimeWidth.value) {
        maxTimeWidth.value = textWidth
    }
    // A null time keeps its measured width but is drawn fully transparent, so an empty row still
    // reserves the time column.
    val renderText: @Composable () -> Unit = {
        Text(
            text = text,
            modifier = modifier.alpha(if (time == null) 0f else 1f),
            style = textStyle,
        )
    }
    Box(
        modifier = Modifier.defaultMinSize(minWidth = maxTimeWidth.value + 8.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The delayed highlight only applies to a time that is not struck through.
        if (isMarkDelayed && !isStrikethrough) {
            HighlightedSurface(
                padding = 4.dp,
            ) {
                renderText()
            }
        } else { // same horizontal padding as the HighlightedSurface branch
            Box(
                modifier = Modifier
                    .padding(horizontal = 4.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                renderText()
            }
        }
    }
}

/**
 * Preview of a departing segment with no train position, so the derived marker position is -1 and
 * no marker is drawn.
 */
@SJPreview
@Composable
private fun SegmentTrafficInfoCardPreview() {
    val trafficInfo = Stops.trafficInfo
    SJPreview {
        TrafficInfoCard(state = TrafficInfoCardState(TrainTimetableKey(null, "123", LocalDate.now()), trafficInfo, SegmentType.Departing, null, true), onShowTrafficInfoClick = {})
    }
}

@SJPreview
@Composable
private fun SegmentTrafficInfoCardCancelledPreview() {
    val trafficInfo = Stops.cancelledTrafficInfo
    SJPreview {
        TrafficInfoCard(state = TrafficInfoCardState(TrainTimetableKey(null, "123", LocalDate.now()), trafficInfo, SegmentType.Departing, null, true), onShowTrafficInfoClick = {})
    }
}

/**
 * Builds one Column per stop, stacks them with 12dp gaps, and draws connecting segments, a
 * progress line and the train icon behind and over them. stops.first() is read here and in the
 * measure pass, so the list must not be empty, or a NoSuchElementException is thrown.
 */
@Composable
private fun TrafficInfoStops(
    modifier: Modifier = Modifier,
    stops: List<Stop>,
    segmentType: SegmentType,
    trainPosition: LatLng?,
    isActiveSegment: Boolean,
) {
    // Shared by every TrainTime in this list and never reset, so the time column keeps its widest
    // width for the life of this composable.
    val maxTimeWidth = remember { mutableStateOf(0.dp) }
    // Keyed on stops: a new list starts with no segments until the next placement pass fills them
    // in.
    var lineSegments: List<LineSegment> by remember(stops) { mutableStateOf(emptyList()) }
    val isDarkTheme = isSystemInDarkTheme()
    // Recomputed whenever placement publishes new segments. -1 means "no marker"; segmentType is
    // passed through, so Departing always yields -1.
    val trainPositionY by remember(stops, segmentType, trainPosition, lineSegments) {
        derivedStateOf {
            trainPosition?.let {
                getTrainPosition(lineSegments, segmentType, stops = stops, trainPosition = it)
            } ?: -1f
        }
    }
    val trainIcon = painterResource(id = R.drawable.ic_train_marker)
    // The icon is suppressed for inactive segments and when the first stop's departure is
    // cancelled.
    val shouldDrawTrainIcon = isActiveSegment && !stops.first().departure.isCancelled
    val textMeasurer = rememberTextMeasurer()

    Layout(
        content = {
            stops.forEach { stop ->
                @SuppressLint("LocalContextResourcesRead")
                val remarksText = getRemarksTextForStop(
                    resources = LocalContext.current.resources,
                    stop = stop,
                    isLastStop = stop == stops.last(),
                    isFirstStop = stop == stops.first(),
                )
                // Chooses which side of the stop to show: departure for the first stop, arrival
                // for the last, and arrival for intermediates, with the departure time as a
                // fallback when the arrival has none.
                val info: StationInfo
                val time: TrainTime?
                val isFirstStop = stop == stops.first()
                val isLastStop = stop == stops.last()
                val isIntermediate = (!isFirstStop && !isLastStop)
                when {
                    isFirstStop -> {
                        info = stop.departure
                        time = info.time
                    }
                    isLastStop -> {
                        info = stop.arrival
                        time = info.time
                    }
                    else -> {
                        info = stop.arrival
                        time = stop.arrival.time ?: stop.departure.time
                    }
                }
                Column(
                    modifier = Modifier
                        .clearAndSetSemantics {
                            // The row is announced as one node: "New time" plus the new time when
                            // one exists, otherwise the scheduled time, then the station name and
                            // remarks.
                            val newTime = time?.newTime
                            contentDescription = if (newTime != null) {
                                "New time ${newTime.HHmm} ${stop.station.stationName} $remarksText"
                            } else {
                                "${time?.scheduledTime?.HHmm} ${stop.station.stationName} $remarksText"
                            }
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        modifier = Modifier.focusable(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Intermediate stops get a small dot coloured by either side's state; end
                        // stops get a ring coloured by the side that matters for them.
                        val color = if (isIntermediate) {
                            intermediateStationColor(stop)
                        } else {
                            bigStationColor(stop, isLastStop)
                        }
                        StationIndicator(
                            isIntermediate = isIntermediate,
                            stop = stop,
                            color = color,
                        )
                        Box(
                            modifier = Modifier,
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // The scheduled time is struck through when the chosen side reports a
                            // deviation or is cancelled, which leaves the new time on the second
                            // row to stand out.
                            TrainTime(
                                time = time?.scheduledTime,
                                isStrikethrough = (info.time?.hasDeviation ?: false) || info.isCancelled,
                                maxTimeWidth = maxTimeWidth,
                                textMeasurer = textMeasurer,
                            )
                        }
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = stop.station.stationName,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                    // The 32dp start padding equals the 24dp indicator plus the row's 8dp spacing,
                    // so second-row times start under the first-row times.
                    Row(
                        modifier = Modifier.padding(start = 32.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The second row shows nothing when there is neither a new time nor remark
                        // text.
                        if (info.time?.newTime != null) {
                            TrainTime(
                                time = info.time?.newTime,
                                isStrikethrough = info.isCancelled,
                                isMarkDelayed = info.time?.markDelayed ?: false,
                                maxTimeWidth = maxTimeWidth,
                                textMeasurer = textMeasurer,
                            )
                        } else if (remarksText.isNotBlank()) {
                            // add an invisible time for this row to align with more relevant times
                            TrainTime(
                                time = null,
                                maxTimeWidth = maxTimeWidth,
                                textMeasurer = textMeasurer,
                            )
                        }
                        // isNotBlank is used, so a remark string made only of spaces adds no text
                        // and no placeholder time.
                        if (remarksText.isNotBlank()) {
                            Text(
                                modifier = Modifier.fillMaxWidth(),
                                text = remarksText,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                }
            }
        },
        measurePolicy = object : MeasurePolicy {
            // Every row is measured with the incoming constraints as they are. The layout width is
            // the widest row, and the height is the rows plus one 12dp gap between each pair. For
            // example, rows of 100, 80 and 120px with a 30px gap give 300 + 3·30 − 30 = 360px.
            override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
                val placeables = measurables.map { measurable ->
                    measurable.measure(constraints)
                }
                // vertical gap between rows
                val lineGap = 12.dp.toPx().toInt()
                // width of simple column
                val width = placeables.fold(placeables.first().width) { acc, placeable ->
                    if (acc < placeable.width) {
                        placeable.width
                    } else {
                        acc
                    }
                }
                // total height of the rows with gaps in between
                val height = placeables.fold(0) { acc, placeable -> acc + lineGap + placeable.height } - lineGap

                // Placement both positions the rows and builds the segments. Segment i runs from
                // 12dp below row i−1's top to 12dp below row i's top, which are the centres of the
                // 24dp indicators. For example, rows 100px high with a 30px gap give row 1 at
                // y=130 and a segment from 30 to 160.
                return layout(width, height) {
                    var yPosition = 0
                    var startRowYPosition = -1
                    val lines: MutableList<LineSegment> = mutableListOf()
                    placeables.forEachIndexed { index, placeable ->
                        placeable.placeRelative(x = 0, y = yPosition)
                        // Row 0 has no predecessor, so n stops yield n−1 segments, and segment i
                        // sits between stops i and i+1 as getTrainPosition expects.
                        if (startRowYPosition != -1) {
                            val fromStop = stops[index - 1]
                            val toStop = stops[index]
                            lines.add(
                                LineSegment(
                                    startY = startRowYPosition,
                                    endY = yPosition + lineGap,
                                    previousStop = fromStop,
                                    currentStop = toStop,
                                ),
                            )
                        }
                        startRowYPosition = yPosition + 12.dp.toPx().toInt()
                        yPosition += placeable.height + 12.dp.toPx().toInt()
                    }
                    // Publishing the list from the placement pass is what lets trainPositionY and
                    // the draw pass see real pixel coordinates. Before the first placement they
                    // see an empty list.
                    lineSegments = lines
                }
            }
        },
        // colored line segments in-between contours of icons
        // custom geometry for train position marker
        modifier = modifier.drawWithContent {
            // The segments are drawn before drawContent, so the indicators and text cover the line
            // where they overlap.
            lineSegments.forEach {
                it.draw(drawScope = this, isSystemInDarkTheme = isDarkTheme)
            }
            // The progress line starts at the first indicator's centre at x = 12dp and needs
            // trainPositionY strictly above 0. The icon below accepts 0.
            if (lineSegments.isNotEmpty() && shouldDrawTrainIcon && trainPositionY > 0f) {
                val start = Offset(12.dp.toPx(), lineSegments.first().startY.toFloat())
                val end = Offset(12.dp.toPx(), trainPositionY)
                drawLine(
                    color = SJPalette.grass.color(darkTheme = isDarkTheme),
                    start = start,
                    end = end,
                    strokeWidth = 4.dp.toPx(),
                    cap = StrokeCap.Round,
                )
            }
            drawContent()
            // Drawn after the content so the icon sits on top. The 24dp icon is offset by 12dp up
            // from the position and starts at x=0, which centres it on the line at x=12dp.
            if (shouldDrawTrainIcon && trainPositionY >= 0) {
                translate(
                    left = 0f,
                    top = trainPositionY - 12.dp.toPx(),
                ) {
                    with(trainIcon) {
                        draw(Size(24.dp.toPx(), 24.dp.toPx()))
                    }
                }
            }
        },
    )
}

/**
 * Returns the marker's y in layout pixels, or -1 for no marker. Departing segments and missing
 * segments give -1. A train not yet gone from the first stop sits at the first segment's start,
 * and an arrival at the last stop puts it at the last segment's end. In every other case the
 * position is interpolated inside the segment after the last departed stop. isLastSegment defaults
 * to true, so the Arrived case only returns -1 when a caller passes false.
 */
private fun getTrainPosition(
    lineSegments: List<LineSegment>,
    segmentType: SegmentType,
    isLastSegment: Boolean = true,
    stops: List<Stop>,
    trainPosition: LatLng,
): Float {
    if (lineSegments.isEmpty() || segmentType == SegmentType.Departing || (!isLastSegment && segmentType == SegmentType.Arrived)) {
        return -1f
    }
    if (!stops.first().isDeparted) {
        return lineSegments.first().startY.toFloat()
    }

    if (stops.last().isArrived) {
        return lineSegments.last().endY.toFloat()
    } else {
        // Finds the first stop not yet departed. The first stop is known to be departed here, so
        // the index is either at least 1 or stays -1.
        var currentStopIndex = -1
        for (i in stops.indices) {
            if (!stops[i].isDeparted) {
                currentStopIndex = i
                break
            }
        }
        val fromStopIndex = currentStopIndex - 1
        // If every stop reports departed but the last is not arrived, the index stays -1 and the
        // marker is hidden.
        if (fromStopIndex < 0) {
            return -1f
        }
        val toStopIndex = currentStopIndex.coerceAtMost(stops.size - 1)
        val fromStop = stops[fromStopIndex]
        val fromLocation = fromStop.station.location ?: return -1f
        val toLocation = stops[toStopIndex].station.location ?: return -1f
        // Segment fromStopIndex is the one between the last departed stop and the next stop.
        val row = lineSegments[fromStopIndex]

        val distanceBetweenStopsMeters = FloatArray(1)

        Location.distanceBetween(
            fromLocation.latitude,
            fromLocation.longitude,
            toLocation.latitude,
            toLocation.longitude,
            distanceBetweenStopsMeters,
        )
        val distanceMeters = distanceBetweenStopsMeters[0]

        val distanceBetweenTrainAndFromStopMeters = FloatArray(1)
        Location.distanceBetween(
            fromLocation.latitude,
            fromLocation.longitude,
            trainPosition.latitude,
            trainPosition.longitude,
            distanceBetweenTrainAndFromStopMeters,
        )
        val distanceToTrainMeters = distanceBetweenTrainAndFromStopMeters[0]
        // Two stops at the same coordinates would make the ratio divide by zero, so the marker is
        // hidden instead.
        if (distanceMeters == 0f) {
            return -1f
        }
        // Uses straight-line distances, not track distance, and caps the ratio at 1 so a train
        // past or off the line stays within the segment. For example, stops 10 km apart, a train 4
        // km from the from-stop, and a segment of 30..160 give 30 + 130·0.4 = 82.
        return row.startY + (row.endY - row.startY) * (distanceToTrainMeters / distanceMeters).coerceAtMost(1f)
    }
}

/**
 * Builds the single remark line shown under a stop and read in its content description.
 * Status-based texts come first, then the stop's own remarks, joined by ", ". It returns an empty
 * string when nothing applies.
 */
fun getRemarksTextForStop(
    resources: Resources,
    stop: Stop,
    isLastStop: Boolean = false,
    isFirstStop: Boolean = false,
): String {
    val sb = StringBuilder()
    appendStationRemarkStrings(resources, sb, stop, isLastStop, isFirstStop)
    appendStationRemarks(sb, stop.remarks)
    return sb.toString()
}

private fun appendStationRemarks(sb: StringBuilder, remarks: List<StationRemark>) {
    remarks.forEach { stationRemark ->
        if (!stationRemark.isTimeMissingRemark) {
            if (sb.isNotEmpty()) {
                sb.append(", ")
            }
            // Removes every period in the text, not only a final one, and then at most one
            // trailing space.
            var description = stationRemark.formattedDescription.replace(".", "")
            // remove trailing space
            if (description.endsWith(" ")) {
                description = description.substring(0, description.length - 1)
            }
            sb.append(description)
        }
    }
}

/**
 * Appends the remark texts derived from the stop's own status flags.
 */
private fun appendStationRemarkStrings(
    resources: Resources,
    sb: StringBuilder,
    stop: Stop,
    isLastStop: Boolean,
    isFirstStop: Boolean,
) {
    // The departed and arrived labels exclude each other through isLastStop, so neither needs a
    // separator before it.
    if (!isLastStop && stop.isDeparted) {
        sb.append(resources.getString(R.string.traffic_trainHasDeparted_label))
    }
    if (isLastStop && stop.isArrived) {
        sb.append(resources.getString(R.string.traffic_trainHasArrived_label))
    }
    // Alighting-only and boarding-only notes apply only to intermediate stops, and at most one of
    // them is added. A stop that allows both, or neither, gets no note.
    if (stop.isAlighting && !stop.isBoarding && !isLastStop && !isFirstStop) {
        if (sb.isNotEmpty()) {
            sb.append(", ")
        }
        sb.append(resources.getString(R.string.traffic_alighting_remark))
    } else if (stop.isBoarding && !stop.isAlighting && !isLastStop && !isFirstStop) {
        if (sb.isNotEmpty()) {
            sb.append(", ")
        }
        sb.append(resources.getString(R.string.traffic_boarding_remark))
    }
    // One shared timetable notice covers the abroad, unreliable and replacement cases. The more
    // specific unreliable and abroad texts may follow it.
    if (stop.isAbroad || stop.isUnreliable || stop.departure.hasReplacementRemarks()) {
        if (sb.isNotEmpty()) {
            sb.append(", ")
        }
        sb.append(resources.getString(R.string.traffic_trainDetailsFromTimeTable))
    }
    if (stop.isUnreliable) {
        if (sb.isNotEmpty()) {
            sb.append(", ")
        }
        sb.append(resources.getString(R.string.traffic_unreliable_remark, stop.station.stationName))
    }
    if (stop.isAbroad) {
        if (sb.isNotEmpty()) {
            sb.append(", ")
        }
        sb.append(resources.getString(R.string.traffic_abroad_remark))
    }
}

/**
 * True when any of the stop's remarks is a replacement remark; false for an empty list.
 */
private fun Stop.hasReplacementRemarks() = remarks.any(StationRemark::isReplacementRemark)

/**
 * Checks run in priority order. A replacement stop is grass once passed and rapeseed before that,
 * a cancellation on either side is warning, a passed stop is grass, and everything else is meadow.
 */
@Composable
private fun intermediateStationColor(stop: Stop): Color {
    return if (stop.hasReplacementRemarks() && (stop.isDeparted || stop.isArrived)) {
        SJPalette.grass.color()
    } else if (stop.hasReplacementRemarks()) {
        SJPalette.rapeseed.color()
    } else if (stop.departure.isCancelled || stop.arrival.isCancelled) {
        SJPalette.warning.color()
    } else if (stop.isDeparted || stop.isArrived) {
        SJPalette.grass.color()
    } else {
        SJPalette.meadow.color()
    }
}

/**
 * Same priority as for intermediate stops, but the last stop looks only at its arrival and other
 * end stops only at their departure. For example, a first stop with a cancelled arrival but a
 * running departure is not warning.
 */
@Composable
private fun bigStationColor(stop: Stop, isLastStop: Boolean): Color {
    return if (stop.hasReplacementRemarks() && (if (isLastStop) stop.isArrived else stop.isDeparted)) {
        SJPalette.grass.color()
    } else if (stop.hasReplacementRemarks()) {
        SJPalette.rapeseed.color()
    } else if (if (isLastStop) stop.arrival.isCancelled else stop.departure.isCancelled) {
        SJPalette.warning.color()
    } else if (if (isLastStop) stop.isArrived else stop.isDeparted) {
        SJPalette.grass.color()
    } else {
        SJPalette.meadow.color()
    }
}

/**
 * Unlike the indicator colours, a replacement remark wins even after departure, and only the
 * departure's cancellation counts.
 */
internal fun Stop.lineColor(): DayNightColor {
    return when {
        hasReplacementRemarks() -> SJPalette.rapeseed

        departure.isCancelled -> SJPalette.warning

        isDeparted -> SJPalette.grass

        else -> SJPalette.meadow
    }
}

/**
 * Draws a filled 16dp dot for intermediate stops. End stops get a 24dp disc covered by a 16dp disc
 * in the background colour, leaving a 4dp ring. The background defaults to surfaceContainerLow, so
 * the centre blends into the surface behind it.
 */
@Composable
private fun StationIndicator(
    modifier: Modifier = Modifier,
    isIntermediate: Boolean,
    stop: Stop,
    color: Color = SJPalette.meadow.color(),
    background: Color = MaterialTheme.colorScheme.surfaceContainerLow,
) {
    Canvas(
        modifier = modifier.size(24.dp),
    ) {
        if (isIntermediate) {
            drawCircle(
                color = color,
                radius = 16.dp.toPx() / 2f,
            )
        } else {
            drawCircle(
                color = color,
                radius = 24.dp.toPx() / 2f,
            )
            drawCircle(
                color = background,
                radius = 16.dp.toPx() / 2f,
            )
        }
    }
}
