/*
 * Builds composable content that shows a category's localized label, taken from the name
 * extension, in the theme's bodyMedium text style.
 */
package com.melsanor.travel_pass.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.melsanor.travel_pass.select.TravelPassCategory

internal fun FiltersFiltersClosure2x2x2(
    category: TravelPassCategory,
): @Composable () -> Unit = {
    Text(
        text = category.name,
        style = MaterialTheme.typography.bodyMedium,
    )
}
