/*
 * Fetches barcodes for one card and then sets the view model's barcode state from the stored
 * signed payload for that card's year card id.
 */
package se.sj.android.features.yearcard.validate_year_card

import se.sj.android.fagus.model.shared.TravelPassInstance

internal class ValidateYearCardViewModelUpdateBarcodeClosure1x1(
    private val viewModel: ValidateYearCardViewModel,
    private val card: TravelPassInstance,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Fetch barcodes, then read the latest stored signed barcode
        viewModel.yearCardRepository.fetchBarcodes(card)
        // NotFound falls back to the view model's own updateBarcode, Unavailable shows Loading,
        // and Success shows the signed barcode together with its expiry flag.
        when (val payload = viewModel.yearCardRepository.getSignedBarcodePayload(card.yearCardId)) {
            YearCardRepository.BarcodePayload.NotFound -> viewModel.updateBarcode()
            YearCardRepository.BarcodePayload.Unavailable ->
                viewModel.barcodeState = ValidateYearCardViewModel.BarcodeState.Loading
            is YearCardRepository.BarcodePayload.Success ->
                viewModel.barcodeState =
                    ValidateYearCardViewModel.BarcodeState.Barcode(
                        signedPayload = payload.signedPayload,
                        hasExpired = payload.hasExpired,
                    )
        }
    }
}
