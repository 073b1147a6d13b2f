/*
 * Keeps five composable lambdas for the saved passengers bottom sheet, each built once by
 * composableLambdaInstance around a closure object, so every use shares one instance instead of a
 * new lambda per composition.
 */
package se.sj.android.purchase.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambdas of the saved passengers bottom sheet, created once and shared.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$SavedPassengersBottomSheetKt` {
    /**
     * The first three take a LazyItemScope for lazy list items; each key is fixed and distinct,
     * and tracked is false, so the runtime does not track the instance for invalidation.
     */
    internal val lambda_1: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(
        key = -96057620,
        tracked = false,
        block = ComposableSingletonsSavedPassengersBottomSheetKtClosure,
    ) as (LazyItemScope, Composer, Int) -> Unit

    internal val lambda_2: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(
        key = 1777851060,
        tracked = false,
        block = ComposableSingletonsSavedPassengersBottomSheetKtClosure2,
    ) as (LazyItemScope, Composer, Int) -> Unit

    internal val lambda_3: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(
        key = -420931862,
        tracked = false,
        block = ComposableSingletonsSavedPassengersBottomSheetKtClosure3,
    ) as (LazyItemScope, Composer, Int) -> Unit

    /**
     * lambda_4 and lambda_5 have no receiver and take only the Composer and change flags.
     */
    internal val lambda_4: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -604948688,
        tracked = false,
        block = ComposableSingletonsSavedPassengersBottomSheetKtClosure4,
    ) as (Composer, Int) -> Unit

    internal val lambda_5: (Composer, Int) -> Unit = composableLambdaInstance(
        key = 579945532,
        tracked = false,
        block = ComposableSingletonsSavedPassengersBottomSheetKtClosure5,
    ) as (Composer, Int) -> Unit
}
