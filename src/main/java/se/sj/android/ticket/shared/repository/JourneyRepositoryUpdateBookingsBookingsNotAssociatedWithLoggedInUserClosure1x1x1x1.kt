package se.sj.android.ticket.shared.repository

import kotlinx.coroutines.CoroutineScope
import se.sj.android.fagus.api.booking.ApiBookingResponse

/**
 * Fetches one booking by its token; getBookingByToken turns a failure into null, so one failing
 * token does not fail the other fetches.
 */
internal class JourneyRepositoryUpdateBookingsBookingsNotAssociatedWithLoggedInUserClosure1x1x1x1(
    private val repository: JourneyRepository,
    private val token: String,
) : suspend (CoroutineScope) -> ApiBookingResponse? {
    override suspend fun invoke(scope: CoroutineScope): ApiBookingResponse? =
        repository.getBookingByToken(token)
}
