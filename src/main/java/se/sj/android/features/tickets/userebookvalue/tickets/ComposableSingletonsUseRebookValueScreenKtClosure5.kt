/*
 * Wraps the EmptyState lambda from ComposableSingletonsUseRebookValueScreenKtClosure4 in a
 * Material 3 Surface, which supplies the theme's default background and content colors.
 */
package se.sj.android.features.tickets.userebookvalue.tickets

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal val ComposableSingletonsUseRebookValueScreenKtClosure5: @Composable () -> Unit = {
    Surface(
        content = ComposableSingletonsUseRebookValueScreenKtClosure4,
    )
}
