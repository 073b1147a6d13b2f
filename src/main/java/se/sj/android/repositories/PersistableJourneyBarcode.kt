/*
 * A journey barcode ready to store. persistAsOrder writes each field to the barcode table, and the
 * segment, data and type may be null.
 */
package se.sj.android.repositories

import okio.ByteString
import org.threeten.bp.Instant

data class PersistableJourneyBarcode constructor(
    val orderId: String,
    val ticketNumber: String,
    val segmentId: String?,
    val barcodeData: ByteString?,
    val barcodeType: String?,
    val lastUpdatedAt: Instant)
