/*
 * Wraps a flow of optional stored passes as a flow of optional travel pass instances, collecting
 * the upstream through TravelPassByIdMapCollector.
 */
package se.sj.android.ticket.shared.travelpass

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.ticket.travelpassstore.StoredTravelPass

class TravelPassRepositoryGetTravelPassByIdAsFlowInlinedMapClosure(
    private val upstream: Flow<StoredTravelPass?>,
    private val travelPassRepository: TravelPassRepository
) : Flow<TravelPassInstance?> {
    /**
     * Every collect call starts a new collection of the upstream. Nothing is cached between
     * collectors, and each upstream value is mapped as it arrives.
     */
    override suspend fun collect(collector: FlowCollector<TravelPassInstance?>) {
        upstream.collect(
            TravelPassByIdMapCollector(
                collector = collector,
                travelPassRepository = travelPassRepository
            )
        )
    }
}
