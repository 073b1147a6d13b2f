/*
 * Emits the cached full membership first when one exists; a null cache or conversion result emits
 * nothing, and any read error is dropped.
 */
package se.sj.android.profile.repository

import kotlinx.coroutines.flow.FlowCollector

internal class CachedFullMembershipEmitter(private val repository: CustomerRepository) :
    suspend (FlowCollector<FullCustomerMembership?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<FullCustomerMembership?>) {
        try {
            repository.readCachedFullMembership()?.asFullCustomerMembership()?.also { collector.emit(it) }
        } catch (exception: Exception) {
            // swallow
        }
    }
}
