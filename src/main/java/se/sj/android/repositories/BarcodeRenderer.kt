package se.sj.android.repositories

import android.graphics.Bitmap
import okio.ByteString
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.util.CommonErrorUtils

sealed class BarcodeRenderer {

    abstract fun render(barcodeData: ByteString): Bitmap

    companion object {
        private const val TYPE_AZTEC = "Aztec"
        private const val TYPE_QR = "QR"
        private const val TYPE_PDF417 = "PDF417"
        private const val TYPE_TEXT = "Text"

        /**
         * Render a barcode from raw data using the selected renderer.
         *
         * @param producerId Id of the order part producer.
         * @param barcodeData The barcode data to render.
         * @param barcodeType The barcode symbology.
         * @return The rendered barcode wrapped in a Bitmap object; or null if no renderer was found for the type.
         */
        @JvmStatic
        fun render(producerId: String?, barcodeData: ByteString, barcodeType: String?): Bitmap? =
            barcodeTypeFromSymbology(barcodeType, producerId)?.renderer?.render(barcodeData)

        /**
         * Returns null unless every character is at or below 0x80; invalid UTF-8 decodes to
         * replacement characters, which fail this check.
         */
        @JvmStatic
        fun renderAsText(barcodeData: ByteString): String? =
            barcodeData
                .utf8()
                .takeIf { text ->
                    text.all { it.toInt() <= 0x80 }
                }

        @JvmStatic
        fun barcodeTypeFromSymbology(barcodeSymbology: String?, producerId: String?): BarcodeType? =
            when (barcodeSymbology) {
                TYPE_PDF417 -> BarcodeType.PDF417
                TYPE_QR -> BarcodeType.QR
                TYPE_AZTEC -> BarcodeType.AZTEC
                else -> {
                    // Unknown or missing symbology falls back to Aztec only for SJ-produced or
                    // producer-less parts.
                    if (SJAPIOrder.isProducedBySJ(producerId) || producerId == null) {
                        BarcodeType.AZTEC
                    } else {
                        // contract breach: there is no renderer for provided type and producer id is assigned, cannot
                        // fallback to anything
                        if (barcodeSymbology != null) {
                            // Throws only in debug builds; release builds continue and return
                            // null.
                            CommonErrorUtils.throwIfDebug(IllegalArgumentException("Cannot find renderer for type $barcodeSymbology (producer $producerId)"))
                        }
                        null
                    }
                }
            }
    }
}
