package se.sj.android.repositories

import se.sj.android.api.objects.TicketBarcode

/**
 * Maps a [TicketBarcode] to a sequence of all its barcodes.
 */
class DiscountsRepositoryImplPersistInlinedFlatMapIterableClosure : (TicketBarcode) -> Sequence<TicketBarcode.Barcode> {
    /**
     * Lazy sequence of all barcodes, used to flatten several tickets' barcodes into one stream.
     */
    override fun invoke(ticketBarcode: TicketBarcode): Sequence<TicketBarcode.Barcode> {
        return ticketBarcode.allBarcodes().asSequence()
    }
}
