/*
 * Pulls the ticket barcodes out of order data by calling getOrThrow on its ticketBarcodes field.
 */
package se.sj.android.repositories

import se.sj.android.api.objects.TicketBarcodes

internal object DiscountsRepositoryImplRefreshMultirideBarcodeClosure3x1x1 : (OrderData) -> TicketBarcodes {
    override fun invoke(orderData: OrderData): TicketBarcodes = orderData.ticketBarcodes.getOrThrow()
}
