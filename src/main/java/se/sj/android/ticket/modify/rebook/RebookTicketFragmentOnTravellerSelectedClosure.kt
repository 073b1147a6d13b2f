/*
 * Maps one ModifyCustomerData so the traveller whose consumerId matches travellerId gets selected
 * = select, while all others pass through unchanged.
 */
package se.sj.android.ticket.modify.rebook

import se.sj.android.ticket.modify.parameter.ModifyCustomerData

internal class RebookTicketFragmentOnTravellerSelectedClosure(
    val travellerId: String,
    val select: Boolean
) : (ModifyCustomerData) -> ModifyCustomerData {
    override fun invoke(input: ModifyCustomerData) = when (input.traveller.consumerId) {
        travellerId -> input.copy(selected = select)
        else -> input
    }
}
