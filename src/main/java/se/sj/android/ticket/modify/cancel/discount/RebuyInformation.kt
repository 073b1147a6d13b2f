/*
 * Prices and identifiers loaded for a ticket's rebuy, shown to the user and passed back when
 * canceling.
 */
package se.sj.android.ticket.modify.cancel.discount

import se.sj.android.api.objects.Price
import se.sj.android.api.objects.ServiceGroupItemKey

data class RebuyInformation(
    val originalPrice: Price,
    val refundAmount: Price,
    val serviceGroupItemKey: ServiceGroupItemKey,
    val consumerId: String,
    val contactEmail: String?,
)
