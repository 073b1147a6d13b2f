/*
 * Wraps a flow of travel pass instances so each emitted list reaches the collector with every
 * instance wrapped as a Fagus travel pass.
 */
package se.sj.android.ticket.shared.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.fagus.model.shared.TravelPassInstance

class TravelPassRepositorySpecialInlinedMapClosure3(private val upstream: Flow<List<TravelPassInstance>>) : Flow<List<TravelPass.FagusTravelPass>> {
    override suspend fun collect(collector: FlowCollector<List<TravelPass.FagusTravelPass>>) {
        upstream.collect(TravelPassRepositorySpecialMap3Collector(collector))
    }
}
