/*
 * Runs a single fetch-and-store for the code and security in the given parameters; the coroutine
 * scope it receives is not used.
 */
package se.sj.android.ticket.shared.repository

import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class TravelPassRepositoryAttemptToFetchMissingFagusTravelPassesClosure1x1x1(
    private val repository: TravelPassRepository,
    private val parameters: TravelPassFetchParameters
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // On success the result is whatever fetchAndStoreTravelPass returns. Only Exception
        // subtypes are caught, so any other Throwable propagates to the caller.
        return try {
            repository.fetchAndStoreTravelPass(parameters.code, parameters.security)
        } catch (e: Exception) {
            // A failed fetch is logged and yields Unit
            Timber.e(e)
            Unit
        }
    }
}
