/*
 * Holds one cached composable lambda that draws the travel pass overview screen with fixed sample
 * data. When invoked, it either skips its group or optionally opens a trace section, renders the
 * screen and closes the trace. The sample state has a priced offer, a Stockholm–Malmö route and
 * the default passenger, and no loading or error.
 */
package com.melsanor.travel_pass.overview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TravelPassOffer

object `ComposableSingletons$PurchaseTravelPassOverviewScreenKt` {
    // Preview content of the overview screen with sample data
    internal val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 1977589707,
        tracked = false,
    ) { composer: Composer, `$changed`: Int ->
        if ((`$changed` and 0x000b) == 0x0002 && composer.skipping) {
            // Skips the whole body when the masked change bits equal 0x0002 and the composer
            // allows skipping.
            composer.skipToGroupEnd()
        } else {
            // Tracing only happens while a trace is active, so normal rendering adds no trace
            // events.
            if (isTraceInProgress()) {
                traceEventStart(
                    key = 1977589707,
                    dirty1 = `$changed`,
                    dirty2 = -1,
                    info = "com.melsanor.travel_pass.overview.ComposableSingletons\$PurchaseTravelPassOverviewScreenKt.lambda-1.<anonymous> (PurchaseTravelPassOverviewScreen.kt:420)",
                )
            }
            // All four callbacks are empty, so buying, navigating back and state updates do
            // nothing here.
            TravelPassOverviewScreen(
                state = TravelPassOverviewScreenState(
                    isLoading = false,
                    error = null,
                    offer = TravelPassOffer.preview(
                        name = "Snabbtåg 30 dagar, 1 klass",
                        chargedPrice = Price.preview(amount = 2245.0),
                    ),
                    route = Route(
                        origin = Station.stockholm,
                        passDestination = Station.malmo,
                    ),
                    selectedPassengerDialogState = Passenger.default.state,
                ),
                onBuyClick = {},
                onNavigateBack = {},
                onUpdateLoadingState = {},
                onUpdateErrorState = {},
            )
            // Closes the trace section opened above, so start and end stay paired.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as Function2<Composer, Int, Unit>
}
