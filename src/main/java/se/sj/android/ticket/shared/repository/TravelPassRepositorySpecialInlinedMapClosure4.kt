/*
 * Adapts an upstream flow of travel pass instances, handing each emitted list to a collector that
 * wraps every instance as a Fagus travel pass.
 */
package se.sj.android.ticket.shared.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.fagus.model.shared.TravelPassInstance

class TravelPassRepositorySpecialInlinedMapClosure4(private val upstream: Flow<List<TravelPassInstance>>) : Flow<List<TravelPass.FagusTravelPass>> {
    override suspend fun collect(collector: FlowCollector<List<TravelPass.FagusTravelPass>>) {
        upstream.collect(TravelPassRepositorySpecialMap4Collector(collector))
    }
}
