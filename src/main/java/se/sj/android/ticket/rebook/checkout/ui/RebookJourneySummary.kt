/*
 * Shows a summary of a rebooked journey in Compose: the route as a heading, a date and time line,
 * a sales category line, and one line per add-on type. `asSummaryState` maps a `Journey` into a
 * `JourneySummaryState`, and `RebookJourneySummary` reads only that state. Private helpers build
 * the visible text. The spoken content descriptions are built separately from `resources`, which
 * defaults to the current context's resources. Two previews render the same preview journey.
 */
package se.sj.android.ticket.rebook.checkout.ui

import android.content.res.Resources
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import se.sj.android.checkout.R
import se.sj.android.fagus.common.date.HHmm
import se.sj.android.fagus.common.date.arrivalTimeVoice
import se.sj.android.fagus.common.date.departureDateAndTimeVoice
import se.sj.android.fagus.common.date.fullWeekdayDayMonth
import se.sj.android.fagus.common.resource_mapping.classAndFlexibilityContentDescription
import se.sj.android.fagus.common.resource_mapping.classAndFlexibilityName
import se.sj.android.fagus.common.resource_mapping.name
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.booking.Segment
import se.sj.android.fagus.model.shared.AdditionalProduct
import se.sj.android.fagus.model.shared.AddonType
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.text.TravelRoute

/**
 * The `resources` parameter is read only to build the spoken descriptions of the date/time line
 * and the sales category line.
 */
@Composable
fun RebookJourneySummary(
    modifier: Modifier = Modifier,
    state: JourneySummaryState,
    resources: Resources = LocalContext.current.resources,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        TravelRoute(
            origin = state.departureStation.name,
            destination = state.arrivalStation.name,
            style = MaterialTheme.typography.headlineSmall,
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = travelDateTime(state),
                modifier = Modifier.semantics {
                    // Screen readers hear the voice-formatted departure date and time, then a
                    // comma and the arrival time, instead of the compact visible text.
                    contentDescription = travelDateTimeContentDescription(state, resources)
                },
                style = MaterialTheme.typography.bodyLarge,
            )
            // This is resolved outside the semantics block. When `salesCategory` is null, the
            // `Text` below shows an empty string and gets no `contentDescription`.
            val salesCategoryContentDescription = state.salesCategory
                ?.classAndFlexibilityContentDescription(resources)
            Text(
                text = state.salesCategory?.classAndFlexibilityName().orEmpty(),
                modifier = Modifier.semantics {
                    if (salesCategoryContentDescription != null) {
                        contentDescription = salesCategoryContentDescription
                    }
                },
                style = MaterialTheme.typography.bodyLarge,
            )
            TravellerFood(state.segments)
        }
    }
}

/**
 * The passenger count is passed twice: once as the quantity that picks the plural form, and once
 * as the format argument.
 */
@Composable
private fun formattedPassengersCount(state: JourneySummaryState): String =
    pluralStringResource(R.plurals.common_traveller_count_format, state.passengers.size, state.passengers.size)

private fun travelDateTimeContentDescription(state: JourneySummaryState, resources: Resources): String =
    state.departureTime.departureDateAndTimeVoice(resources) +
            ", " + state.arrivalTime.arrivalTimeVoice(resources)

/**
 * Yields, for example, "<weekday day month> 08:15 - 11:40". Only the departure date appears, so an
 * arrival on a later day shows just its time.
 */
@Composable
private fun travelDateTime(state: JourneySummaryState): String =
    state.departureTime.fullWeekdayDayMonth() +
            ' ' +
            state.departureTime.HHmm +
            " - " +
            state.arrivalTime.HHmm

@Composable
private fun TravellerFood(segments: List<Segment>) {
    // Cancelled add-ons are dropped before grouping. Grouping by `addonType` then merges the same
    // type across all segments, so two segments with one active add-on of the same type each form
    // one group of 2.
    val foodAddons = segments
        .flatMap { seg -> seg.additionalProducts.filterNot { it.cancelled } }
        .groupBy { it.addonType }
    if (foodAddons.isNotEmpty()) {
        // `groupBy` keeps insertion order, so the lines follow the order in which each add-on type
        // first appears across the segments.
        foodAddons
            .filter { it.value.isNotEmpty() }
            .forEach { food ->
                Text(
                    text = numberOfMeals(food.key to food.value),
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
    }
}

@Composable
private fun numberOfMeals(food: Pair<AddonType, List<AdditionalProduct>>): String {
    // Counts add-on entries rather than any quantity field on them, for example a group of 3
    // renders as "3 x <type name>".
    return "${food.second.size} x ${food.first.name()}"
}

/**
 * `salesCategory` becomes null when the journey has no `salesCategoryInformation`. Price and
 * passengers are passed through to the state even though the summary does not display them.
 */
@Composable
fun Journey.asSummaryState(): JourneySummaryState = JourneySummaryState(
    departureStation = departureStation,
    arrivalStation = arrivalStation,
    departureTime = departureDateTime,
    arrivalTime = arrivalDateTime,
    segments = segments,
    totalPrice = totalPrice,
    passengers = passengers,
    salesCategory = salesCategoryInformation?.salesCategory,
)

@Composable
private fun JourneySummaryPreview() {
    SJPreview {
        RebookJourneySummary(
            state = Journey.preview().asSummaryState(),
        )
    }
}

@Composable
private fun JourneyDetailsPreview() {
    SJPreview {
        RebookJourneySummary(
            state = Journey.preview().asSummaryState(),
        )
    }
}
