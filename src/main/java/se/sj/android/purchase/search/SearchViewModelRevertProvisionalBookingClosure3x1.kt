/*
 * Coroutine block that asks the view model's search repository to revert the provisional booking
 * with the captured id; the scope goes unused.
 */
package se.sj.android.purchase.search

import kotlinx.coroutines.CoroutineScope

internal class SearchViewModelRevertProvisionalBookingClosure3x1(
    private val viewModel: SearchViewModel,
    private val bookingId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.searchRepository.revertProvisionalBooking(bookingId)
    }
}
