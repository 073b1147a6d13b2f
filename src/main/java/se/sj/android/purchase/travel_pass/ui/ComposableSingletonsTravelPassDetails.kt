/*
 * Keeps one composable lambda that renders TravelPassDetails, padded by 16 dp, with a fixed
 * product type name, a two-station route and a fixed destination selection string.
 */
package se.sj.android.purchase.travel_pass.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.Station

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
object `ComposableSingletons$TravelPassDetailsKt` {
    internal val `lambda-1`: @Composable (() -> Unit) = f@{
        // Route is passed positionally after a named argument, which Kotlin allows only while
        // earlier named arguments sit at their own positions, so reordering TravelPassDetails'
        // parameters breaks this call.
        TravelPassDetails(
            Modifier.padding(16.dp),
            travelPassProductTypeName = "Snabbtåg 30 dagar, 1 klass",
            Route(Station.Stockholm, Station.Malmo),
            destinationSelection = "utinam"
        )
    }
}
