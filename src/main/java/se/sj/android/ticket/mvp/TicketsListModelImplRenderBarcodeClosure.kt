/*
 * Takes the rendered bitmap out of each barcode render result, turning a stream of results into a
 * stream of bitmaps.
 */
package se.sj.android.ticket.mvp

import android.graphics.Bitmap
import se.sj.android.repositories.RenderedBarcodeResult

internal object TicketsListModelImplRenderBarcodeClosure : (RenderedBarcodeResult) -> Bitmap {
    override fun invoke(result: RenderedBarcodeResult): Bitmap {
        return result.bitmap
    }
}
