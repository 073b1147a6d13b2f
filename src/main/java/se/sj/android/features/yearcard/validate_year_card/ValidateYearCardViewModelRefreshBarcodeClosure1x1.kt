package se.sj.android.features.yearcard.validate_year_card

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
        // Request newly generated barcodes
        viewModel.yearCardRepository.fetchBarcodes(card, force = true)
        // Wait a moment before reading the refreshed barcode
        delay(1000)

        viewModel.updateBarcode()
        // Refreshing is reset only after the fetch and the one-second wait; if fetchBarcodes
        // throws, this line never runs and refreshing stays true.
        viewModel.isRefreshingBarcode = false
    }
}
