/*
 * Holds two composable lambdas for the traveller category code. Each is built once by
 * composableLambdaInstance around its own closure object and kept as an internal, reassignable
 * Function2 that takes a Composer and an Int.
 */
package se.sj.android.purchase.travel_pass.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Shared composable lambda instances of the traveller category file.
 */
object `ComposableSingletons$TravellerCategoryKt` {
  internal var lambda_1: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1500454312, false, ComposableSingletonsTravellerCategoryKtClosure)
          as Function2<Composer, Int, Unit>
  internal var lambda_2: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1635941441, false, ComposableSingletonsTravellerCategoryKtClosure2)
          as Function2<Composer, Int, Unit>
}
