/*
 * Wraps a receiver as a no-argument callback that calls fetchGenderTypes on it.
 */
package se.sj.android.ticket.rebook.departure_details

internal class RebookDepartureDetailsRouteRebookDepartureDetailsRouteClosure2x8(
    private val receiver: Any
) : () -> Unit {
    override fun invoke() {
        (receiver as RebookDepartureDetailsViewModel).fetchGenderTypes()
    }
}
