/*
 * Holds two composable lambdas as singletons, each built once by composableLambdaInstance around a
 * closure object and cast to (Composer, Int) -> Unit.
 */
package se.sj.android.ticket.rebook.checkout.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Container class for memoized Compose lambdas in [RebookPayButton].
 */
internal object ComposableSingletonsRebookPayButtonKt {

    internal val lambda_1: (Composer, Int) -> Unit =
        composableLambdaInstance(-890864584, false, ComposableSingletonsRebookPayButtonKtClosure) as (Composer, Int) -> Unit

    /**
     * Same wrapping as lambda_1, with its own key and closure.
     */
    internal val lambda_2: (Composer, Int) -> Unit =
        composableLambdaInstance(-109571852, false, ComposableSingletonsRebookPayButtonKtClosure2) as (Composer, Int) -> Unit
}
