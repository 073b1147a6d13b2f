/*
 * Singleton function value taking no arguments; calling it does nothing.
 */
package se.sj.android.ticket.rebook.overview.ui

internal object RebookOverviewContentOverviewContentPreviewClosure1x1 : () -> Unit {
    override fun invoke() {
    }
}
