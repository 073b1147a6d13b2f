/*
 * Holds one composable lambda in an object field, created once and then reused. It renders a
 * travel pass product card from a hard-coded option state with 16 dp of padding, and its click
 * handler does nothing.
 */
package com.melsanor.travel_pass.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.departure.ui.PricePickerState
import se.sj.android.ui.compose.components.travel_pass.TravelPassCardTheme

// Composable lambda for the travel pass product, created once and shared.
internal object `ComposableSingletons$TravelPassProductKt` {
    internal var lambda_1: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = -2133322711,
            tracked = false,
        ) @Composable {
            // The card state has an empty button label and an empty id, plus the silver card
            // theme. Its price picker state takes two price texts and a series of boolean flags,
            // in constructor order. Because onClick is empty, tapping the product changes nothing.
            TravelPassProduct(
                modifier =
                    Modifier
                        .padding(16.dp),
                travelPass =
                    TravelPassOptionCardState(
                        buttonLabel = "",
                        categoryTitle = "Årskort silver plus med Resplus",
                        pricePickerState =
                            PricePickerState("1 695:-", null, true, false, false, "135:-", false, false, false, false, false),
                        cardTheme = TravelPassCardTheme.Silver,
                        id = "",
                    ),
                onClick = {},
            )
        } as (Composer, Int) -> Unit
}
