/*
 * Draws a BackNavigationAction whose click calls the given up-navigation callback.
 */
package se.sj.android.profile.contact_info.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import se.sj.android.ui.compose.components.scaffold.BackNavigationAction

internal class ContactInfoScreenContactInfoScreenClosure1x1(
  private val onNavigateUp: () -> Unit,
) : (@Composable () -> Unit) {
  @Composable override operator fun invoke() {
    // Rebuilt only when onNavigateUp changes, so recompositions otherwise reuse the same click
    // lambda.
    val onBack = remember(onNavigateUp) { { onNavigateUp() } }
    BackNavigationAction(onClick = onBack)
  }
}
