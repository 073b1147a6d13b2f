/*
 * Adapts a suspending Boolean callback so that each logged-in status it receives is passed to the
 * repository's handler.
 */
package se.sj.andorid.ticket.shared.repository

internal class TicketRepositoryMonitorLoggedInStatusClosure1x1(
    private val repository: TicketRepository,
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(loggedIn: Boolean) {
        repository.handleLoggedInStatus(loggedIn)
    }
}
