package se.sj.android.features.yearcard.validate_year_card

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import se.sj.android.fagus.model.shared.TravelPassInstance

internal class ValidateYearCardViewModelRefreshBarcodeClosure1x1(
    private val viewModel: ValidateYearCardViewModel,
    private val card: TravelPassInstance,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The error flag is cleared before the refreshing flag is set, so a retry never shows the
        // old error together with the spinner.
        viewModel.errorRefreshingBarcode = false
        viewModel.isRefreshingBarcode = true
        try {
            // Request newly generated barcodes
            viewModel.yearCardRepository.fetchBarcodes(card, force = true)
            // Wait a moment before reading the refreshed barcode
            delay(1000)

            viewModel.updateBarcode()
        } catch (e: Exception) {
            // A failed refresh sets the refresh error; the caller still handles the exception.
            if (e !is CancellationException) viewModel.errorRefreshingBarcode = true
            throw e
        } finally {
            // Refreshing is reset after the fetch and the one-second wait, or after a failed
            // fetch.
            viewModel.isRefreshingBarcode = false
        }
    }
}
