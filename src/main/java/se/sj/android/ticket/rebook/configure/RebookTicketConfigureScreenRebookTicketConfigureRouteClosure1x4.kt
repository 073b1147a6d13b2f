/*
 * Wraps the view model's revertBooking call as a no-argument callback for the route.
 */
package se.sj.android.ticket.rebook.configure

internal class RebookTicketConfigureScreenRebookTicketConfigureRouteClosure1x4(private val viewModel: RebookTicketConfigureViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.revertBooking()
    }
}
