/*
 * Wraps a flow of stored pass lists as a flow of instance lists that keeps only invalid or expired
 * passes, collecting the upstream through SpecialMapCollector2.
 */
package se.sj.android.ticket.shared.travelpass

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.ticket.travelpassstore.StoredTravelPass

class TravelPassRepositorySpecialInlinedMapClosure2(
    private val upstream: Flow<List<StoredTravelPass>>,
    private val travelPassRepository: TravelPassRepository
) : Flow<List<TravelPassInstance>> {
    /**
     * Every collect call starts a new upstream collection, and each upstream list yields one
     * filtered list downstream, even when that list is empty.
     */
    override suspend fun collect(collector: FlowCollector<List<TravelPassInstance>>) {
        upstream.collect(
            SpecialMapCollector2(
                collector = collector,
                travelPassRepository = travelPassRepository
            )
        )
    }
}
