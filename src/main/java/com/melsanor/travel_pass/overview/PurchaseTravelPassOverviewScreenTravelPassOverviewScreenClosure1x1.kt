/*
 * Composable slot content that renders a back navigation action wired to the supplied navigate-up
 * callback.
 */
package com.melsanor.travel_pass.overview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import se.sj.android.ui.compose.components.scaffold.BackNavigationAction

internal class PurchaseTravelPassOverviewScreenTravelPassOverviewScreenClosure1x1(
    private val onNavigateUp: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Keyed on onNavigateUp, so the wrapper lambda is rebuilt only when a different callback
        // arrives during recomposition.
        val navigateUp = remember(onNavigateUp) { { onNavigateUp() } }
        BackNavigationAction(onNavigateUp = navigateUp)
    }
}
