/*
 * Keeps two composable lambdas in fields of one object, so each is built once, on first use of the
 * object, and then reused by every caller. The first draws a filter option's checkmark according
 * to a checked flag. The second lays out the filters with fixed sample categories and selections,
 * so it needs no live data.
 */
package com.melsanor.travel_pass.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.melsanor.travel_pass.R
import com.melsanor.travel_pass.select.TravelPassCategory

// Composable lambdas for the filters, created once and shared.
internal object `ComposableSingletons$FiltersKt` {
    /**
     * Called with an option's checked state. When the state is false it emits nothing, so the slot
     * stays empty. The icon has no content description, so accessibility services treat it as
     * decorative.
     */
    internal var lambda_1: (Boolean, Composer, Int) -> Unit =
        composableLambdaInstance(
            key = -1603591046,
            tracked = false,
        ) @Composable { checked: Boolean ->
            if (checked) {
                Icon(
                    painter = painterResource(R.drawable.ic_filter_checkmark),
                    contentDescription = null,
                )
            }
        } as (Boolean, Composer, Int) -> Unit

    /**
     * All five categories are passed, and two of them, Multiride and Annual, are marked as
     * selected. This shows selected and unselected options side by side.
     */
    internal var lambda_2: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = -1666786505,
            tracked = false,
        ) @Composable {
            // onCategorySelected is a no-op, so tapping an option never changes which options are active.
            Filters(
                modifier =
                    Modifier
                        .padding(16.dp),
                categories = listOf(TravelPassCategory.Multiride, TravelPassCategory.Monthly, TravelPassCategory.TriMonthly, TravelPassCategory.Annual, TravelPassCategory.Special),
                selectedCategories = listOf(TravelPassCategory.Multiride, TravelPassCategory.Annual),
                onCategorySelected = {},
            )
        } as (Composer, Int) -> Unit
}
