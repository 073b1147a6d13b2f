package com.melsanor.travel_pass.select

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import java.time.LocalDate
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TravelPassOffer
import se.sj.android.ui.compose.components.bottom_sheet.calendar.CalendarState

/**
 * Holds each composable lambda once as a singleton, so callers reuse the same instance across
 * recompositions instead of allocating a new one.
 */
internal object ComposableSingletons {

    /** Shared composable lambdas: the empty state content and two screen previews. */
    object SelectTravelPassScreenKt {
        /**
         * Content lambda that takes the caller's modifier and draws EmptyState with it.
         */
        internal val lambda_1: Function3<Modifier, Composer, Int, Unit> =
            composableLambdaInstance(1970654887, false) @Composable { it: Modifier ->
                EmptyState(it)
            } as Function3<Modifier, Composer, Int, Unit>

        /**
         * Preview of the loaded screen with three offers that all use the same price, so the list
         * renders without data from a backend.
         */
        internal val lambda_2: Function2<Composer, Int, Unit> =
            composableLambdaInstance(1450770697, false) { composer: Composer, changed: Int ->
                if ((changed and 0b1011) == 0b10 && composer.skipping) composer.skipToGroupEnd()
                else {
                    if (isTraceInProgress()) traceEventStart(1450770697, changed, -1, "com.melsanor.travel_pass.select.ComposableSingletons\$SelectTravelPassScreenKt.lambda-2.<anonymous> (SelectTravelPassScreen.kt:347)")
                    // Every callback is a no-op, so taps in this preview change nothing.
                    SelectTravelPassScreen(
                        state = rememberSearchTravelPassState(
                            state = UiState(
                                isLoading = false,
                                searchUntil = null,
                                route = Route(
                                    departureStation = Station.stockholm,
                                    arrivalStation = Station.malmo
                                ),
                                trips = listOf(
                                    TravelPassOffer.preview(
                                        name = "10-biljett",
                                        price = Price.preview(discount = 1695.0)
                                    ),
                                    TravelPassOffer.preview(
                                        name = "20-biljett",
                                        price = Price.preview(discount = 1695.0)
                                    ),
                                    TravelPassOffer.preview(
                                        name = "Snabbtåg 30 dagar, 1 klass",
                                        price = Price.preview(discount = 1695.0)
                                    )
                                ),
                                calendarState = CalendarState.preview(),
                                date = LocalDate.now(),
                                availableCategories = TravelPassCategory.categories,
                                categories = emptyList(),
                            )
                        ),
                        onBackClick = { },
                        onSuccess = { },
                        onSelectedTripChanged = { },
                        onCurrentCategoryChanged = { },
                        onSearchClicked = { },
                    )
                    if (isTraceInProgress()) traceEventEnd()
                }
            } as Function2<Composer, Int, Unit>

        /**
         * Preview of the same screen with an empty trips list, which exercises the empty-result
         * layout.
         */
        internal val lambda_3: Function2<Composer, Int, Unit> =
            composableLambdaInstance(-543514963, false) { composer: Composer, changed: Int ->
                if ((changed and 0b1011) == 0b10 && composer.skipping) composer.skipToGroupEnd()
                else {
                    // The trace key matches the composableLambdaInstance key, so trace events map
                    // back to this lambda.
                    if (isTraceInProgress()) traceEventStart(-543514963, changed, -1, "com.melsanor.travel_pass.select.ComposableSingletons\$SelectTravelPassScreenKt.lambda-3.<anonymous> (SelectTravelPassScreen.kt:398)")
                    // Apart from the empty trips list, the state matches the previous preview, so
                    // the two differ only by the presence of offers.
                    SelectTravelPassScreen(
                        state = rememberSearchTravelPassState(
                            state = UiState(
                                isLoading = false,
                                searchUntil = null,
                                route = Route(
                                    departureStation = Station.stockholm,
                                    arrivalStation = Station.malmo
                                ),
                                trips = emptyList(),
                                calendarState = CalendarState.preview(),
                                date = LocalDate.now(),
                                availableCategories = TravelPassCategory.categories,
                                categories = emptyList(),
                            )
                        ),
                        onBackClick = { },
                        onSuccess = { },
                        onSelectedTripChanged = { },
                        onCurrentCategoryChanged = { },
                        onSearchClicked = { },
                    )
                    if (isTraceInProgress()) traceEventEnd()
                }
            } as Function2<Composer, Int, Unit>
    }
}
