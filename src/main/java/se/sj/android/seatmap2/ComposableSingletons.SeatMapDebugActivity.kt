/*
 * Holds two composable lambdas for the seat map debug screen. Each is built once by
 * composableLambdaInstance around its own closure object. The first runs inside an
 * AnimatedVisibilityScope and the second inside a RowScope, and both also take a Composer and an
 * Int.
 */
package se.sj.android.seatmap2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Shared composable lambda instances of the seat map debug activity file.
 */
object `ComposableSingletons$SeatMapDebugActivityKt` {
  internal var lambda_1: Function3<AnimatedVisibilityScope, Composer, Int, Unit> =
      composableLambdaInstance(-164851111, false, ComposableSingletonsSeatMapDebugActivityKtClosure)
          as Function3<AnimatedVisibilityScope, Composer, Int, Unit>
  internal var lambda_2: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(1101825478, false, ComposableSingletonsSeatMapDebugActivityKtClosure2)
          as Function3<RowScope, Composer, Int, Unit>
}
