package se.sj.android.repositories

import se.sj.android.api.objects.TicketBarcode

/**
 * Maps a [TicketBarcode] to a sequence of all its barcodes.
 */
class DiscountsRepositoryImplPersistInlinedFlatMapIterableClosure : (TicketBarcode) -> Sequence<*> {
    /**
     * Lazy sequence of all barcodes, used to flatten several tickets' barcodes into one stream.
     */
    override fun invoke(ticketBarcode: TicketBarcode): Sequence<*> {
        return ticketBarcode.allBarcodes().asSequence()
    }
}
