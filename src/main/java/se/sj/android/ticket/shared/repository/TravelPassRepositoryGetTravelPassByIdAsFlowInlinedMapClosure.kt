/*
 * A cold Flow that collects the upstream stored-pass flow on each collect and maps every value,
 * null included, to an instance through TravelPassByIdCollector.
 */
package se.sj.android.ticket.shared.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.ticket.travelpassstore.StoredTravelPass

class TravelPassRepositoryGetTravelPassByIdAsFlowInlinedMapClosure(private val upstream: Flow<StoredTravelPass?>, private val repository: TravelPassRepository) :
    Flow<TravelPassInstance?> {

    override suspend fun collect(collector: FlowCollector<TravelPassInstance?>) {
        // This call suspends until the upstream flow completes.
        upstream.collect(TravelPassByIdCollector(collector, repository))
    }
}
