/*
 * Passes a chosen timetable view type straight to the view model through a function-typed
 * callback.
 */
package se.sj.android.ticket.rebook.timetable

import se.sj.android.purchase.timetable.TimetableViewType

internal class RebookTimetableRouteRebookTimetableRouteClosure1x5(private val viewModel: RebookTimetableViewModel) : (TimetableViewType) -> Unit {
    override fun invoke(viewType: TimetableViewType) {
        viewModel.setTimetableViewType(viewType)
    }
}
