/*
 * Renders the fetch-tickets button as a composable lambda taking a Modifier, passing that modifier
 * through and sending clicks to viewModel.onFetchTicketsClick.
 */
package se.sj.android.features.tickets.userebookvalue.tickets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class UseRebookValueScreenUseRebookValueScreenClosure1x1x2(
    private val viewModel: TicketsViewModel,
) : @Composable (Modifier) -> Unit {
    @Composable
    override operator fun invoke(modifier: Modifier) {
        FetchTicketsButton(
            modifier,
            { viewModel.onFetchTicketsClick() },
        )
    }
}
