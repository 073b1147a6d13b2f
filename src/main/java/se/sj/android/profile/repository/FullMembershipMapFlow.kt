/*
 * Maps timestamp updates to memberships by wrapping each collector in a
 * FullMembershipMapCollector.
 */
package se.sj.android.profile.repository

import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FullMembershipMapFlow(
    private val upstream: Flow<Pair<LocalDateTime, Boolean>>,
    private val repository: CustomerRepository
) : Flow<FullCustomerMembership?> {
    override suspend fun collect(collector: FlowCollector<FullCustomerMembership?>) {
        // Each collect call collects upstream anew.
        upstream.collect(FullMembershipMapCollector(collector, repository))
    }
}
