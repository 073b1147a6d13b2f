/*
 * Zero-argument callback that asks the captured TicketsViewModel to refresh its tickets.
 */
package se.sj.android.ticket.tab

internal class TicketsRouteTicketsRouteClosure1x2(
  private val viewModel: TicketsViewModel,
) : Function0<Unit> {
  override operator fun invoke() {
    viewModel.refreshTickets()
  }
}
