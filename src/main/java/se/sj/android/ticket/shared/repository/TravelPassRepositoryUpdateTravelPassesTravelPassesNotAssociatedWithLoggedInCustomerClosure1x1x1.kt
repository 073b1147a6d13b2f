/*
 * Suspending block that fetches one travel pass through the repository by its code and security
 * value; any exception is logged and turned into null, so one failed fetch does not fail the
 * fetches running beside it.
 */
package se.sj.android.ticket.shared.repository

import kotlinx.coroutines.CoroutineScope
import se.sj.android.fagus.api.shared.ApiTravelPassInstance
import timber.log.Timber

internal class TravelPassRepositoryUpdateTravelPassesTravelPassesNotAssociatedWithLoggedInCustomerClosure1x1x1(
    private val repository: TravelPassRepository,
    private val code: String,
    private val security: String,
) : suspend (CoroutineScope) -> ApiTravelPassInstance? {
    override suspend fun invoke(scope: CoroutineScope): ApiTravelPassInstance? {
        return try {
            repository.fetchTravelPass(code, security)
        } catch (ex: Exception) {
            Timber.e(ex)
            null
        }
    }
}
