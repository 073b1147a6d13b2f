/*
 * Fetches the card's barcode without forcing it, reads the signed payload back and publishes it as
 * the view model's barcode state. Exceptions from the fetch reach the caller, and the error flag
 * stays false.
 */
package se.sj.android.features.yearcard.movingo.validate

import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.features.yearcard.movingo.BarcodePayload
import se.sj.android.ticket.shared.travelpass.FagusMovingoRepository

internal class ValidateMovingoViewModelUpdateBarcodeClosure1x1(
    private val model: ValidateMovingoViewModel,
    private val card: TravelPassInstance
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Only the error flag is reset here, and the refreshing flag is not touched.
        model.errorRefreshingBarcode = false

        (model.repository as FagusMovingoRepository).fetchBarcode(
            travelPassId = card.id,
            movingoId = card.movingoId,
            code = card.cardNumber,
            validityStartDate = card.validityStartDate!!.toLocalDate(),
            validityEndDate = card.validityEndDate!!.toLocalDate()
        )

        // A successful payload becomes a Barcode state that carries the signed data and its expiry
        // flag.
        when (val barcodePayload = model.repository.getSignedBarcodePayload(card.movingoId)) {
            is BarcodePayload.Success ->
                model.barcodePayloadState =
                    ValidateMovingoViewModel.BarcodeState.Barcode(
                        barcodePayload.signedPayload,
                        barcodePayload.hasExpired
                    )
            // When no payload is stored, this defers to updateBarcode instead of setting a state
            // itself.
            BarcodePayload.NotFound -> model.updateBarcode()
        }
    }
}
