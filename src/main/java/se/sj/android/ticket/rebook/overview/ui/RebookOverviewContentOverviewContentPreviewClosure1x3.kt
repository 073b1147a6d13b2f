/*
 * Accepts a list of passenger ids, ignores it and does nothing.
 */
package se.sj.android.ticket.rebook.overview.ui

internal object RebookOverviewContentOverviewContentPreviewClosure1x3 : (List<String>) -> Unit {
    override fun invoke(passengerIds: List<String>) {
    }
}
