/*
 * Wraps the up-navigation callback as a composable that draws a back navigation action, which
 * calls onNavigateUp on each click.
 */
package se.sj.android.ticket.rebook.checkout.price_details_cancelled.ui

import androidx.compose.runtime.Composable
import se.sj.android.ui.compose.components.scaffold.BackNavigationAction

internal class CancelledPriceDetailsScreenCancelledPriceDetailsScreenClosure2x1(
  private val onNavigateUp: () -> Unit,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    BackNavigationAction(onClick = { onNavigateUp() })
  }
}
