package se.sj.android.ticket.modify.rebook

import se.sj.android.api.objects.RebookChanges
import se.sj.android.ticket.modify.parameter.BaseModifyOrderParameter
import se.sj.android.ticket.modify.parameter.ModifyOrderParameter

/**
 * Converts order changes (new locations) into a ModifyOrderParameter.
 * Uses the current modifyOrderParameter as the base, updating only the locations and token.
 */
class RebookTicketPresenterImplOnStartClosure2x1(
    private val modifyOrderParameter: BaseModifyOrderParameter?,
) : (RebookChanges) -> ModifyOrderParameter {
    /**
     * Keeps every other field of the current parameter and takes new departure, arrival and cart
     * token from the changes.
     */
    override fun invoke(orderChanges: RebookChanges): ModifyOrderParameter {
        // Throws if modifyOrderParameter is null or is another BaseModifyOrderParameter subtype.
        val parameter = modifyOrderParameter as ModifyOrderParameter
        return parameter.copy(
            departureStation = orderChanges.departureLocation,
            arrivalStation = orderChanges.arrivalLocation,
            lockedCartToken = orderChanges.cartToken
        )
    }
}
