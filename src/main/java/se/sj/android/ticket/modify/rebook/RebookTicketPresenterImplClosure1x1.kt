/*
 * Builds the presenter's saved-state snapshot by copying the order parameter, journey details,
 * reclaim flag and arrival-station change flag into a State.
 */
package se.sj.android.ticket.modify.rebook

class RebookTicketPresenterImplClosure1x1(
    private val presenter: RebookTicketPresenterImpl
) : () -> RebookTicketPresenterImpl.State? {

    override fun invoke(): RebookTicketPresenterImpl.State? {
        // With a null modifyOrderParameter the let block is skipped, so no State is produced.
        return presenter.modifyOrderParameter?.let {
            RebookTicketPresenterImpl.State(
                modifyOrderParameter = it,
                journeyDetails = presenter.journeyDetails,
                shouldReclaimBooking = presenter.shouldReclaimBooking,
                didChangeArrivalStation = presenter.didChangeArrivalStation
            )
        }
    }
}
