/*
 * Holds one composable lambda in an object field, built once and then shared. It renders a
 * passenger item from fixed sample data with 16 dp of padding around it.
 */
package com.melsanor.travel_pass.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.PassengerCategoryType

// Composable lambda for the passenger item, created once and shared.
internal object `ComposableSingletons$PassengerItemKt` {
    internal var lambda_1: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = 1626821606,
            tracked = false,
        ) @Composable {
            // Only the category argument, Adult, gets a value. The first and third constructor
            // arguments of the passenger state are null, so the item renders without that data.
            PassengerItem(
                modifier =
                    Modifier
                        .padding(16.dp),
                passenger = PassengerState(null, PassengerCategoryType.Adult, null),
            )
        } as (Composer, Int) -> Unit
}
