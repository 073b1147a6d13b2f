/*
 * Lazy list item content that renders passenger info from the passenger part of the overview
 * screen state.
 */
package com.melsanor.travel_pass.overview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class PurchaseTravelPassOverviewScreenTravelPassOverviewScreenClosure4x3(
    private val state: TravelPassOverviewScreenState,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Reads state.passenger from the captured state, so changed passenger data shows only
        // through a new state instance.
        PassengerInfo(
            passengerState = state.passenger,
        )
    }
}
