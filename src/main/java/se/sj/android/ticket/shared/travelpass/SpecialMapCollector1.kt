/*
 * Converts each emitted list of stored travel passes into travel pass instances and forwards only
 * the ones that are valid and not expired to the wrapped downstream collector.
 */
package se.sj.android.ticket.shared.travelpass

import kotlinx.coroutines.flow.FlowCollector

import se.sj.android.fagus.mapping.shared.asTravelPassInstance
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.ticket.travelpassstore.StoredTravelPass

class SpecialMapCollector1(
    private val collector: FlowCollector<List<TravelPassInstance>>,
    private val travelPassRepository: TravelPassRepository
) : FlowCollector<List<StoredTravelPass>> {
    override suspend fun emit(value: List<StoredTravelPass>) {
        // Entries that map to null are dropped before the filter runs, so the forwarded list can
        // be shorter than the input; an empty result is still emitted, once per upstream list.
        collector.emit(
            value
                .mapNotNull { it.asTravelPassInstance(travelPassRepository.json) }
                .filter { it.isValid && !it.hasExpired }
        )
    }
}
