/*
 * Shows a route's origin and destination station names as a full-width, focusable travel-route
 * line in the large title style, with a preview that uses two sample stations.
 */
package se.sj.android.purchase.travel_pass.ui

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.Station
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.text.TravelRoute

@Composable
fun RouteSubtitle(
    modifier: Modifier = Modifier,
    route: Route,
) {
    // The caller's modifier comes first, then fillMaxWidth and focusable, so focusable(true) lets
    // focus navigation land on the line.
    TravelRoute(
        modifier
            .fillMaxWidth()
            .focusable(true),
        route.origin.name,
        route.destination.name,
        MaterialTheme.typography.titleLarge,
    )
}

@Composable
@Preview
fun RouteSubtitlePreview() {
    SJPreview {
        RouteSubtitle(
            route =
                Route(
                    origin = Station(id = "", name = "Stockholm", shortName = null),
                    destination = Station(id = "", name = "Göteborg", shortName = null),
                ),
        )
    }
}
