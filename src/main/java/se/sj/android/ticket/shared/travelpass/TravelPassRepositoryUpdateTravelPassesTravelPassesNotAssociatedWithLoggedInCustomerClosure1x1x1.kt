/*
 * Builds the async block that update runs for each stored code and security pair that is not tied
 * to the logged-in customer.
 */
package se.sj.android.ticket.shared.travelpass

import kotlinx.coroutines.CoroutineScope
import se.sj.android.fagus.api.shared.ApiTravelPassInstance
import timber.log.Timber

/**
 * Fetches a travel pass, logging any error and returning null instead of throwing.
 */
internal class TravelPassRepositoryUpdateTravelPassesTravelPassesNotAssociatedWithLoggedInCustomerClosure1x1x1(
    private val repository: TravelPassRepository,
    private val code: String,
    private val security: String,
) : suspend (CoroutineScope) -> ApiTravelPassInstance? {

    /**
     * The scope parameter is not used. A null result is dropped by filterNotNull in
     * updateTravelPasses, so nothing is written for this pass in that run.
     */
    override suspend fun invoke(scope: CoroutineScope): ApiTravelPassInstance? {
        return try {
            repository.fetchTravelPass(code, security)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }
}
