/*
 * Renders the cancellation checkout summary of one journey. It shows the route heading, the
 * departure date with departure and arrival times, the class and flexibility line, and one count
 * line per add-on type. Callers build a JourneySummaryState, usually with asSummaryState, and pass
 * it to JourneySummary. JourneySummary hands the parts of that state to private helpers, which
 * build the visible text and the spoken content descriptions. By default, Resources comes from the
 * composition and is used only for the accessibility strings.
 */
package se.sj.android.ticket.cancel.checkout.ui

import android.content.res.Resources
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import java.time.LocalDateTime
import se.sj.android.fagus.common.date.departureDateAndTimeVoice
import se.sj.android.fagus.common.date.arrivalTimeVoice
import se.sj.android.fagus.common.date.fullWeekdayDayMonth
import se.sj.android.fagus.common.date.HHmm
import se.sj.android.fagus.common.resource_mapping.classAndFlexibilityContentDescription
import se.sj.android.fagus.common.resource_mapping.classAndFlexibilityName
import se.sj.android.fagus.common.resource_mapping.name
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.booking.Segment
import se.sj.android.fagus.model.shared.AdditionalProduct
import se.sj.android.fagus.model.shared.AddonType
import se.sj.android.fagus.model.shared.SalesCategory
import se.sj.android.fagus.model.shared.Station
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.text.TravelRoute

/**
 * The date line and the sales category line get separate screen-reader text built from resources,
 * while composable formatters produce the visible strings. The block fills the available width,
 * with 8 dp between the route and the details column.
 */
@Composable
internal fun JourneySummary(
    modifier: Modifier = Modifier,
    state: JourneySummaryState,
    resources: Resources = LocalContext.current.resources,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        TravelRoute(
            origin = state.departureStation.name,
            destination = state.arrivalStation.name,
            style = MaterialTheme.typography.headlineSmall,
        )

        Column(
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                modifier = Modifier.semantics {
                    // The semantics block is not a composable scope, so a plain function builds
                    // the description from the passed Resources instead of the composable
                    // formatters.
                    contentDescription = travelDateTimeContentDescription(
                        state = state,
                        resources = resources,
                    )
                },
                text = travelDateTime(state = state),
                style = MaterialTheme.typography.bodyLarge,
            )
            val salesCategoryContentDescription =
                state.salesCategory?.classAndFlexibilityContentDescription(resources)
            Text(
                modifier = Modifier.semantics {
                    // With no sales category, the visible text is empty and no description is set,
                    // so the screen reader gets nothing extra for this line.
                    if (salesCategoryContentDescription != null) {
                        contentDescription = salesCategoryContentDescription
                    }
                },
                text = state.salesCategory?.classAndFlexibilityName() ?: "",
                style = MaterialTheme.typography.bodyLarge,
            )

            TravellerFood(state.segments)
        }
    }
}

@Composable
private fun TravellerFood(segments: List<Segment>) {
    // Add-ons from all segments are merged, cancelled ones are dropped and the rest are grouped by
    // type. For example, two active products of one type and one cancelled product of it give a
    // single group of size two, shown as "2 x" followed by the type name.
    val additionalProducts = segments
        .flatMap(Segment::additionalProducts)
        .filterNot(AdditionalProduct::cancelled)
        .groupBy(AdditionalProduct::addonType)

    if (additionalProducts.isNotEmpty()) {
        additionalProducts.forEach { products ->
            if (products.value.isNotEmpty()) {
                Text(
                    text = numberOfMeals(products.toPair()),
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
    }
}

@Composable
private fun numberOfMeals(entry: Pair<AddonType, List<AdditionalProduct>>): String {
    return "${entry.second.size} x ${entry.first.name()}"
}

@Composable
private fun travelDateTime(
    state: JourneySummaryState,
): String {
    // Only the departure date is shown, and the arrival contributes its time alone. The result is
    // the date, then the departure time, a dash and the arrival time.
    val date = state.departureTime.fullWeekdayDayMonth()
    val departure = state.departureTime.HHmm
    val arrival = state.arrivalTime.HHmm
    return "$date $departure - $arrival"
}

private fun travelDateTimeContentDescription(
    state: JourneySummaryState,
    resources: Resources,
): String {
    val departure = state.departureTime.departureDateAndTimeVoice(resources)
    val arrival = state.arrivalTime.arrivalTimeVoice(resources)
    return "$departure, $arrival"
}

internal fun Journey.asSummaryState(): JourneySummaryState {
    // salesCategory is null when the journey has no sales category information, and JourneySummary
    // then renders an empty line.
    return JourneySummaryState(
        departureStation = departureStation,
        arrivalStation = arrivalStation,
        departureTime = departureDateTime,
        arrivalTime = arrivalDateTime,
        segments = segments,
        salesCategory = salesCategoryInformation?.salesCategory,
    )
}

@Composable
private fun JourneySummaryPreview() {
    SJPreview {
        // Times are taken from the current clock and segments is empty, so the preview shows no
        // add-on lines.
        JourneySummary(
            state = JourneySummaryState(
                departureStation = Station(
                    id = "1234",
                    name = "Hamburg Altona (bus)",
                    shortName = null,
                ),
                arrivalStation = Station(
                    id = "5678",
                    name = "Stockholm Östra Station",
                    shortName = null,
                ),
                departureTime = LocalDateTime.now(),
                arrivalTime = LocalDateTime.now().plusHours(7),
                segments = emptyList(),
                salesCategory = SalesCategory.Second,
            ),
        )
    }
}
