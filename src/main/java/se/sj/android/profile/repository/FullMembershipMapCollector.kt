/*
 * Maps each timestamp update to a fetched full membership, caches it, and emits the result
 * downstream, null included.
 */
package se.sj.android.profile.repository

import java.io.IOException
import java.time.LocalDateTime
import kotlinx.coroutines.flow.FlowCollector

class FullMembershipMapCollector(
    private val downstream: FlowCollector<FullCustomerMembership?>,
    private val repository: CustomerRepository
) : FlowCollector<Pair<LocalDateTime, Boolean>> {
    override suspend fun emit(value: Pair<LocalDateTime, Boolean>) {
        val membership = try {
            // Falls back to the cached membership when the network call fails.
            try {
                // The response is cached before conversion; a null response emits null.
                repository.customerApi.getFullMembership()?.also { with(repository) { it.saveInCache() } }?.asFullCustomerMembership()
            } catch (ex: IOException) {
                // Only IOException falls back to the cache.
                repository.readCachedFullMembership()?.asFullCustomerMembership()
            }
        } catch (ex: Exception) {
            // Other failures, including a failed fallback, emit null rather than ending the flow.
            null
        }

        downstream.emit(membership)
    }
}
