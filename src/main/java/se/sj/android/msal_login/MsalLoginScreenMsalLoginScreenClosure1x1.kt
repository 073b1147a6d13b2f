/*
 * Renders the close navigation action and wires its click to the given back callback. The click
 * lambda is remembered, keyed on that callback, so it is rebuilt only when the callback changes.
 */
package se.sj.android.msal_login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction

internal class MsalLoginScreenMsalLoginScreenClosure1x1(
  private val onNavigateBack: () -> Unit,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    val onClick = remember(onNavigateBack) { { onNavigateBack() } }
    CloseNavigationAction(onClick = onClick)
  }
}
