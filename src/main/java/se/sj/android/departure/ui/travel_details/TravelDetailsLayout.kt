/*
 * Draws a vertical line through a list of travel detail items by stacking the item composables top
 * to bottom and painting line segments behind them. While the custom layout places each item, it
 * builds one segment for each stretch between two consecutive stations, and the item just above
 * the lower station sets the segment's type. The segments go into remembered state that the
 * drawBehind lambda reads, so placement fills the list and drawing then uses it. The dark mode
 * flag is passed to each segment when it draws.
 */
package se.sj.android.departure.ui.travel_details

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.dp

import java.time.LocalDateTime

import se.sj.android.fagus.model.journey_search.Departure
import se.sj.android.fagus.model.journey_search.DepartureLeg
import se.sj.android.fagus.model.shared.ServiceType
import se.sj.android.fagus.model.shared.Station
import se.sj.android.ui.compose.components.SJPreview

/**
 * isDarkMode defaults to the system theme, and the previews pass false to fix it.
 */
@Composable
fun TravelDetailsLayout(
    modifier: Modifier = Modifier,
    travelDetailsItemStates: List<TravelDetailsItemState>,
    isDarkMode: Boolean = isSystemInDarkTheme()
) {
    // Line segments are filled in during layout and read when drawing
    val lineSegmentsDelegate = remember(travelDetailsItemStates) { mutableStateOf<List<LineSegment>>(emptyList()) }

    // Draw each segment with given color
    val drawScope: DrawScope.() -> Unit = remember(lineSegmentsDelegate, isDarkMode) {
        {
            // Because the state value is read inside the draw lambda, a new segment list written
            // during placement triggers a redraw without a new composition.
            lineSegmentsDelegate.value.forEach { it.draw(this, isDarkMode) }
        }
    }

    // Children are emitted in item order, so placeable i belongs to travelDetailsItemStates[i],
    // and the index lookups below depend on that one-to-one order.
    Layout(content = { TravelDetailsContent(travelDetailsItemStates) },
        modifier = modifier.drawBehind(drawScope),
        measurePolicy = { measurables, constraints ->
            val placeables = measurables.map { it.measure(constraints) }
            val width = placeables.maxOf { it.width }
            val height = placeables.sumOf { it.height }
            layout(width, height) {
                // y is the running top of the next child; the layout is as wide as the widest
                // child and as tall as all child heights added together.
                var y = 0
                // -1 means no station has been passed yet, so the first station only opens a
                // segment and does not close one.
                var segmentStartY = -1
                val lineSegments = mutableListOf<LineSegment>()

                // Example at density 3 (12dp is 36px) with a Station of height 80, a Product of
                // 100 and a Station of 80: the first station adds nothing and sets the start to
                // 36; the Product at y=80 adds nothing; the station at y=180 adds a Product
                // segment from 36 to 216 and sets the next start to 216. The final y is 260, with
                // one segment.
                placeables.forEachIndexed { index, placeable ->
                    placeable.placeRelative(0, y)

                    // A segment is added on reaching a station, typed by the item right before it
                    if (travelDetailsItemStates[index].isStation()) {
                        if (segmentStartY != -1) {
                            // index - 1 is at least 0 here, because segmentStartY is set only
                            // after a station has been placed; a station directly after another
                            // station makes asLineSegment throw.
                            lineSegments += travelDetailsItemStates[index - 1].asLineSegment(
                                startY = segmentStartY, endY = y + 12.dp.toPx().toInt()
                            )
                        }

                        // Line start/end is offset 12dp into the station item
                        segmentStartY = y + 12.dp.toPx().toInt()
                    }

                    y += placeable.height
                }

                // Each layout pass replaces the whole list, so segments from earlier passes never
                // pile up.
                lineSegmentsDelegate.value = lineSegments
            }
        })
}

/**
 * Emits one item composable for each state, in list order; Station is written out in full because
 * the imported model class Station would otherwise win over the composable of the same name in
 * this package.
 */
@Composable
private fun TravelDetailsContent(items: List<TravelDetailsItemState>) = items.forEach { state ->
    when (state) {
        is TravelDetailsItemState.Station -> se.sj.android.departure.ui.travel_details.Station(state = state)
        is TravelDetailsItemState.IntermediateStation -> IntermediateStation(state = state)
        is TravelDetailsItemState.Product -> Product(state = state)
        is TravelDetailsItemState.ChangeTime -> Layover(state = state)
    }
}

/**
 * Both kinds of station open and close segments, so an intermediate stop splits a leg's line into
 * separate segments.
 */
private fun TravelDetailsItemState.isStation() = this is TravelDetailsItemState.Station || this is TravelDetailsItemState.IntermediateStation

/**
 * Only items lying between two stations can give a segment its type; reaching a station here means
 * two stations were next to each other, and layout fails with an IllegalStateException.
 */
private fun TravelDetailsItemState.asLineSegment(startY: Int, endY: Int): LineSegment = when (this) {
    is TravelDetailsItemState.Product -> asLineSegment(startY = startY.toFloat(), endY = endY.toFloat())
    is TravelDetailsItemState.ChangeTime -> asLineSegment(startY = startY.toFloat(), endY = endY.toFloat())
    is TravelDetailsItemState.Station -> error("Two stations after each other in travel details layout")
    is TravelDetailsItemState.IntermediateStation -> error("Two stations after each other in travel details layout")
}

/**
 * The segment carries the product's deviation along with the two pixel positions.
 */
private fun TravelDetailsItemState.Product.asLineSegment(startY: Float, endY: Float) = LineSegment.Product(startY, endY, deviation)

/**
 * The segment carries the change time's stationChange value along with the two pixel positions.
 */
private fun TravelDetailsItemState.ChangeTime.asLineSegment(startY: Float, endY: Float) = LineSegment.Layover(startY, endY, stationChange)

@Composable
private fun TravelDetailsPreview() {
    // Builds item states from the default preview departure and draws them with dark mode off.
    val travelDetailsItems = rememberTravelDetailState(departure = Departure.preview()).itemStates
    SJPreview {
        TravelDetailsLayout(
            modifier = Modifier.padding(16.dp),
            travelDetailsItemStates = travelDetailsItems,
            isDarkMode = false
        )
    }
}

@Suppress("SpellCheckingInspection")
@Composable
private fun TravelDetailsStationChangePreview() {
    // Two legs where the first ends at Gothenburg and the second starts at Uppsala, two hours
    // apart, so the layover between them involves changing station.
    val travelDetailsItems = rememberTravelDetailState(
        departure = Departure.preview(
            legs = listOf(
                DepartureLeg.preview(
                    origin = Station.Stockholm,
                    destination = Station.Gothenburg,
                    departureTime = LocalDateTime.now(),
                    serviceType = ServiceType.sjHighSpeedTrain
                ),
                DepartureLeg.preview(
                    origin = Station.Uppsala,
                    destination = Station.Mjolby,
                    departureTime = LocalDateTime.now().plusHours(2),
                    serviceType = ServiceType.sjInterCity,
                )
            )
        )
    ).itemStates
    SJPreview {
        TravelDetailsLayout(
            modifier = Modifier.padding(16.dp),
            travelDetailsItemStates = travelDetailsItems,
            isDarkMode = false
        )
    }
}
