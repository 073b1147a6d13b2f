/*
 * Maps each list emitted upstream to TravelPass values by collecting through
 * TravelPassesFlowCollector, which leaves isActivated at false.
 */
package se.sj.android.ticket.shared.travelpass

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.fagus.model.shared.TravelPassInstance

class TravelPassRepositorySpecialInlinedMapClosure3(
    private val upstream: Flow<List<TravelPassInstance>>,
) : Flow<List<TravelPass>> {

    override suspend fun collect(collector: FlowCollector<List<TravelPass>>) {
        upstream.collect(TravelPassesFlowCollector(collector))
    }
}
