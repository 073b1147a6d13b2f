/*
 * Wraps a receiver as a no-argument callback that calls navigateToOverview on it.
 */
package se.sj.android.ticket.rebook.departure_details

internal class RebookDepartureDetailsRouteRebookDepartureDetailsRouteClosure2x3(
    private val receiver: Any
) : () -> Unit {
    override fun invoke() {
        (receiver as RebookDepartureDetailsViewModel).navigateToOverview()
    }
}
