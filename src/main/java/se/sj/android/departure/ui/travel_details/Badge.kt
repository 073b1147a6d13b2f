/*
 * Draws a badge from a BadgeState by mapping its BadgeStyle to a content color and a background
 * color from TravelDetailsPalette. It also decides which service properties get a badge, matching
 * each property by its class.
 */
package se.sj.android.departure.ui.travel_details

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import se.sj.android.fagus.model.journey_search.ServiceProperty
import se.sj.android.ui.compose.components.badge.SJBadge

/**
 * Matching is by KClass, so any instance of these two types counts as a badge property.
 */
private val servicePropertyBadges = listOf(
    ServiceProperty.OnlySecondClass::class,
    ServiceProperty.NoAirConditioner::class,
)

@Composable
fun Badge(
    modifier: Modifier = Modifier,
    state: BadgeState,
) {
    SJBadge(
        modifier = modifier,
        text = state.text,
        textColor = state.style.contentColor(),
        backgroundColor = state.style.backgroundColor(),
    )
}

@Composable
private fun BadgeStyle.contentColor(): Color = when (this) {
    BadgeStyle.Canceled -> TravelDetailsPalette.canceledContent.color()
    BadgeStyle.SoldOut -> TravelDetailsPalette.soldOutContent.color()
    // Default reuses the station-change colors, here and for the background.
    BadgeStyle.Default -> TravelDetailsPalette.stationChangeContent.color()
}

@Composable
private fun BadgeStyle.backgroundColor(): Color = when (this) {
    BadgeStyle.Canceled -> TravelDetailsPalette.canceledBackground.color()
    BadgeStyle.SoldOut -> TravelDetailsPalette.soldOutBackground.color()
    BadgeStyle.Default -> TravelDetailsPalette.stationChangeBackground.color()
}

/**
 * Only the properties in [badges] have a badge text; any other property gives an empty text.
 */
val ServiceProperty.badgeText: String
    get() = when (this) {
        is ServiceProperty.OnlySecondClass -> "Endast 2 klass"
        is ServiceProperty.NoAirConditioner -> "Ingen luftkonditionering"
        else -> ""
    }

/**
 * Keeps the input order and any duplicates. An empty list, or a list with no matching property,
 * gives an empty list.
 */
val List<ServiceProperty>.badges: List<ServiceProperty>
    get() = filter { servicePropertyBadges.contains(it::class) }
