/*
 * Another parameterless function object; invoking it has no effect at all.
 */
package se.sj.android.ticket.rebook.overview.ui

internal object RebookOverviewContentOverviewContentPreviewClosure1x7 : () -> Unit {
    override fun invoke() {
    }
}
