/*
 * Turns a loaded order and its consumer attributes into the ModifyDepartureParameter for one
 * journey service group. It takes that group's services, maps each to its consumer, and builds a
 * Traveller for each one. The loyalty card comes from the logged-in account or from the order, and
 * the model impl decides whether that consumer may be modified. The journey's stations and date,
 * the order id, the locked cart token and the group's service keys are packed into the result with
 * the order itself.
 */
package se.sj.android.ticket.modify.changedeparture

import se.sj.android.api.objects.ConsumerAttributes
import se.sj.android.api.objects.SJAPICartToken
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.SJAPIServiceGroup
import se.sj.android.purchase.Traveller
import se.sj.android.ticket.modify.parameter.ModifyCustomerData
import se.sj.android.ticket.modify.parameter.ModifyDepartureParameter

/**
 * Of the locked cart token only cartToken is read; impl supplies accountManager and
 * checkIfModifiable.
 */
internal class ChangeDepartureModelImplGetModifyDataClosure1x1(
    private val serviceGroupId: String,
    private val lockedCartToken: SJAPICartToken,
    private val impl: ChangeDepartureModelImpl
) : (@JvmSuppressWildcards SJAPIOrder, @JvmSuppressWildcards ConsumerAttributes) -> @JvmSuppressWildcards ModifyDepartureParameter {
    override fun invoke(order: SJAPIOrder, consumerAttributes: ConsumerAttributes): ModifyDepartureParameter {
        // The cast throws ClassCastException if the group with this id is not a Journey.
        val journeyServiceGroup = order.getServiceGroup(serviceGroupId) as SJAPIServiceGroup.Journey
        val serviceGroupServices = order.services.filter { it.serviceGroupItemKey.groupId == serviceGroupId }
        // One entry per group service, in service order; a service whose consumerId matches no
        // consumer is dropped.
        val consumers = serviceGroupServices.mapNotNull { service ->
            order.consumers.firstOrNull { consumer -> consumer.id == service.consumerId }
        }
        val dataList = consumers.map { consumer ->
            val traveller = Traveller.fromConsumer(consumerAttributes, order.contactInformation, consumer)
            // The logged-in customer's own loyalty card takes precedence over one stored on the order
            if (consumer.personName == impl.accountManager.loggedInCustomer?.customer()?.name &&
                impl.accountManager.hasLoyaltyCard()
            ) {
                traveller.loyaltyCardNumber = impl.accountManager.loyaltyCardNumber
            } else {
                // This searches every service of the order, not just this group's, and leaves the
                // number null when none has a loyalty card.
                traveller.loyaltyCardNumber = order.services
                    .firstOrNull { service -> service.consumerId == consumer.id && service.hasLoyaltyCard }
                    ?.loyaltyCard
                    ?.number
            }
            ModifyCustomerData(
                traveller,
                impl.checkIfModifiable(order, consumer),
                emptyList()
            )
        }

        val journeyDetail = journeyServiceGroup.detail
        val departureLocation = journeyDetail.departureLocation
        val arrivalLocation = journeyDetail.arrivalLocation
        val departureDate = journeyDetail.departureDate

        return ModifyDepartureParameter(
            dataList,
            departureLocation,
            arrivalLocation,
            departureDate,
            order.id,
            journeyDetail.travelId ?: "",
            lockedCartToken.cartToken,
            serviceGroupId,
            serviceGroupServices.map { it.serviceGroupItemKey },
            order.contactInformation?.email,
            order
        )
    }
}
