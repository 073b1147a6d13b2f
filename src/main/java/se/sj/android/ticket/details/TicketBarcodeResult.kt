/*
 * Possible outcomes of a barcode request: distribution unavailable, distribution possible by a
 * method, a rendered bitmap with optional text, or a failure.
 */
package se.sj.android.ticket.details

import android.graphics.Bitmap

sealed class TicketBarcodeResult {
    object CannotDistribute : TicketBarcodeResult()

    data class CanDistribute(val method: DistributionMethod) : TicketBarcodeResult()

    data class RenderedBarcode(val barcode: Bitmap, val asText: String?) : TicketBarcodeResult()

    data class Error(val throwable: Throwable) : TicketBarcodeResult()
}
