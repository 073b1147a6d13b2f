/*
 * Turns the view model's resetException call into a no-argument callback for the route.
 */
package se.sj.android.ticket.rebook.configure

internal class RebookTicketConfigureScreenRebookTicketConfigureRouteClosure1x2(private val viewModel: RebookTicketConfigureViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.resetException()
    }
}
