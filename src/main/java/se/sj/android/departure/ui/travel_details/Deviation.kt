/*
 * Draws a deviation as a badge whose text comes from the caller and whose colors are picked from
 * TravelDetailsPalette by deviation kind. Both private extensions are exhaustive when expressions
 * over Canceled and SoldOut, so adding a Deviation case will not compile until both map it.
 */
package se.sj.android.departure.ui.travel_details

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import se.sj.android.departure.model.Deviation
import se.sj.android.ui.compose.components.badge.SJBadge

/**
 * Composable that displays information about some deviation regarding given travel details item.
 */
@Composable
fun Deviation(
    modifier: Modifier = Modifier,
    deviation: Deviation,
    text: String,
) {
    // The modifier is passed straight to the badge, so callers control its layout.
    SJBadge(
        text = text,
        textColor = deviation.contentColor(),
        backgroundColor = deviation.backgroundColor(),
        modifier = modifier,
    )
}

@Composable
private fun Deviation.contentColor(): Color = when (this) {
    Deviation.Canceled -> TravelDetailsPalette.canceledContent.color()
    Deviation.SoldOut -> TravelDetailsPalette.soldOutContent.color()
}

@Composable
private fun Deviation.backgroundColor(): Color = when (this) {
    Deviation.Canceled -> TravelDetailsPalette.canceledBackground.color()
    Deviation.SoldOut -> TravelDetailsPalette.soldOutBackground.color()
}
