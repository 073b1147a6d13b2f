package com.melsanor.travel_pass.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import se.sj.android.fagus.model.shared.PassengerCategoryType

/**
 * Holds composable lambdas as single instances, so each recomposition reuses the same object
 * instead of allocating a new lambda.
 */
object `ComposableSingletons$TravellerCategoryKt` {
    // Adult category without a count, padded by 16dp
    internal val lambda_1: @Composable () -> Unit = @Composable {
        // Both callbacks are no-ops, so this only renders the state and reacts to no input.
        TravellerCategory(
            Modifier.padding(16.dp),
            TravellerCategoryState(null, PassengerCategoryType.Adult, null),
            {},
            {},
        )
    }

    // Child and youth category with a count of 7, padded by 16dp
    internal val lambda_2: @Composable () -> Unit = @Composable {
        // Passing 7 shows how a nonzero count renders next to the category.
        TravellerCategory(
            Modifier.padding(16.dp),
            TravellerCategoryState(null, PassengerCategoryType.ChildAndYouth, 7),
            {},
            {},
        )
    }
}
