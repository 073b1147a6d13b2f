/*
 * Holds fifteen composable lambdas as fields of one Kotlin object, so every use of a field gets
 * the same lambda object, created once on first access to the object. Each field is built by
 * composableLambdaInstance from a fixed key, a false tracking flag and a closure. It is then cast
 * to Function2 when it takes only the Composer and flags, or to Function3 when a scope or padding
 * argument comes first.
 */
package se.sj.android.ui.compose.components.scaffold

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The casts from composableLambdaInstance's result to the function types below can't be checked at
 * run time, so this silences that warning for every field.
 */
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletons {

    /**
     * Each field passes a different fixed key, checked across all fifteen, and
     * composableLambdaInstance uses that key to identify the lambda.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1419522727, false, ComposableSingletonsSJScaffoldKtClosure)
            as Function2<Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(610558038, false, ComposableSingletonsSJScaffoldKtClosure8)
            as Function2<Composer, Int, Unit>

    /**
     * This is the only lambda whose body is written here: it takes no scope argument and reads the
     * change flags in i before drawing.
     */
    internal val lambda_3: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-399946544, false, { composer: Composer, i: Int ->
            // Skip when the changed flags report nothing new and the composer allows skipping
            if ((i and 0xb) == 2 && composer.skipping) {
                // Keeps what was composed last time, so BackNavigationAction isn't called again on
                // this pass.
                composer.skipToGroupEnd()
            } else {
                // Passes null for both leading arguments and an empty lambda, so whatever is
                // invoked through that lambda does nothing here.
                BackNavigationAction(null, null, { }, composer, 384, 3)
            }
        }) as Function2<Composer, Int, Unit>

    /**
     * Receives a CollapsingToolbarScope ahead of the Composer and flags, like lambda_10.
     */
    internal val lambda_4: Function3<CollapsingToolbarScope, Composer, Int, Unit> =
        composableLambdaInstance(1041325900, false, ComposableSingletonsSJScaffoldKtClosure10)
            as Function3<CollapsingToolbarScope, Composer, Int, Unit>

    internal val lambda_5: Function3<PaddingValues, Composer, Int, Unit> =
        composableLambdaInstance(362246169, false, ComposableSingletonsSJScaffoldKtClosure11)
            as Function3<PaddingValues, Composer, Int, Unit>

    /**
     * lambda_6, lambda_7, lambda_13 and lambda_14 need a ColumnScope argument, so they can only be
     * invoked where one is at hand, such as inside a Column.
     */
    internal val lambda_6: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(1777069814, false, ComposableSingletonsSJScaffoldKtClosure12)
            as Function3<ColumnScope, Composer, Int, Unit>

    internal val lambda_7: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(1619114360, false, ComposableSingletonsSJScaffoldKtClosure13)
            as Function3<ColumnScope, Composer, Int, Unit>

    internal val lambda_8: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-222906402, false, ComposableSingletonsSJScaffoldKtClosure14)
            as Function2<Composer, Int, Unit>

    internal val lambda_9: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1812029570, false, ComposableSingletonsSJScaffoldKtClosure15)
            as Function2<Composer, Int, Unit>

    internal val lambda_10: Function3<CollapsingToolbarScope, Composer, Int, Unit> =
        composableLambdaInstance(-1287550978, false, ComposableSingletonsSJScaffoldKtClosure2)
            as Function3<CollapsingToolbarScope, Composer, Int, Unit>

    internal val lambda_11: Function3<PaddingValues, Composer, Int, Unit> =
        composableLambdaInstance(-510215029, false, ComposableSingletonsSJScaffoldKtClosure3)
            as Function3<PaddingValues, Composer, Int, Unit>

    internal val lambda_12: Function3<PaddingValues, Composer, Int, Unit> =
        composableLambdaInstance(-1070799490, false, ComposableSingletonsSJScaffoldKtClosure4)
            as Function3<PaddingValues, Composer, Int, Unit>

    internal val lambda_13: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(-162264280, false, ComposableSingletonsSJScaffoldKtClosure5)
            as Function3<ColumnScope, Composer, Int, Unit>

    internal val lambda_14: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(-2015880406, false, ComposableSingletonsSJScaffoldKtClosure6)
            as Function3<ColumnScope, Composer, Int, Unit>

    internal val lambda_15: Function2<Composer, Int, Unit> =
        composableLambdaInstance(629592592, false, ComposableSingletonsSJScaffoldKtClosure7)
            as Function2<Composer, Int, Unit>
}
