package se.sj.android.features.yearcard.sl

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.aztec.encoder.Encoder
import com.google.zxing.common.BitMatrix
import okio.ByteString
import java.time.Instant
import se.sj.android.features.yearcard.resplus.BarcodePayload

internal fun ByteString.renderAsBarcode(): Bitmap {
    // Encodes the raw bytes as an Aztec symbol with 50 percent error correction and automatic
    // layer selection.
    val aztec = Encoder.encode(toByteArray(), 50, 0)
    return aztec.matrix.renderAsBitmap()
}

private fun BitMatrix.renderAsBitmap(): Bitmap {
    // Row-major pixel buffer: pixel (x, y) sits at y * width + x, so a 3-wide matrix puts (1, 2)
    // at index 7.
    val array = IntArray(width * height)
    for (y in 0 until height) {
        val offset = y * width
        for (x in 0 until width) {
            array[offset + x] = if (get(x, y)) Color.BLACK else Color.WHITE
        }
    }
    return Bitmap.createBitmap(array, width, height, Bitmap.Config.ARGB_8888)
}

/**
 * Evaluated against the current clock on every read, so the result can change between calls.
 */
internal val BarcodePayload.hasExpired: Boolean
    get() = expiry.isBefore(Instant.now())
