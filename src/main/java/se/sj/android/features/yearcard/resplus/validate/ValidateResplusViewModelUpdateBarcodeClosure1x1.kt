/*
 * Fetches barcodes for a card, looks up the signed Resplus payload for an operator and sets the
 * view model's barcode state from what the lookup returns.
 */
package se.sj.android.features.yearcard.resplus.validate

import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.features.yearcard.resplus.ResplusOperator
import se.sj.android.features.yearcard.resplus.validate.ValidateResplusViewModel.BarcodeState
import se.sj.android.features.yearcard.validate_year_card.YearCardRepository.BarcodePayload

internal class ValidateResplusViewModelUpdateBarcodeClosure1x1(
    private val model: ValidateResplusViewModel,
    private val card: TravelPassInstance,
    private val resplusOperator: ResplusOperator,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // This fetch does not force a refresh, and its result is not read here; only the later
        // lookup sets the state.
        model.yearCardRepository.fetchBarcodes(card)
        // A null ticketDisplayIdentifier throws NullPointerException after the fetch, before the
        // barcode state is changed.
        when (val payload = model.yearCardRepository.getSignedResplusBarcodePayload(
            card.yearCardId,
            resplusOperator.ticketDisplayIdentifier!!,
        )) {
            // NotFound hands the work to updateBarcode, while Unavailable shows loading and
            // Success shows the signed payload with its expiry flag.
            BarcodePayload.NotFound -> model.updateBarcode()
            BarcodePayload.Unavailable -> model.barcodeState = BarcodeState.Loading
            is BarcodePayload.Success -> model.barcodeState = BarcodeState.Barcode(
                payload.signedPayload,
                payload.hasExpired,
            )
        }
    }
}
