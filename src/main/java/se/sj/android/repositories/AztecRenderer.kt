/*
 * Renders byte data as Aztec barcode bitmaps through the ZXing encoder. render always uses the
 * default error correction percentage. reRender remembers its last percentage in lastECCPercent,
 * which is shared state on this singleton. Each call raises that percentage by one step.
 */
package se.sj.android.repositories

import android.graphics.Bitmap
import com.google.zxing.aztec.encoder.Encoder
import okio.ByteString
import kotlin.math.max

internal object AztecRenderer : BarcodeRenderer(), BarcodeRerenderer {

    var lastECCPercent = 0

    override fun reRender(barcodeData: ByteString): Bitmap {
        // Raise the error correction on each re-render, starting over once it passes the maximum
        val newECCPercent = max(DEFAULT_ECC_PERCENT, lastECCPercent + TICKET_ECC_STEP).let {
            // Starting from 0, successive calls give max(23, 20) = 23, then 43, 63 and 83; the
            // next is 103, which is above 85, so it wraps back to 23.
            if (it > TICKET_MAX_ECC_PERCENT) DEFAULT_ECC_PERCENT else it
        }
        lastECCPercent = newECCPercent
        return Encoder.encode(barcodeData.toByteArray(), newECCPercent, 0).matrix.renderAsBitmap()
    }

    override fun render(barcodeData: ByteString): Bitmap {
        return Encoder.encode(barcodeData.toByteArray(), DEFAULT_ECC_PERCENT, 0).matrix.renderAsBitmap()
    }

    private const val DEFAULT_ECC_PERCENT = 23
    private const val TICKET_MAX_ECC_PERCENT = 85
    private const val TICKET_ECC_STEP = 20
}
