/*
 * Holds two shared composable lambdas that take a Modifier and ignore it. Each is built once
 * inside an object, so every caller reuses the same instance rather than allocating a new lambda
 * on each recomposition.
 */
package se.sj.android.ui.compose.components.scaffold

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import se.sj.android.ui.compose.components.loading.LoadingState

/**
 * lambda_1 is the empty variant; the unchecked cast narrows the instance returned by
 * composableLambdaInstance to the one-parameter function type that callers expect.
 */
@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
internal object ComposableSingletonsSJLazyScaffoldKt {
    // Draws nothing
    @Suppress("ktlint:standard:backing-property-naming", "ktlint:standard:property-naming", "UNCHECKED_CAST")
    internal val lambda_1: @Composable (Modifier) -> Unit = composableLambdaInstance(
        key = -1308478778,
        tracked = false,
        block = @Composable { _: Modifier -> },
    ) as @Composable (Modifier) -> Unit

    /**
     * This variant ignores the Modifier it is given and shows LoadingState with that component's
     * own defaults.
     */
    @Suppress("ktlint:standard:backing-property-naming", "ktlint:standard:property-naming", "UNCHECKED_CAST")
    internal val lambda_2: @Composable (Modifier) -> Unit = composableLambdaInstance(
        key = -1152578443,
        tracked = false,
        block = @Composable { _: Modifier ->
            LoadingState()
        },
    ) as @Composable (Modifier) -> Unit
}
