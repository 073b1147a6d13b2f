/*
 * Turns barcode bytes into a bitmap. A subclass supplies the text form of the bytes, which is
 * encoded with ZXing in the format fixed at construction and with a margin of zero, and the
 * resulting matrix is then drawn as a bitmap.
 */
package se.sj.android.repositories

import android.graphics.Bitmap
import com.melsanor.apputils.common.collect.ImmutableMap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import okio.ByteString

abstract class StringBarcodeRenderer(val barcodeFormat: BarcodeFormat) : BarcodeRenderer() {

    override fun render(barcodeData: ByteString): Bitmap {
        // A null from renderAsText means the bytes have no text form, so rendering fails with
        // IllegalArgumentException instead of encoding.
        val asString = renderAsText(barcodeData) ?: throw IllegalArgumentException("Barcode data must be a string")
        val matrix = BARCODE_WRITER.encode(asString, barcodeFormat, 0, 0, HINTS)
        return matrix.renderAsBitmap()
    }

    companion object {
        private val BARCODE_WRITER = MultiFormatWriter()
        private val HINTS: Map<EncodeHintType, Any> = ImmutableMap.of(EncodeHintType.MARGIN, 0)
    }
}
