package se.sj.android.repositories

import android.graphics.Bitmap
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okio.ByteString

interface BarcodeRepository {

    /**
     * Get a barcode for a multi ride ticket.
     *
     * @param multiride The [Multiride] to observe barcode for.
     * @return A stream of barcode render results.
     */
    fun observeBarcode(multiride: Multiride): Observable<BarcodeRenderResult>

    /**
     * Emits an empty Optional when no barcode exists for the ticket and segment.
     */
    fun observeJourneyBarcode(fetchedOrder: FetchedOrder, ticketNumber: String, segmentId: String): Observable<Optional<JourneyBarcode>>

    fun render(barcodeType: BarcodeType, barcodeData: ByteString): Single<Bitmap>

    fun deleteAllTicketBarcodes(): Completable

    /**
     * Removes stored barcodes no longer tied to an existing ticket.
     */
    fun deleteOrphanedBarcodes(): Completable

    fun persistJourneyBarcodes(journeyBarcodes: List<PersistableJourneyBarcode>)

    companion object {
        /**
         * Interval in seconds between re-signings of multiride barcodes.
         */
        const val MTB_SIGN_INTERVAL_SECONDS = 10L
    }
}
