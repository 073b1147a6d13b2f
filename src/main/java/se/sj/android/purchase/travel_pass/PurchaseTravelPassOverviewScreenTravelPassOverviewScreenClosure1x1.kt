/*
 * Composable slot content that draws a back-navigation action and calls the stored onNavigateUp
 * callback each time it is clicked.
 */
package se.sj.android.purchase.travel_pass

import androidx.compose.runtime.Composable

import se.sj.android.ui.compose.components.scaffold.BackNavigationAction

internal class PurchaseTravelPassOverviewScreenTravelPassOverviewScreenClosure1x1(
    private val onNavigateUp: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BackNavigationAction(onClick = { onNavigateUp() })
    }
}
