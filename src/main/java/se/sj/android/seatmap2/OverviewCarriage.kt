/*
 * Draws one carriage of the train overview as a column, with its number label on top and the
 * carriage type's overview image below. An empty carriage number marks an engine: clicking is
 * disabled, and the label shows a single space so the row keeps its height. CarriageNumber fills
 * the label's background with the primary colour when the carriage holds selected seats.
 */
package se.sj.android.seatmap2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * One carriage of the train overview: its number above its overview drawing. Engines (no number)
 * are drawn without a number and can't be clicked.
 */
@Composable
internal fun OverviewCarriage(
    modifier: Modifier = Modifier,
    state: CarriageOverviewState,
    hasSelectedSeats: Boolean,
    onClick: (String) -> Unit,
) {
    val isEngine = state.carriageNumber.isEmpty()
    // Screen readers hear this string followed by the number; for an engine, the number part is
    // empty and only a trailing space follows.
    val description = stringResource(R.string.android_placementSelectionScreen_seatmap_carriage_voice)
    // The click passes the carriage number back to the caller. Engines have clicking disabled, so
    // onClick never receives an empty number.
    Column(
        modifier = modifier
            .clickable(enabled = !isEngine) { onClick(state.carriageNumber) }
            .semantics { contentDescription = "$description ${state.carriageNumber}" },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        CarriageNumber(
            Modifier.padding(horizontal = 8.dp),
            state.carriageNumber,
            hasSelectedSeats,
            isEngine,
        )
        // FillHeight scales the drawing to the 24 dp height, so its width follows the image's
        // aspect ratio and carriages of different types get different widths.
        Image(
            modifier = Modifier.height(24.dp),
            painter = painterResource(id = state.carriageType.seatMapCarriageOverviewDrawableRes),
            contentDescription = null,
            contentScale = ContentScale.FillHeight,
        )
    }
}

/**
 * The carriage number, shown on a filled circle when the carriage holds selected seats.
 */
@Composable
internal fun CarriageNumber(
    modifier: Modifier = Modifier,
    carriageNumber: String,
    isSelected: Boolean,
    isEngine: Boolean,
) {
    val colors = MaterialTheme.colorScheme
    // The background comes before the padding, so the pill-shaped fill also covers the 6 dp of
    // horizontal padding around the text.
    Text(
        modifier = modifier
            .background(if (isSelected) colors.primary else Color.Transparent, CircleShape)
            .padding(horizontal = 6.dp),
        // Engines keep the row height but show no number.
        text = if (isEngine) " " else carriageNumber,
        style = MaterialTheme.typography.labelMedium,
        color = if (isSelected) colors.onPrimary else colors.onSurface,
    )
}
