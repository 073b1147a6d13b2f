/*
 * Builds the rows of a journey's travel details: stations, legs and changes between legs. A line
 * runs down a 24dp column on the left to join them. Station rows put a dot in that column,
 * coloured by the station's deviation. Leg and change rows indent their content past the column.
 * LineSegment draws the joining line with the same column width, so the line passes through the
 * middle of the dots. presentationPriority ranks service properties by whether they show as an
 * icon, a badge or neither.
 */
package se.sj.android.departure.ui.travel_details

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import se.sj.android.departure.R
import se.sj.android.departure.model.Deviation
import se.sj.android.fagus.common.date.HHmm
import se.sj.android.fagus.model.journey_search.ServiceProperty
import se.sj.android.ui.compose.components.trains.VehicleImage

/** Width of the column that holds the line and the station dots; the line runs at its middle. */
private val LINE_COLUMN_WIDTH = 24.dp

/** A departure or arrival station of a leg, with its time and any deviation. */
@Composable
internal fun Station(state: TravelDetailsItemState.Station) {
    // The row aligns to the top so that a deviation note under the name does not push the dot and
    // time down.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
    ) {
        // End stations get a filled dot, while stations between legs get a hollow ring.
        StationDot(deviation = state.deviation, filled = true)
        // A cancelled station keeps its time but strikes it through.
        Text(
            text = state.time.HHmm,
            modifier = Modifier.padding(horizontal = 8.dp),
            style = MaterialTheme.typography.titleMedium,
            textDecoration = if (state.deviation == Deviation.Canceled) TextDecoration.LineThrough else null,
        )
        // The name column takes all the width left after the dot and the time.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(text = state.name, style = MaterialTheme.typography.titleMedium)
            state.deviation?.let { Deviation(deviation = it, text = it.text()) }
        }
    }
}

/** The station where a leg ends and the next one starts. */
@Composable
internal fun IntermediateStation(state: TravelDetailsItemState.IntermediateStation) {
    // This is laid out like Station, but in lighter text and without striking the time through.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
    ) {
        StationDot(deviation = state.deviation, filled = false)
        Text(
            text = state.time.HHmm,
            modifier = Modifier.padding(horizontal = 8.dp),
            style = MaterialTheme.typography.bodyLarge,
        )
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(text = state.name, style = MaterialTheme.typography.bodyLarge)
            state.deviation?.let { Deviation(deviation = it, text = it.text()) }
        }
    }
}

/** One leg: the train, its services and notes, and the travel time. */
@Composable
internal fun Product(state: TravelDetailsItemState.Product) {
    // The resources are read here because the icon descriptions below are built outside a
    // composable.
    val resources = LocalContext.current.resources
    // The start inset is the line column plus 8dp, which is 32dp. That lines the text up with the
    // station time, which sits after the 24dp dot column and its 8dp padding.
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = LINE_COLUMN_WIDTH + 8.dp, top = 12.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        VehicleImage(name = state.serviceTypeCode, state = state.vehicleImage)
        // Missing names are dropped before joining, so a null service name gives "type brand"
        // rather than a double space.
        Text(
            text = listOfNotNull(state.serviceTypeName, state.serviceName, state.serviceBrandName).joinToString(" "),
            style = MaterialTheme.typography.bodyLarge,
        )
        Text(
            text = stringResource(R.string.purchase_travelTime_label, state.travelTime.format()),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        // The icon row is laid out only when at least one property has an icon.
        val icons = state.serviceProperties.getIcons()
        if (icons.isNotEmpty()) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                icons.forEach { serviceProperty ->
                    ServicePropertyIcon(
                        modifier = Modifier.size(20.dp),
                        state = ServicePropertyIconState(
                            drawableRes = serviceProperty.iconRes,
                            contentDescription = serviceProperty.asContentDescription(resources),
                            style = if (state.deviation == null) ServicePropertyIconStyle.Enable else ServicePropertyIconStyle.Disable,
                        ),
                    )
                }
            }
        }
        state.serviceProperties.badges.forEach { serviceProperty ->
            Badge(state = BadgeState(text = serviceProperty.badgeText, style = BadgeStyle.Default))
        }
        // Only properties that carry information text get a badge with that text.
        state.serviceProperties.filter { it.getInformationText() != null }.forEach { serviceProperty ->
            ServicePropertyBadge(serviceProperty = serviceProperty)
        }
    }
}

