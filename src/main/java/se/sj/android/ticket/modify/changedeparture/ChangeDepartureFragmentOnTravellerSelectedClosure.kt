package se.sj.android.ticket.modify.changedeparture

import se.sj.android.ticket.modify.parameter.ModifyCustomerData

// Marks the traveller with the given consumer id as selected or deselected
internal class ChangeDepartureFragmentOnTravellerSelectedClosure(
    private val travellerId: String,
    private val select: Boolean
) : (ModifyCustomerData) -> ModifyCustomerData {
    override fun invoke(traveller: ModifyCustomerData): ModifyCustomerData {
        // Only the traveller whose consumer id matches is copied with the new flag; every other
        // traveller is returned unchanged.
        if (traveller.traveller.consumerId == travellerId) {
            return traveller.copy(
                selected = select
            )
        }
        return traveller
    }
}
