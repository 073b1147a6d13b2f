/*
 * Keeps two composable lambdas that render Layover with a 24-minute ChangeTime, differing only in
 * the boolean flag, false in the first and true in the second; each is created once and returned
 * by its matching getter.
 */
package se.sj.android.departure.ui.travel_details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import java.time.Duration

object `ComposableSingletons$LayoverKt` {
  @JvmField
  internal var lambda_1: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1107098639, false) @Composable {
        Layover(
            state = TravelDetailsItemState.ChangeTime(
                Duration.ofMinutes(24),
                false))
      } as Function2<Composer, Int, Unit>

  /**
   * Same 24-minute duration as lambda_1, so any visible difference between the two comes from the
   * flag alone.
   */
  @JvmField
  internal var lambda_2: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1514554483, false) @Composable {
        Layover(
            state = TravelDetailsItemState.ChangeTime(
                Duration.ofMinutes(24),
                true))
      } as Function2<Composer, Int, Unit>

  internal fun getLambda_1(): Function2<Composer, Int, Unit> = lambda_1

  internal fun getLambda_2(): Function2<Composer, Int, Unit> = lambda_2
}
