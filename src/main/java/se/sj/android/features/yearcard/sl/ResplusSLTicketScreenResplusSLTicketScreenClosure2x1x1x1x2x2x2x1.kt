package se.sj.android.features.yearcard.sl

/**
 * Callback that requests a refreshed barcode.
 */
internal class ResplusSLTicketScreenResplusSLTicketScreenClosure2x1x1x1x2x2x2x1(private val onRefreshBarcode: () -> Unit) : () -> Unit {
    /**
     * This wrapper takes no arguments and only forwards to onRefreshBarcode.
     */
    override fun invoke() {
        onRefreshBarcode()
    }
}
