/*
 * Holds one composable lambda in an object field, built once and then shared. It renders travel
 * pass details for a fixed tag, route and pass id, padded by 16 dp on every side.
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

// Composable lambda for the travel pass details, created once and shared.
internal object `ComposableSingletons$TravelPassDetailsKt` {
    internal var lambda_1: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = 1239911295,
            tracked = false,
        ) @Composable {
            // Every argument is a constant, so the details look the same on each composition. The
            // tag and id strings are shown as given, and the route runs from the Stockholm station
            // constant to the Malmö one.
            TravelPassDetails(
                modifier =
                    Modifier
                        .padding(16.dp),
                tag = "Snabbtåg 30 dagar, 1 klass",
                route = Route(origin = Station.stockholm, destination = Station.malmo),
                travelPassId = "utinam",
            )
        } as (Composer, Int) -> Unit
}
