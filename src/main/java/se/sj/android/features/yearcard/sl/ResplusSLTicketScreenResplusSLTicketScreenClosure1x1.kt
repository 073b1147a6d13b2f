package se.sj.android.features.yearcard.sl

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * TopAppBar navigationIcon lambda.
 */
internal class ResplusSLTicketScreenResplusSLTicketScreenClosure1x1(
    private val onNavigateBack: () -> Unit,
    // Changed-flags of the enclosing composable
    private val dirty: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The click lambda is remembered with onNavigateBack as its key, so IconButton gets the
        // same instance across recompositions until the callback changes.
        IconButton(
            onClick = remember(onNavigateBack) { { onNavigateBack() } },
            content = `ComposableSingletons$ResplusSLTicketScreenKt`.`lambda-2`
        )
    }
}
