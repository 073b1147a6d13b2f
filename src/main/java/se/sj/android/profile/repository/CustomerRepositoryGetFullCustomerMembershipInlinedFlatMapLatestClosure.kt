package se.sj.android.profile.repository

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart

/** Emits the full membership of the session customer, starting with the cached one, or null when no customer is present.*/
class CustomerRepositoryGetFullCustomerMembershipInlinedFlatMapLatestClosure(
    private val repository: CustomerRepository
) : suspend (FlowCollector<FullCustomerMembership?>, SessionCustomer?) -> Unit {
    /**
     * A null session customer yields a single null. Otherwise the cached membership, if any, is
     * emitted before the first upstream timestamp triggers a fetch.
     */
    override suspend operator fun invoke(collector: FlowCollector<FullCustomerMembership?>, sessionCustomer: SessionCustomer?) =
        collector.emitAll(
            sessionCustomer?.let {
                // Each timestamp that passes the comparison leads to one fetch and one emission
                // downstream.
                FullMembershipMapFlow(
                    repository.updateCustomerTimestamp
                        .distinctUntilChanged(CustomerTimestampComparison),
                    repository
                ).onStart(CachedFullMembershipEmitter(repository))
            } ?: flowOf(null)
        )
}
