/*
 * Keeps two shared composable lambdas for RowScope slots. Neither lambda draws anything: each one
 * either skips its group or opens and closes a trace event under the same key it was created with.
 */
package se.sj.android.peek.engineering.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

@Suppress("ktlint", "UNCHECKED_CAST")
object ComposableSingletons {
  object ScaffoldingKt {
    internal var lambda_1: (RowScope, Composer, Int) -> Unit =
        composableLambdaInstance(851989060, false) { _: RowScope, composer: Composer, changed: Int ->
          if (changed and 0b101_0001 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
          } else {
            // Tracing is checked before starting and again before ending, so a start is only
            // written while a trace is in progress.
            if (isTraceInProgress()) {
              traceEventStart(
                  851989060,
                  changed,
                  -1,
                  "se.sj.android.peek.engineering.ui.ComposableSingletons\$ScaffoldingKt.lambda-1.<anonymous> (Scaffolding.kt:27)"
              )
            }

            if (isTraceInProgress()) {
              traceEventEnd()
            }
          }
        } as (RowScope, Composer, Int) -> Unit

    /**
     * Same shape as lambda_1, but uses its own key and its own trace label, so the two stay
     * separate in traces.
     */
    internal var lambda_2: (RowScope, Composer, Int) -> Unit =
        composableLambdaInstance(992275303, false) { _: RowScope, composer: Composer, changed: Int ->
          if (changed and 0b101_0001 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
          } else {
            if (isTraceInProgress()) {
              traceEventStart(
                  992275303,
                  changed,
                  -1,
                  "se.sj.android.peek.engineering.ui.ComposableSingletons\$ScaffoldingKt.lambda-2.<anonymous> (Scaffolding.kt:47)"
              )
            }

            if (isTraceInProgress()) {
              traceEventEnd()
            }
          }
        } as (RowScope, Composer, Int) -> Unit
  }
}
