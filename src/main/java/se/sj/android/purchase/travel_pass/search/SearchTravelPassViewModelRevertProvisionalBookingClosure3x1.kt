/*
 * A coroutine block that asks the view model's search repository to revert the provisional booking
 * with the captured id.
 */
package se.sj.android.purchase.travel_pass.search

import kotlinx.coroutines.CoroutineScope

internal class SearchTravelPassViewModelRevertProvisionalBookingClosure3x1(
    private val viewModel: SearchTravelPassViewModel,
    private val bookingId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.searchRepository.revertProvisionalBooking(bookingId)
    }
}
