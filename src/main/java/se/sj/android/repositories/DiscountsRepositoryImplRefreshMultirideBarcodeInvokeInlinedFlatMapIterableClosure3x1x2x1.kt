/*
 * Expands one ticket barcode into a lazy sequence of all the individual barcodes from allBarcodes,
 * for use in a flat-mapping step.
 */
package se.sj.android.repositories

import se.sj.android.api.objects.TicketBarcode

class DiscountsRepositoryImplRefreshMultirideBarcodeInvokeInlinedFlatMapIterableClosure3x1x2x1 : (TicketBarcode) -> Sequence<TicketBarcode.Barcode> {
    override fun invoke(ticketBarcode: TicketBarcode): Sequence<TicketBarcode.Barcode> = ticketBarcode.allBarcodes().asSequence()
}
