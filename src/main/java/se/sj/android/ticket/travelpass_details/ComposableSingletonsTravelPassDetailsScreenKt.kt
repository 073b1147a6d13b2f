package se.sj.android.ticket.travelpass_details

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Capture-free composable lambdas of the travel pass details screen, kept as singletons.
@Suppress("ktlint:standard:property-naming", "UNCHECKED_CAST")
internal object ComposableSingletonsTravelPassDetailsScreenKt {
    /**
     * Each entry is built once, when the object is first touched, and shared by every composition.
     * Entries one to five are their closures themselves: a composableLambdaInstance cast to a
     * function type with a receiver fails Kotlin's arity check.
     */
    internal var lambda_1: @Composable LazyItemScope.() -> Unit = ComposableSingletonsTravelPassDetailsScreenKtClosure

    /**
     * Entries two to five get a ColumnScope receiver, so they must be placed inside a Column content slot.
     */
    internal var lambda_2: @Composable ColumnScope.() -> Unit = ComposableSingletonsTravelPassDetailsScreenKtClosure3

    internal var lambda_3: @Composable ColumnScope.() -> Unit = ComposableSingletonsTravelPassDetailsScreenKtClosure4

    internal var lambda_4: @Composable ColumnScope.() -> Unit = ComposableSingletonsTravelPassDetailsScreenKtClosure5

    internal var lambda_5: @Composable ColumnScope.() -> Unit = ComposableSingletonsTravelPassDetailsScreenKtClosure6

    /**
     * Entries six to ten take no receiver. They fit any plain composable slot.
     */
    internal var lambda_6: @Composable () -> Unit =
        composableLambdaInstance(281190721, false, ComposableSingletonsTravelPassDetailsScreenKtClosure7)
            as @Composable () -> Unit

    internal var lambda_7: @Composable () -> Unit =
        composableLambdaInstance(1027459758, false, ComposableSingletonsTravelPassDetailsScreenKtClosure8)
            as @Composable () -> Unit

    internal var lambda_8: @Composable () -> Unit =
        composableLambdaInstance(2085795107, false, ComposableSingletonsTravelPassDetailsScreenKtClosure9)
            as @Composable () -> Unit

    internal var lambda_9: @Composable () -> Unit =
        composableLambdaInstance(-1814590505, false, ComposableSingletonsTravelPassDetailsScreenKtClosure10)
            as @Composable () -> Unit

    /**
     * The closure names do not run in property order, so match each entry by its closure, not by
     * its number.
     */
    internal var lambda_10: @Composable () -> Unit =
        composableLambdaInstance(2018739238, false, ComposableSingletonsTravelPassDetailsScreenKtClosure2)
            as @Composable () -> Unit
}
