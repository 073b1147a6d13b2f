/*
 * Holds four composable lambdas as singletons, so each is built once and reused. Each one wraps
 * the lambda object from the matching numbered class, under its own fixed key, with tracking
 * turned off.
 */
package se.sj.android.purchase.confirmation.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/** Holds the composable lambda singletons used by the confirmation error screen content. */
object `ComposableSingletons$ConfirmationErrorScreenContentKt` {
  /**
   * The two ColumnScope lambdas are column content: they are called with the scope, the composer
   * and the change flags.
   */
  internal var lambda_1: (ColumnScope, Composer, Int) -> Unit =
      composableLambdaInstance(853704749, false, `ComposableSingletons$ConfirmationErrorScreenContentKt$1`)
          as (ColumnScope, Composer, Int) -> Unit

  internal var lambda_2: (ColumnScope, Composer, Int) -> Unit =
      composableLambdaInstance(-724412969, false, `ComposableSingletons$ConfirmationErrorScreenContentKt$2`)
          as (ColumnScope, Composer, Int) -> Unit

  /**
   * These two take no receiver, only the composer and the change flags.
   */
  internal var lambda_3: (Composer, Int) -> Unit =
      composableLambdaInstance(2026902825, false, `ComposableSingletons$ConfirmationErrorScreenContentKt$3`)
          as (Composer, Int) -> Unit

  internal var lambda_4: (Composer, Int) -> Unit =
      composableLambdaInstance(-1370880297, false, `ComposableSingletons$ConfirmationErrorScreenContentKt$4`)
          as (Composer, Int) -> Unit
}
