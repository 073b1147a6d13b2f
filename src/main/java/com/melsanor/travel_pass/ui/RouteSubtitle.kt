/*
 * Shows a route's origin and destination station names as a single full-width, focusable title
 * line in the large title style, plus a preview that renders it with a sample route.
 */
package com.melsanor.travel_pass.ui

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.Station
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.text.TravelRoute

@Composable
fun RouteSubtitle(
    modifier: Modifier = Modifier,
    route: Route,
) {
    // The caller's modifier is applied first, so the full width and focus are added on top of
    // whatever the caller passes.
    TravelRoute(
        modifier = modifier.fillMaxWidth().focusable(enabled = true),
        origin = route.origin.name,
        destination = route.destination.name,
        style = MaterialTheme.typography.titleLarge,
    )
}

@Composable
fun RouteSubtitlePreview() {
    SJPreview {
        // Only the station names are read by RouteSubtitle, so the sample stations fill in just
        // their names.
        RouteSubtitle(
            route = Route(origin = Station(id = "", name = "Stockholm C", shortName = null), destination = Station(id = "", name = "Göteborg C", shortName = null)),
        )
    }
}
