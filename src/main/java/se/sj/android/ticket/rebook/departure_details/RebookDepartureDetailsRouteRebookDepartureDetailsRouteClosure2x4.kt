/*
 * Wraps a receiver as a no-argument callback that calls resetException on it.
 */
package se.sj.android.ticket.rebook.departure_details

internal class RebookDepartureDetailsRouteRebookDepartureDetailsRouteClosure2x4(
    private val receiver: Any
) : () -> Unit {
    override fun invoke() {
        (receiver as RebookDepartureDetailsViewModel).resetException()
    }
}
