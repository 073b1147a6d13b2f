/*
 * Builds navigation icon content that always shows a close action calling onNavigateUp when
 * tapped.
 */
package se.sj.android.features.remarks

import androidx.compose.runtime.Composable
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction

@Suppress("FunctionName")
internal fun RemarksScreenRemarksScreenClosure1x1(
  onNavigateUp: () -> Unit,
): @Composable () -> Unit = {
  CloseNavigationAction(onClick = onNavigateUp)
}
