/*
 * Converts each emitted list of stored travel passes into travel pass instances and forwards only
 * the ones that are invalid or expired to the wrapped downstream collector.
 */
package se.sj.android.ticket.shared.travelpass

import kotlinx.coroutines.flow.FlowCollector

import se.sj.android.fagus.mapping.shared.asTravelPassInstance
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.ticket.travelpassstore.StoredTravelPass

class SpecialMapCollector2(
    private val collector: FlowCollector<List<TravelPassInstance>>,
    private val travelPassRepository: TravelPassRepository
) : FlowCollector<List<StoredTravelPass>> {
    override suspend fun emit(value: List<StoredTravelPass>) {
        // filterNot keeps an entry when isValid is false or hasExpired is true, which is the exact
        // complement of SpecialMapCollector1; entries that map to null are dropped first.
        collector.emit(
            value
                .mapNotNull { it.asTravelPassInstance(travelPassRepository.json) }
                .filterNot { it.isValid && !it.hasExpired }
        )
    }
}
