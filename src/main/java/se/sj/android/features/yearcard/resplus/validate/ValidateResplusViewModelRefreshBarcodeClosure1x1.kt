package se.sj.android.features.yearcard.resplus.validate

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import se.sj.android.fagus.model.shared.TravelPassInstance

internal class ValidateResplusViewModelRefreshBarcodeClosure1x1(
    private val model: ValidateResplusViewModel,
    private val card: TravelPassInstance,
) : suspend () -> Unit {
    /**
     * Clears any earlier error before marking the refresh as running, then resets the running flag
     * after the barcode update returns or the refresh fails, which also sets the refresh error.
     */
    override suspend fun invoke() {
        model.errorRefreshingBarcode = false
        model.isRefreshingBarcode = true
        try {
            model.yearCardRepository.fetchBarcodes(card, force = true)
            // Waits one second after fetching before reading the barcode again.
            delay(1000)
            model.updateBarcode()
        } catch (e: Exception) {
            if (e !is CancellationException) model.errorRefreshingBarcode = true
            throw e
        } finally {
            model.isRefreshingBarcode = false
        }
    }
}
