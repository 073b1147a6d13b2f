/*
 * Composable entry point that passes the up-navigation callback unchanged to
 * UpdatedPriceInfoScreen.
 */
package se.sj.android.purchase.confirmation

import androidx.compose.runtime.Composable
import se.sj.android.purchase.overview.ui.UpdatedPriceInfoScreen

@Composable
fun UpdatedPriceInfoRoute(onNavigateUp: () -> Unit) {
    UpdatedPriceInfoScreen(onNavigateUp = onNavigateUp)
}
