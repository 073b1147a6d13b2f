/*
 * Coroutine body for one SJPrio search, started by searchSJPrio. It raises the loading flag, looks
 * up the full SJPrio number together with the passenger's travel pass number, and merges a match
 * into the draft passenger. On success it records the imported number, turns saving on and clears
 * the typed digits. Failures become SJPrio errors, and a customer mismatch also opens the
 * validation dialog.
 */
package se.sj.android.purchase.pick_passenger

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

import se.sj.android.fagus.network.api.NetworkException
import se.sj.android.purchase.pick_passenger.ui.AddPassengerDialog
import se.sj.android.purchase.pick_passenger.validation.AddPassengerError

import timber.log.Timber

internal class AddPassengerViewModelSearchSJPrioClosure1x2(
    private val viewModel: AddPassengerViewModel,
    private val fullSJPrioNumber: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sjPrioLoading.update { true }
        try {
            val otherPassengerCardNumber = viewModel.passenger.value.travelPass?.cardNumber
            // Uses the same argument order as onFindTravelPassInstance: the SJPrio number first,
            // then the travel pass card number, which may be null.
            val searchResult = viewModel.repository.cardSearch(fullSJPrioNumber, otherPassengerCardNumber)
            delay(500L) // Keep the loading indicator visible briefly
            viewModel.updatePassengerFromSearchResult(searchResult)
            viewModel.importedSJPrioNumber.update { fullSJPrioNumber }
            viewModel.shouldSavePassenger.update { true }
            // Null makes sjPrioState show the number from the newly set loyalty card.
            viewModel.sjPrioNumber.update { null }
        } catch (cancellationException: CancellationException) { // ignore
        } catch (networkException: NetworkException) {
            if (with(viewModel) { networkException.isCustomerDoesNotMatch() }) {
                viewModel.errors.update { it + AddPassengerError.SJPrioError.TravelPassAndSJPrioNotMatching }
                viewModel.dialogState.update { AddPassengerDialog.ValidationError }
            } else {
                viewModel.errors.update { it + AddPassengerError.SJPrioError.SJPrioNumberNotFound }
            }
        } catch (exception: Exception) {
            Timber.e(exception)
            viewModel.errors.update { it + AddPassengerError.SJPrioError.SJPrioNumberNotFound }
        }
        // Also reached after a swallowed cancellation, so the loading flag is cleared then too.
        viewModel.sjPrioLoading.update { false }
    }
}
