/*
 * Captures an OrderData when constructed; each call returns orderData.copy with ticketBarcodes set
 * to the OrderDataResult passed in.
 */
package se.sj.android.repositories

import se.sj.android.api.objects.TicketBarcodes

internal class OrderDataRepositoryImplWithTicketBarcodesClosure4 internal constructor(private val orderData: OrderData) : (OrderDataResult<TicketBarcodes>) -> OrderData {
    override fun invoke(ticketBarcodes: OrderDataResult<TicketBarcodes>) =
        orderData.copy(ticketBarcodes = ticketBarcodes)
}
