/*
 * Forwards a preferred comfort, which may be null, to the view model through a function-typed
 * callback.
 */
package se.sj.android.ticket.rebook.timetable

import se.sj.android.fagus.model.shared.Comfort

internal class RebookTimetableRouteRebookTimetableRouteClosure1x6(private val viewModel: RebookTimetableViewModel) : (Comfort?) -> Unit {
    override fun invoke(comfort: Comfort?) {
        viewModel.onPreferredComfortChanged(comfort)
    }
}
