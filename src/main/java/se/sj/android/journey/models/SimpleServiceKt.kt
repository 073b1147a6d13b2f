/*
 * Converts an API order service into a SimpleService, copying the service and each discount code
 * into SimpleKeyValue values and passing the other fields through unchanged.
 */
@file:JvmName("SimpleServiceKt")

package se.sj.android.journey.models

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.toImmutableList

import se.sj.android.api.objects.SJAPIOrderService
import se.sj.android.models.SimpleKeyValue

/**
 * A null discounts list gives an empty ImmutableList, so usedDiscounts is never null.
 */
fun SJAPIOrderService.asSimpleService(): SimpleService = SimpleService(
    service = SimpleKeyValue.copyOf(service),
    serviceGroupItemKey = serviceGroupItemKey,
    associatedMultirideTicketNumber = multirideTicketNumber,
    loyaltyCard = loyaltyCard,
    consumerId = consumerId,
    ticketNumber = ticketNumber,
    totalPrice = totalPrice,
    usedDiscounts = discounts?.map { discount ->
        SimpleKeyValue.copyOf(discount.discountCode)
    }?.toImmutableList() ?: ImmutableList.of(),
)
