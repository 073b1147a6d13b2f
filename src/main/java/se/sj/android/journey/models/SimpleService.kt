/*
 * Value holder for one ordered service, with the service and discounts as key-value pairs.
 */
package se.sj.android.journey.models

import com.melsanor.apputils.common.collect.ImmutableList

import se.sj.android.api.objects.LoyaltyCard
import se.sj.android.api.objects.Price
import se.sj.android.api.objects.ServiceGroupItemKey
import se.sj.android.models.SimpleKeyValue

/**
 * Equality and hashCode use all eight properties, so services with differing discounts or prices
 * compare unequal.
 */
data class SimpleService(
    val service: SimpleKeyValue,
    val serviceGroupItemKey: ServiceGroupItemKey,
    val associatedMultirideTicketNumber: String?,
    val loyaltyCard: LoyaltyCard?,
    val consumerId: String,
    val ticketNumber: String,
    val totalPrice: Price,
    val usedDiscounts: ImmutableList<SimpleKeyValue>,
)
