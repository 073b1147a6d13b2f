/*
 * Wraps each TicketBarcodes value in OrderDataResult.success, giving the type that
 * OrderDataRepositoryImplWithTicketBarcodesClosure4 accepts and copies into OrderData.
 */
package se.sj.android.repositories

import se.sj.android.api.objects.TicketBarcodes

internal object OrderDataRepositoryImplWithTicketBarcodesClosure2: (TicketBarcodes) -> OrderDataResult<TicketBarcodes> {
    override fun invoke(ticketBarcodes: TicketBarcodes) = OrderDataResult.success(ticketBarcodes)
}
