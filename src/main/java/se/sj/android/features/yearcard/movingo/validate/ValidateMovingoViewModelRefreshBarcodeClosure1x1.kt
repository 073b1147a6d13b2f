/*
 * Forces a new barcode fetch for one card and then reloads the view model's barcode. Around that
 * work it sets and clears the refreshing and error flags, so the view model's state shows progress
 * and failure.
 */
package se.sj.android.features.yearcard.movingo.validate

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.ticket.shared.travelpass.FagusMovingoRepository

internal class ValidateMovingoViewModelRefreshBarcodeClosure1x1(
    private val model: ValidateMovingoViewModel,
    private val card: TravelPassInstance,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The old error is cleared before the retry starts, so a past failure is not shown while
        // the refresh runs.
        model.errorRefreshingBarcode = false
        model.isRefreshingBarcode = true

        // A missing validity start or end date throws inside this try, so it also sets the refresh
        // error.
        try {
            (model.repository as FagusMovingoRepository).fetchBarcode(
                travelPassId = card.id,
                movingoId = card.movingoId,
                code = card.cardNumber,
                validityStartDate = card.validityStartDate!!.toLocalDate(),
                validityEndDate = card.validityEndDate!!.toLocalDate(),
                force = true,
            )
            // The barcode is read back only after a one-second pause that follows the fetch.
            delay(1_000)
            model.updateBarcode()
        } catch (e: Exception) {
            // A failed refresh sets the refresh error and ends the spinner; the caller still
            // handles the exception.
            if (e !is CancellationException) model.errorRefreshingBarcode = true
            throw e
        } finally {
            // This runs on success, failure and cancellation, so the refreshing flag never stays
            // set.
            model.isRefreshingBarcode = false
        }
    }
}
