/*
 * Wraps a receiver as a (GenderCode) -> Unit that forwards each code to selectGenderCode after
 * casting the receiver.
 */
package se.sj.android.ticket.rebook.departure_details

import se.sj.android.fagus.model.journey_search.GenderCode

internal class RebookDepartureDetailsRouteRebookDepartureDetailsRouteClosure2x7(
    private val receiver: Any
) : (GenderCode) -> Unit {
    override fun invoke(genderCode: GenderCode) {
        (receiver as RebookDepartureDetailsViewModel).selectGenderCode(genderCode)
    }
}
