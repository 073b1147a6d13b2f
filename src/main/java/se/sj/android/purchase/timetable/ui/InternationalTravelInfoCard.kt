/*
 * Renders an info card with informational severity and a fixed notification text. A preview shows
 * the card with 8 dp padding on every side.
 */
package se.sj.android.purchase.timetable.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.card.InfoCard
import se.sj.android.ui.compose.components.card.InfoCardDefaults

/**
 * The caller's modifier goes straight to InfoCard, so padding and other layout come from the call
 * site.
 */
@Composable
internal fun InternationalTravelInfoCard(modifier: Modifier = Modifier) {
  InfoCard(
    modifier = modifier,
    severity = InfoCardDefaults.Severity.Informational,
    content = {
      Text(text = "International travel notification")
    },
  )
}

@SJPreview
@Composable
internal fun InternationalTravelInfoCardPreview() = SJPreview {
  InternationalTravelInfoCard(modifier = Modifier.padding(all = 8.dp))
}
