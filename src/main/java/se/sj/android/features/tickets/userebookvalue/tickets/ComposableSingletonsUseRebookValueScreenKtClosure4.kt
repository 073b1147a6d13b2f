/*
 * Holds a composable lambda that only renders EmptyState with its default arguments.
 */
package se.sj.android.features.tickets.userebookvalue.tickets

import androidx.compose.runtime.Composable

internal val ComposableSingletonsUseRebookValueScreenKtClosure4: @Composable () -> Unit = {
    EmptyState()
}
