/*
 * Maps each emitted stored travel pass, which may be null, to a travel pass instance and passes it
 * on to the wrapped collector.
 */
package se.sj.android.ticket.shared.travelpass

import kotlinx.coroutines.flow.FlowCollector

import se.sj.android.fagus.mapping.shared.asTravelPassInstance
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.ticket.travelpassstore.StoredTravelPass

class TravelPassByIdMapCollector(
    private val collector: FlowCollector<TravelPassInstance?>,
    private val travelPassRepository: TravelPassRepository
) : FlowCollector<StoredTravelPass?> {
    override suspend fun emit(value: StoredTravelPass?) {
        // A null input is forwarded as null without calling the mapper, so downstream receives
        // exactly one value for every upstream value.
        collector.emit(value?.asTravelPassInstance(travelPassRepository.json))
    }
}