/** The change between two legs: the time to change and whether the station changes. */
@Composable
internal fun Layover(state: TravelDetailsItemState.ChangeTime) {
    // This uses the same inset as Product, so the change time lines up with the leg text.
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = LINE_COLUMN_WIDTH + 8.dp, top = 12.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(
            text = stringResource(R.string.purchase_travelDetails_changeTime_format, state.changeTime.format()),
            style = MaterialTheme.typography.bodyMedium,
        )
        if (state.stationChange) {
            Badge(state = BadgeState(text = stringResource(R.string.ticket_stationChange), style = BadgeStyle.Default))
        }
    }
}

@Composable
private fun StationDot(deviation: Deviation?, filled: Boolean) {
    // The dot uses the same palette as the line segments, so a dot and its leg share a colour.
    val color = TravelDetailsPalette.colorForDeviation(deviation).color()
    Canvas(modifier = Modifier.width(LINE_COLUMN_WIDTH).size(LINE_COLUMN_WIDTH)) {
        // A 6dp radius gives a 12dp dot centred in the 24dp column.
        val radius = 6.dp.toPx()
        if (filled) {
            drawCircle(color = color, radius = radius)
        } else {
            drawCircle(color = color, radius = radius, style = Stroke(width = 2.dp.toPx()))
        }
    }
}

@Composable
private fun Deviation.text(): String = stringResource(
    when (this) {
        Deviation.Canceled -> R.string.purchase_priceSelectionScreen_trafficChangeInfoCard_cancelledTitle
        Deviation.SoldOut -> R.string.purchase_priceSelectionScreen_trafficChangeInfoCard_soldOutTitle
    },
)

/**
 * A piece of the line that joins the stations of the travel details: along a leg, coloured by the
 * leg's deviation, or along a change, marked when the station changes.
 */
internal sealed class LineSegment(open val startY: Float, open val endY: Float) {
    // A leg segment carries its deviation, which decides the line's colour.
    data class Product(
        override val startY: Float,
        override val endY: Float,
        val deviation: Deviation?,
    ) : LineSegment(startY, endY)

    // A change segment carries only whether the station changes, which decides between a solid and
    // a dotted line.
    data class Layover(
        override val startY: Float,
        override val endY: Float,
        val stationChange: Boolean,
    ) : LineSegment(startY, endY)

    /** Draws the segment in the middle of the line column; a change of station is dashed. */
    fun draw(drawScope: DrawScope, isDarkMode: Boolean) = with(drawScope) {
        /**
         * Half the 24dp column is 12dp, the same centre as the station dots.
         */
        val x = (LINE_COLUMN_WIDTH / 2).toPx()
        val color = when (this@LineSegment) {
            is Product -> TravelDetailsPalette.colorForDeviation(deviation).color(isDarkMode)
            is Layover -> TravelDetailsPalette.colorForLayoverType().color(isDarkMode)
        }
        val strokeWidth = 4.dp.toPx()
        if (this@LineSegment is Layover && stationChange) {
            // A walk between stations: a dotted line.
            val step = 8.dp.toPx()
            // Dots are placed from startY in 8dp steps while still short of endY. For example,
            // with startY at 0 and endY at 20dp, dots fall at 0, 8 and 16dp. If endY is not below
            // startY, nothing is drawn.
            var y = startY
            while (y < endY) {
                // Each dot's radius is half the stroke width, 2dp, so the dots are as wide as a
                // solid line.
                drawCircle(color = color, radius = strokeWidth / 2, center = Offset(x, y))
                y += step
            }
        } else {
            // Round caps stick out half the stroke width, 2dp, past each end.
            drawLine(
                color = color,
                start = Offset(x, startY),
                end = Offset(x, endY),
                strokeWidth = strokeWidth,
                cap = StrokeCap.Round,
            )
        }
    }
}

/**
 * Services with an icon come first, then those shown as a badge, then the rest, so the most
 * visible notes lead the list.
 */
internal val ServiceProperty.presentationPriority: Int
    get() = when {
        // Each check wraps the property in a one-item list and runs it through the same icon and
        // badge filters the leg row uses.
        listOf(this).getIcons().isNotEmpty() -> 0
        listOf(this).badges.isNotEmpty() -> 1
        else -> 2
    }
