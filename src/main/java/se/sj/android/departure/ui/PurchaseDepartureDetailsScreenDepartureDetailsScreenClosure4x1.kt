/*
 * Holds a navigate-up callback and, when composed, shows the shared back navigation action, which
 * calls that callback on click.
 */
package se.sj.android.departure.ui

import androidx.compose.runtime.Composable

import se.sj.android.ui.compose.components.scaffold.BackNavigationAction

internal class PurchaseDepartureDetailsScreenDepartureDetailsScreenClosure4x1(
    internal val onNavigateUp: () -> Unit,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    BackNavigationAction(onClick = onNavigateUp)
  }
}
