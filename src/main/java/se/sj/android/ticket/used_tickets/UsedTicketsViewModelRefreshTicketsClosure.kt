/*
 * Refreshes journeys and then traffic info one after the other, and sets the view model's
 * refreshing flag around both steps only when progress should be shown.
 */
package se.sj.android.ticket.used_tickets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class UsedTicketsViewModelRefreshTicketsClosure(
    private val showProgress: Boolean,
    private val viewModel: UsedTicketsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (showProgress) {
            viewModel.isRefreshing.update { true }
        }

        viewModel.updateJourneys()
        // This runs only after updateJourneys has returned, because both suspend calls are awaited
        // in order.
        viewModel.updateTrafficInfo(showProgress)

        if (showProgress) {
            viewModel.isRefreshing.update { false }
        }
    }
}
