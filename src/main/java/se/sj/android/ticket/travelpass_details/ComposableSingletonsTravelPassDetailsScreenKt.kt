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
     * The integer is the key that composableLambdaInstance ties to the block, and false passes it
     * untracked. Keys differ per entry, so editing one block or key leaves the others alone.
     */
    internal var lambda_1: @Composable LazyItemScope.() -> Unit =
        composableLambdaInstance(1155500224, false, ComposableSingletonsTravelPassDetailsScreenKtClosure)
            as @Composable LazyItemScope.() -> Unit

    /**
     * The unchecked cast only fixes the function shape callers invoke. Entries two to five get a
     * ColumnScope receiver, so they must be placed inside a Column content slot.
     */
    internal var lambda_2: @Composable ColumnScope.() -> Unit =
        composableLambdaInstance(-2067163820, false, ComposableSingletonsTravelPassDetailsScreenKtClosure3)
            as @Composable ColumnScope.() -> Unit

    internal var lambda_3: @Composable ColumnScope.() -> Unit =
        composableLambdaInstance(1224362647, false, ComposableSingletonsTravelPassDetailsScreenKtClosure4)
            as @Composable ColumnScope.() -> Unit

    internal var lambda_4: @Composable ColumnScope.() -> Unit =
        composableLambdaInstance(-1836820236, false, ComposableSingletonsTravelPassDetailsScreenKtClosure5)
            as @Composable ColumnScope.() -> Unit

    internal var lambda_5: @Composable ColumnScope.() -> Unit =
        composableLambdaInstance(-1643889035, false, ComposableSingletonsTravelPassDetailsScreenKtClosure6)
            as @Composable ColumnScope.() -> Unit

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
