/*
 * Converts each emitted list with asTravelPass, leaving isActivated at false, and passes the
 * result downstream in the same order.
 */
package se.sj.android.ticket.shared.travelpass

import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.fagus.model.shared.TravelPassInstance

class TravelPassesFlowCollector(
    private val downstream: FlowCollector<List<TravelPass>>,
) : FlowCollector<List<TravelPassInstance>> {

    override suspend fun emit(value: List<TravelPassInstance>) {
        downstream.emit(value.map(TravelPassInstance::asTravelPass))
    }
}
