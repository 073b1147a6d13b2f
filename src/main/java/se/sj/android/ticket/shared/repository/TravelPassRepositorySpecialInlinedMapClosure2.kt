/*
 * A Flow that runs upstream lists of stored passes through
 * InvalidOrExpiredTravelPassInstancesCollector on each collect, so downstream receives only
 * invalid or expired instances.
 */
package se.sj.android.ticket.shared.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.ticket.travelpassstore.StoredTravelPass

class TravelPassRepositorySpecialInlinedMapClosure2(private val upstream: Flow<List<StoredTravelPass>>, private val repository: TravelPassRepository) :
    Flow<List<TravelPassInstance>> {

    override suspend fun collect(collector: FlowCollector<List<TravelPassInstance>>) {
        // For the same input, this emits the complement of what the valid-pass flow emits.
        upstream.collect(InvalidOrExpiredTravelPassInstancesCollector(collector, repository))
    }
}
