/*
 * Handles the change-departure menu choice: if every segment has departed it shows a dialog saying
 * so, otherwise it logs an analytics event tagged with the flexibility and asks the presenter to
 * change the journey's departure.
 */
package se.sj.android.ticket.list

import android.view.MenuItem

import se.sj.android.R
import se.sj.android.journey.models.SimpleJourney

class TicketsViewHelperShowMenuForSelectedTicketInlinedAddClosure4(
    private val journey: SimpleJourney,
    private val helper: TicketsViewHelper<*>,
    private val flexibility: String
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when {
            journey.hasAllSegmentsDeparted() -> {
                helper.presenter.showDialog(
                    R.string.tickets_rebook_train_departed_title,
                    R.string.tickets_change_departure_train_departed_message
                )
            }

            else -> {
                helper.analytics
                    .logLegacyEvent("change departure trip", "change departure ticket : tickets", flexibility)
                helper.presenter.changeDeparture(journey)
            }
        }

        // Returning true marks the click as handled in both branches.
        return true
    }
}
