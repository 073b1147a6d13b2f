/*
 * Maps RebookChanges to an order parameter for reclaim, using only its cart token.
 */
package se.sj.android.ticket.modify.rebook

import se.sj.android.api.objects.RebookChanges
import se.sj.android.ticket.modify.parameter.BaseModifyOrderParameter
import se.sj.android.ticket.modify.parameter.ModifyOrderParameter

/** Copies ModifyOrderParameter with new cart token for reclaim booking */
class RebookTicketPresenterImplReclaimBookingClosure1x1(
    private val modifyOrderParameter: BaseModifyOrderParameter?,
) : (RebookChanges) -> ModifyOrderParameter {
    override fun invoke(orderChanges: RebookChanges): ModifyOrderParameter {
        // The cast throws if the stored parameter is null or is another BaseModifyOrderParameter
        // subtype.
        val parameter = modifyOrderParameter as ModifyOrderParameter
        // Departure and arrival stations are kept as they were, and only lockedCartToken changes.
        return parameter.copy(lockedCartToken = orderChanges.cartToken)
    }
}
