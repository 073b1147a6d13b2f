/*
 * Renders a card with a heading row (luggage icon plus title) above body text, with a chevron at
 * the right edge. GoodToKnowCard builds the row inside TravelModeCard and hands the heading to the
 * private Title, while the preview renders it with sample luggage text.
 */
package se.sj.android.travelmode.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import se.sj.android.travelmode.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.text.HeadingText

@Composable
fun GoodToKnowCard(
    modifier: Modifier = Modifier,
    title: String,
    text: String,
) {
    // Only the outer card gets the caller's modifier; the inner layouts build their own.
    TravelModeCard(modifier) {
        Row(
            Modifier.padding(vertical = 16.dp, horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A weight of 1f gives this column all the width left after the chevron and the 16dp
            // gap, so long text wraps instead of pushing the chevron out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Title(Modifier.fillMaxWidth(), title)
                Text(text, style = MaterialTheme.typography.bodyLarge)
            }
            // With a null content description, accessibility services treat the chevron as
            // decorative.
            Icon(Icons.Rounded.ChevronRight, null)
        }
    }
}

@Composable
private fun Title(
    modifier: Modifier = Modifier,
    title: String,
) {
    // Top alignment keeps the 24dp icon beside the first line when a long title wraps.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_luggage),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        HeadingText(
            text = title,
            style = MaterialTheme.typography.headlineSmall,
        )
    }
}

@SJPreview
@Composable
private fun GoodToKnowCardPreview() {
    // Sample values only; the modifier falls back to its default.
    SJPreview {
        GoodToKnowCard(
            title = "Luggage",
            text = "Remember to check if you have booked a reserved seat for your bike or golf equipment.",
        )
    }
}
