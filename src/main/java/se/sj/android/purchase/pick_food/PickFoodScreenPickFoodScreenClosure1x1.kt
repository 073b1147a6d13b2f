/*
 * Renders a close action that calls onNavigateUp when clicked.
 */
package se.sj.android.purchase.pick_food

import androidx.compose.runtime.Composable

import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction

internal class PickFoodScreenPickFoodScreenClosure1x1(
  private val onNavigateUp: () -> Unit,
) {
  @Composable
  operator fun invoke() {
    CloseNavigationAction(onClick = { onNavigateUp() })
  }
}
