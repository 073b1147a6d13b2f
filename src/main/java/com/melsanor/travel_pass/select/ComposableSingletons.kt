/*
 * Holds three composable lambdas, created once when the object is initialized and then reused by
 * every caller that reads them. Each one comes from composableLambdaInstance with a fixed integer
 * key and the tracked flag set to false. One lambda draws EmptyState with the Modifier it is
 * given. The other two render SelectTravelPassScreen for a Stockholm to Malmo route, with loading
 * off, no error and no selected categories, and they differ only in their offer list.
 */
package com.melsanor.travel_pass.select

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import java.time.LocalDate
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TravelPassOffer
import se.sj.android.ui.compose.components.bottom_sheet.calendar.CalendarState

/**
 * Outer holder whose nested object groups the lambdas for the select travel pass screen.
 */
internal object ComposableSingletons {

    /** Shared composable lambdas: the empty state content and two screen previews. */
    object SelectTravelPassScreenKt {
        /**
         * The Modifier is the lambda's single explicit argument and goes straight to EmptyState.
         * The Composer and Int parameters in the Function3 type are the Compose runtime's own
         * plumbing.
         */
        internal val lambda_1: Function3<Modifier, Composer, Int, Unit> =
            composableLambdaInstance(1970654887, false) @Composable { it: Modifier ->
                EmptyState(it)
            } as Function3<Modifier, Composer, Int, Unit>

        internal val lambda_2: Function2<Composer, Int, Unit> =
            composableLambdaInstance(1450770697, false) @Composable {
                // Filled list case with three offers, each priced 1695.0 through Price.preview, so
                // only their names differ on screen. selectedDate is LocalDate.now(), so the shown
                // date follows the day it runs. The UiState passes through
                // rememberSearchTravelPassState before it reaches the screen, and every callback
                // is a no-op, so interaction changes nothing.
                SelectTravelPassScreen(
                    state = UiState(
                        isLoading = false,
                        exception = null,
                        route = Route(
                            origin = Station.Stockholm,
                            destination = Station.Malmo
                        ),
                        travelPasses = listOf(
                            TravelPassOffer.preview(
                                name = "10-biljett",
                                price = Price.preview(price = 1695.0)
                            ),
                            TravelPassOffer.preview(
                                name = "20-biljett",
                                price = Price.preview(price = 1695.0)
                            ),
                            TravelPassOffer.preview(
                                name = "Snabbtåg 30 dagar, 1 klass",
                                price = Price.preview(price = 1695.0)
                            )
                        ),
                        calendarState = CalendarState.preview(),
                        selectedDate = LocalDate.now(),
                        categories = TravelPassCategory.categories,
                        selectedCategories = emptyList(),
                    ).rememberSearchTravelPassState(),
                    onDismissDialog = { },
                    onNavigateUp = { },
                    onTravelPassSelected = { },
                    onDateSelected = { },
                    onCategorySelected = { },
                )
            } as Function2<Composer, Int, Unit>

        internal val lambda_3: Function2<Composer, Int, Unit> =
            composableLambdaInstance(-543514963, false) @Composable {
                // Same state as the filled case except that travelPasses is emptyList(), so the
                // screen gets no offers to list. Whether it then shows EmptyState is decided
                // inside SelectTravelPassScreen.
                SelectTravelPassScreen(
                    state = UiState(
                        isLoading = false,
                        exception = null,
                        route = Route(
                            origin = Station.Stockholm,
                            destination = Station.Malmo
                        ),
                        travelPasses = emptyList(),
                        calendarState = CalendarState.preview(),
                        selectedDate = LocalDate.now(),
                        categories = TravelPassCategory.categories,
                        selectedCategories = emptyList(),
                    ).rememberSearchTravelPassState(),
                    onDismissDialog = { },
                    onNavigateUp = { },
                    onTravelPassSelected = { },
                    onDateSelected = { },
                    onCategorySelected = { },
                )
            } as Function2<Composer, Int, Unit>
    }
}
