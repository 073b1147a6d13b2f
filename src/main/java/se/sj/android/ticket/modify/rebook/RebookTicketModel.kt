/*
 * Rebooking data operations on top of ModifyTicketModel, each returned as an RxJava Single. They
 * build an OrderChangesParameter for chosen consumers and items in a service group and submit it
 * against a cart token for RebookChanges. They also load options placements per journey element
 * and compartment information.
 */
package se.sj.android.ticket.modify.rebook

import io.reactivex.Single
import se.sj.android.api.objects.RebookChanges
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.api.parameters.OrderChangesParameter
import se.sj.android.purchase.JourneyDetails
import se.sj.android.purchase2.compartment.CompartmentInformation
import se.sj.android.repositories.OptionsPlacementsResult
import se.sj.android.ticket.modify.ModifyTicketModel

interface RebookTicketModel : ModifyTicketModel {
    fun makeChanges(cartToken: String, parameter: OrderChangesParameter): Single<RebookChanges>
    fun createChangesParameter(
        serviceGroupId: String,
        consumerIds: List<String>,
        serviceGroupItemKeys: List<Any>,
        disrupted: Boolean
    ): OrderChangesParameter

    fun fetchOptionsPlacements(journeyDetails: JourneyDetails): Single<Map<ServiceGroupElementKey, OptionsPlacementsResult>>
    fun getCompartmentInformations(): Single<List<CompartmentInformation>>
}
