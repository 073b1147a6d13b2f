/*
 * Scaffold body lambda: it either runs the captured content, wrapped in Compose trace events, or
 * skips its whole group when nothing has changed.
 */
package se.sj.android.peek.engineering.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class ScaffoldingScaffoldEngineeringModeScreenClosure1x2(
  private val content: (Composer, Int) -> Unit,
  private val dirty: Int,
) : (PaddingValues, Composer, Int) -> Unit {
  override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
    // Example: changed = 16 gives 16 and 81 = 16, so the body runs only if the composer is not
    // skipping; otherwise skipToGroupEnd keeps the previous output.
    if (changed and 81 != 16 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
          -1261974625,
          changed,
          -1,
          "se.sj.android.peek.engineering.ui.ScaffoldEngineeringModeScreen.<anonymous>.<anonymous> (Scaffolding.kt:37)",
        )
      }

      // Passes the captured dirty mask, shifted right by 9 and masked with 14, as the content's
      // changed flags.
      content(composer, dirty shr 9 and 14)

      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
