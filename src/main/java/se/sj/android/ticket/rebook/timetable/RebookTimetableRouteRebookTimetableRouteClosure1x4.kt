/*
 * Wraps the view model's exception reset as a plain no-argument function callback.
 */
package se.sj.android.ticket.rebook.timetable

internal class RebookTimetableRouteRebookTimetableRouteClosure1x4(private val viewModel: RebookTimetableViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.resetException()
    }
}
