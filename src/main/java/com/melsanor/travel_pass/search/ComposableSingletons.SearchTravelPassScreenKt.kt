/*
 * Holds a composable lambda that renders SearchTravelPassScreen with a fixed UiState: Stockholm to
 * Malmo, preview passengers and category options, no error and an empty corporate agreement. It
 * passes an empty lambda for each of the eight callbacks, so nothing the screen triggers has any
 * effect.
 */
package com.melsanor.travel_pass.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import se.sj.android.fagus.model.journey_search.PassengerCategoryOption
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Station

internal object `ComposableSingletons$SearchTravelPassScreenKt` {
    // Preview content: the search screen with fixed sample data and no-op callbacks.
    internal var lambda_1: @Composable () -> Unit = {
        val screenState = rememberScreenState(
            SearchTravelPassViewModel.UiState(
                false,
                ErrorState(
                    exception = null,
                    validationErrors = emptySet(),
                ),
                Station.Stockholm,
                Station.Malmo,
                remember { mutableStateOf(false) },
                Passenger.preview(),
                PassengerCategoryOption.previewList,
                SearchTravelPassViewModel.CorporateAgreementState(null),
            ),
        )

        SearchTravelPassScreen(
            screenState,
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
        )
    }
}
