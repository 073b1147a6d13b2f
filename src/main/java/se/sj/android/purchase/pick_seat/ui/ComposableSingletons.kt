/*
 * Holds five composable lambdas, each wrapping one closure object from the specific seat picker.
 * Each is built once when this object is first used, so callers reuse the same instance rather
 * than allocating a new lambda on every recomposition.
 */
package se.sj.android.purchase.pick_seat.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.functions.Function2

object `ComposableSingletons$SpecificSeatPickerKt` {

  /**
   * Each field takes the same form: a fixed key, false for the tracked flag, and a closure object.
   * The result is cast to a function that takes a Composer and an Int.
   */
  internal val `lambda_1`: Function2<Composer, Int, Unit> =
    composableLambdaInstance(
      332947625,
      false,
      ComposableSingletonsSpecificSeatPickerKtClosure
    ) as Function2<Composer, Int, Unit>

  internal val `lambda_2`: Function2<Composer, Int, Unit> =
    composableLambdaInstance(
      215310856,
      false,
      ComposableSingletonsSpecificSeatPickerKtClosure2
    ) as Function2<Composer, Int, Unit>

  internal val `lambda_3`: Function2<Composer, Int, Unit> =
    composableLambdaInstance(
      1821624270,
      false,
      ComposableSingletonsSpecificSeatPickerKtClosure3
    ) as Function2<Composer, Int, Unit>

  internal val `lambda_4`: Function2<Composer, Int, Unit> =
    composableLambdaInstance(
      1466605991,
      false,
      ComposableSingletonsSpecificSeatPickerKtClosure4
    ) as Function2<Composer, Int, Unit>

  internal val `lambda_5`: Function2<Composer, Int, Unit> =
    composableLambdaInstance(
      1690535085,
      false,
      ComposableSingletonsSpecificSeatPickerKtClosure5
    ) as Function2<Composer, Int, Unit>
}
