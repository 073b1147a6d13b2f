package se.sj.android.peek.engineering.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavController

/**
 * Holds the values the app bar body reads, so the body can be skipped and re-run without
 * re-evaluating the enclosing screen.
 */
internal class ScaffoldingScaffoldEngineeringModeScreenClosure1x1(
  private val title: String,
  private val actions: @Composable RowScope.() -> Unit,
  private val dirty: Int,
  private val navController: NavController,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    // Skips only when the changed bits say the parameters are unchanged and the composer allows
    // skipping; any other case recomposes the bar.
    if (changed and 11 != 2 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
          -327405814,
          changed,
          -1,
          "se.sj.android.peek.engineering.ui.ScaffoldEngineeringModeScreen.<anonymous>.<anonymous> (Scaffolding.kt:32)",
        )
      }

      AppBar(
        title = title,
        navigationButtonAction = ScaffoldingScaffoldEngineeringModeScreenClosure1x1x1(navController),
        actions = actions,
        composer = composer,
        changed = dirty and 14 or (dirty and 896),
      )

      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // Required when skipping, so the slot table stays aligned with the group recorded earlier.
      composer.skipToGroupEnd()
    }
  }
}
