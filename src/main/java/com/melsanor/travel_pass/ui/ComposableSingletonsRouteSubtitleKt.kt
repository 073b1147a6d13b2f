/*
 * Holds one composable lambda in an object field, created on first use of the object and then
 * reused. It renders a route subtitle for a fixed origin and destination, padded by 16 dp.
 */
package com.melsanor.travel_pass.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.Station

// Composable lambda for the route subtitle, created once and shared.
internal object `ComposableSingletons$RouteSubtitleKt` {
    internal var lambda_1: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = 522978923,
            tracked = false,
        ) @Composable {
            // Both ends of the route come from predefined station constants on the Station type.
            // The subtitle therefore always shows the same pair, from Stockholm to Malmö.
            RouteSubtitle(
                modifier =
                    Modifier
                        .padding(16.dp),
                route = Route(origin = Station.stockholm, destination = Station.malmo),
            )
        } as (Composer, Int) -> Unit
}
