/*
 * Adapts the view model's updateSelectedPassengers to a two-argument callback taking a passenger
 * id and a selected flag.
 */
package se.sj.android.ticket.rebook.configure

internal class RebookTicketConfigureScreenRebookTicketConfigureRouteClosure1x3(private val viewModel: RebookTicketConfigureViewModel) :
    ((String, Boolean) -> Unit) {
    /**
     * Both arguments pass to the view model unchanged and in the same order.
     */
    override fun invoke(passengerId: String, selected: Boolean) {
        viewModel.updateSelectedPassengers(passengerId, selected)
    }
}
