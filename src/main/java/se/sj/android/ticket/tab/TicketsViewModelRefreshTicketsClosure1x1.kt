package se.sj.android.ticket.tab

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * Refreshes all tickets, both travel passes and ticketless travel, running the journey and the
 * travel pass updates in parallel and waiting for both to finish.
 */
internal class TicketsViewModelRefreshTicketsClosure1x1(
    private val showProgress: Boolean,
    private val model: TicketsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only sets the flag; nothing here clears isRefreshing afterward.
        if (showProgress) {
            model.isRefreshing.update { true }
        }
        // Traffic info runs only after journeys finish, while travel passes update in a parallel
        // coroutine; joinAll suspends until both are done.
        listOf(
            scope.launch {
                model.updateJourneys(force = showProgress)
                model.updateTrafficInfo(overrideCache = showProgress)
            },
            scope.launch {
                model.updateTravelPasses(force = showProgress)
                model.updateOldMovingoTravelPasses(force = showProgress)
            },
        ).joinAll()
    }
}
