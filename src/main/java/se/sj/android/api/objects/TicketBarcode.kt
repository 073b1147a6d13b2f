package se.sj.android.api.objects

import okio.ByteString
import okio.ByteString.Companion.encode

data class TicketBarcode(
        val consumerId: String,
        val serviceGroupItemKey: ServiceGroupItemKey,
        val barcodes: List<Barcode>,
        val elements: List<Element>?,
) {
    fun allBarcodes(): List<Barcode> {
        // Top-level barcodes come first, then element barcodes in element order; elements without
        // a barcode are skipped, and a null element list adds nothing.
        return barcodes + (elements?.mapNotNull { it.barcode } ?: emptyList())
    }

    /**
     * Either barcodeBinary or barcode must be non-null, or reading barcodeData throws.
     */
    data class Barcode(
            val barcode: String?,
            val barcodeBinary: ByteString?,
            val barcodeSymbology: String,
            val segmentProducers: List<BasicObject>,
    ) {
        /**
         * Returns non-null barcode data.
         *
         * The binary data is used when present; otherwise the text [barcode] is encoded
         * to bytes using UTF-8.
         */
        val barcodeData: ByteString
            get() = barcodeBinary ?: barcode!!.encode(Charsets.UTF_8)
    }

    /**
     * An element may carry no barcode; allBarcodes drops such elements.
     */
    data class Element(
            val barcode: Barcode?,
            val serviceGroupKey: ServiceGroupElementKey,
    )
}
