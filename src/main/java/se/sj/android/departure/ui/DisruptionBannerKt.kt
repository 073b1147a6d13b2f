/*
 * Builds and renders a disruption banner for a departure from its unavailable reasons and status
 * strings. rememberDisruptionBannerState caches a DisruptionBannerState built with Android
 * resources. DisruptionBanner then asks that state for the text, the title and the severity, and
 * passes them to an info card.
 */
package se.sj.android.departure.ui

import android.content.res.Resources

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import se.sj.android.fagus.model.journey_search.UnavailableReason
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.card.InfoCard
import se.sj.android.ui.compose.components.text.HeadingText

@Composable
internal fun rememberDisruptionBannerState(
    unavailableReasons: List<UnavailableReason>,
    departureStatus: List<String>,
    /**
     * Pass in custom resources with custom configurations.
     */
    resources: Resources = LocalContext.current.resources,
): DisruptionBannerState {
    // Keyed on unavailableReasons and departureStatus: a change in resources alone keeps the old
    // state.
    return remember(unavailableReasons, departureStatus) {
        DisruptionBannerState(
            resources = resources,
            unavailableReasons = unavailableReasons,
            departureStatus = departureStatus,
        )
    }
}

@Composable
internal fun DisruptionBanner(modifier: Modifier = Modifier, state: DisruptionBannerState) {
    // The title and message slots render nothing when the state returns null for them, so the card
    // can show just one of the two.
    InfoCard(
        message = { state.getText()?.let { Text(text = it) } },
        title = { state.getTitle()?.let { HeadingText(text = it) } },
        modifier = modifier,
        severity = state.getDisruptionSeverity(),
    )
}

@Preview
@Composable
private fun DisruptionBannerPreview() {
    // Preview data is one sample unavailable reason plus the NO_OFFERS status string.
    val state = rememberDisruptionBannerState(
        unavailableReasons = listOf(UnavailableReason.preview()),
        departureStatus = listOf("NO_OFFERS"),
        resources = LocalContext.current.resources,
    )
    SJPreview {
        DisruptionBanner(
            modifier = Modifier.padding(16.dp),
            state = state,
        )
    }
}
