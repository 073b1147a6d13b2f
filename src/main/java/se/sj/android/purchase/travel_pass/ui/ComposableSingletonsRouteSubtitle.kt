/*
 * Keeps one composable lambda that renders RouteSubtitle, padded by 16 dp, for a route built from
 * two fixed stations.
 */
package se.sj.android.purchase.travel_pass.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.Station

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
object `ComposableSingletons$RouteSubtitleKt` {
    internal val `lambda-1`: @Composable (() -> Unit) = f@{
        // Route takes its stations positionally, so Stockholm fills the first parameter and Malmo
        // the second; swapping them changes the route shown.
        RouteSubtitle(
            Modifier.padding(16.dp),
            Route(
                Station.Stockholm,
                Station.Malmo
            )
        )
    }
}
