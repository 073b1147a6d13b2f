/*
 * Handles the cancel menu choice: if every segment has departed it shows a dialog saying so,
 * otherwise it logs an analytics event tagged with the flexibility and asks the presenter to
 * cancel, passing the journey's cancellation-disruption flag.
 */
package se.sj.android.ticket.list

import android.view.MenuItem

import se.sj.android.R
import se.sj.android.journey.models.SimpleJourney

class TicketsViewHelperShowMenuForSelectedTicketInlinedAddClosure6(
    private val journey: SimpleJourney,
    private val helper: TicketsViewHelper<*>,
    private val flexibility: String
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when {
            journey.hasAllSegmentsDeparted() -> {
                helper.presenter.showDialog(
                    R.string.tickets_rebook_train_departed_title,
                    R.string.tickets_cancel_train_departed_message
                )
            }

            else -> {
                helper.analytics.logLegacyEvent("cancel trip", "cancel ticket : tickets", flexibility)
                helper.presenter.cancelJourney(journey, journey.hasCancellationDisruption)
            }
        }
        // Returning true marks the click as handled in both branches.
        return true
    }
}
