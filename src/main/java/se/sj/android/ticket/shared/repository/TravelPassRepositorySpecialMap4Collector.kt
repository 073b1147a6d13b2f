/*
 * Receives lists of travel pass instances, wraps each element as a Fagus travel pass keeping size
 * and order, and emits the result to the wrapped collector.
 */
package se.sj.android.ticket.shared.repository

import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.fagus.model.shared.TravelPassInstance

class TravelPassRepositorySpecialMap4Collector(
    private val collector: FlowCollector<List<TravelPass.FagusTravelPass>>
) : FlowCollector<List<TravelPassInstance>> {
    override suspend fun emit(value: List<TravelPassInstance>) {
        val mapped = value.map { TravelPass.FagusTravelPass(it) }

        collector.emit(mapped)
    }
}
