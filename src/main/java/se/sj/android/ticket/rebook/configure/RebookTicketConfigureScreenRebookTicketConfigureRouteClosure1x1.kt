/*
 * Wraps the view model's onSearch call as a no-argument callback for the route.
 */
package se.sj.android.ticket.rebook.configure

internal class RebookTicketConfigureScreenRebookTicketConfigureRouteClosure1x1(private val viewModel: RebookTicketConfigureViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.onSearch()
    }
}
