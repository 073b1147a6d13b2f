/*
 * Holds a multiride barcode's data and metadata. It can be built from a stored barcode and checks
 * expiry against the current time.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.collect.ImmutableList
import okio.ByteString
import org.threeten.bp.Instant
import se.sj.android.api.objects.BasicObject
import se.sj.android.extensions.isAfterNow
import se.sj.android.persistence.model.StoredMultirideBarcode

data class MultirideBarcode(
    val barcodeData: ByteString,
    val symbology: String,
    val segmentProducers: ImmutableList<BasicObject>,
    val expiration: Instant,
    val encoding: BarcodeEncoding,
    val participants: ImmutableList<String>,
) {
    /**
     * A null participants list becomes an empty list. The stored encoding name is mapped through
     * BarcodeEncoding.fromEncodingName.
     */
    constructor(barcode: StoredMultirideBarcode) : this(
        barcodeData = barcode.barcodeData,
        symbology = barcode.symbology,
        segmentProducers = barcode.segmentProducers,
        expiration = barcode.expiration,
        encoding = BarcodeEncoding.fromEncodingName(barcode.encoding),
        participants = barcode.participants ?: ImmutableList.of(),
    )

    /**
     * The expiry is converted to java.time through epoch milliseconds so that isAfterNow can be
     * used. Sub-millisecond precision is dropped. The value is recomputed on every read, so it
     * flips to false once the expiry passes.
     */
    val isValid: Boolean get() = java.time.Instant.ofEpochMilli(expiration.toEpochMilli()).isAfterNow()
}
