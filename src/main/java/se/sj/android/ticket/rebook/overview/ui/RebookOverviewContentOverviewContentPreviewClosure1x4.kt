/*
 * Takes a selected and a deselected string, ignores both, does nothing.
 */
package se.sj.android.ticket.rebook.overview.ui

internal object RebookOverviewContentOverviewContentPreviewClosure1x4 : (String, String) -> Unit {
    override fun invoke(selected: String, deselected: String) {
    }
}
