/*
 * Collector that turns each list of travel pass instances into a list of Fagus travel passes, same
 * size and order, and forwards it downstream.
 */
package se.sj.android.ticket.shared.repository

import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.fagus.model.shared.TravelPassInstance

class TravelPassRepositorySpecialMap3Collector(
    private val collector: FlowCollector<List<TravelPass.FagusTravelPass>>
) : FlowCollector<List<TravelPassInstance>> {
    override suspend fun emit(value: List<TravelPassInstance>) {
        val mapped = value.map { TravelPass.FagusTravelPass(it) }

        collector.emit(mapped)
    }
}
