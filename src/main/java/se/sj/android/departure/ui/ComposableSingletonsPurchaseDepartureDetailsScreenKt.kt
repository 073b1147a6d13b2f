/*
 * Holds three composable lambdas as shared instances, each built once by composableLambdaInstance
 * from a closure object, a fixed integer key and false. The first runs with an
 * AnimatedVisibilityScope receiver; the other two take no receiver.
 */
package se.sj.android.departure.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ktlint")
internal object ComposableSingletonsPurchaseDepartureDetailsScreenKt {
  /**
   * The cast gives the returned instance the AnimatedVisibilityScope receiver type, so it can be
   * passed where an animated-content body is expected.
   */
  val `lambda-1`: @Composable AnimatedVisibilityScope.() -> Unit =
    composableLambdaInstance(
      -87728910,
      false,
      ComposableSingletonsPurchaseDepartureDetailsScreenKtClosure,
    ) as @Composable AnimatedVisibilityScope.() -> Unit

  val `lambda-2`: @Composable () -> Unit =
    composableLambdaInstance(
      2102699609,
      false,
      ComposableSingletonsPurchaseDepartureDetailsScreenKtClosure2,
    ) as @Composable () -> Unit

  val `lambda-3`: @Composable () -> Unit =
    composableLambdaInstance(
      -996221707,
      false,
      ComposableSingletonsPurchaseDepartureDetailsScreenKtClosure3,
    ) as @Composable () -> Unit
}
