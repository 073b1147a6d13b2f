/*
 * Composable lambda that draws the close navigation action and forwards its click to onNavigateUp.
 */
package se.sj.android.transition.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction

internal class TransitionScreenTransitionScreenClosure5x1(
  private val onNavigateUp: () -> Unit,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // The click lambda is remembered with onNavigateUp as key, so it is rebuilt only when that
    // callback changes.
    CloseNavigationAction(
      onClick = remember(onNavigateUp) { { onNavigateUp() } },
    )
  }
}
