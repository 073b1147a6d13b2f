/*
 * Declares the data operations the change-departure flow needs on top of ModifyTicketModel. These
 * cover loading the order, looking up options and placements, building and submitting order
 * changes, and changing the departure. Remote calls return an RxJava Single, which emits one value
 * or an error on subscription.
 */
package se.sj.android.ticket.modify.changedeparture

import io.reactivex.Single
import se.sj.android.api.objects.DepartureChanges
import se.sj.android.api.objects.SJAPIJourneyBooking
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.api.parameters.OrderChangesParameter
import se.sj.android.purchase.JourneyDetails
import se.sj.android.repositories.OptionsPlacementsResult
import se.sj.android.ticket.modify.ModifyTicketModel

interface ChangeDepartureModel : ModifyTicketModel {
    fun fetchOrder(cartToken: String): Single<SJAPIOrder>
    fun fetchOptionsPlacements(journeyDetails: JourneyDetails): Single<Map<ServiceGroupElementKey, OptionsPlacementsResult>>
    /**
     * Returns a plain value rather than a Single, so the parameter is built synchronously.
     */
    fun createChangesParameter(
        serviceGroupId: String,
        consumerIds: List<String>,
        serviceGroupItemKeys: List<Any>
    ): OrderChangesParameter

    fun makeChanges(cartToken: String, parameter: OrderChangesParameter): Single<DepartureChanges>
    fun changeDeparture(parameter: ChangeDepartureParameter): Single<SJAPIJourneyBooking>
}
