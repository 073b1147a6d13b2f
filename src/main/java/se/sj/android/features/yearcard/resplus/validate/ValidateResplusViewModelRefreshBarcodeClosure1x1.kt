package se.sj.android.features.yearcard.resplus.validate

import kotlinx.coroutines.delay
import se.sj.android.fagus.model.shared.TravelPassInstance

internal class ValidateResplusViewModelRefreshBarcodeClosure1x1(
    private val model: ValidateResplusViewModel,
    private val card: TravelPassInstance,
) : suspend () -> Unit {
    /**
     * Clears any earlier error before marking the refresh as running, then resets the running flag
     * only after the barcode update returns.
     */
    override suspend fun invoke() {
        model.errorRefreshingBarcode = false
        model.isRefreshingBarcode = true
        model.yearCardRepository.fetchBarcodes(card, force = true)
        // Waits one second after fetching before reading the barcode again.
        delay(1000)
        model.updateBarcode()
        model.isRefreshingBarcode = false
    }
}
