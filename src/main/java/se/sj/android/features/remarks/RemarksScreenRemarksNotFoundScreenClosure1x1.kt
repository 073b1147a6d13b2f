/*
 * Builds navigation icon content: a close action wired to onNavigateUp, or nothing at all when no
 * callback is given.
 */
package se.sj.android.features.remarks

import androidx.compose.runtime.Composable
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction

@Suppress("FunctionName")
internal fun RemarksScreenRemarksNotFoundScreenClosure1x1(
  onNavigateUp: (() -> Unit)?,
): @Composable () -> Unit = {
  onNavigateUp?.let {
    CloseNavigationAction(onClick = it)
  }
}
