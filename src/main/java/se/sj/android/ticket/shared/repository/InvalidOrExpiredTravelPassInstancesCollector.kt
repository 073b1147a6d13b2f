/*
 * Converts each emitted list of stored passes into instances and forwards only the ones that are
 * invalid or expired to the wrapped collector.
 */
package se.sj.android.ticket.shared.repository

import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.fagus.mapping.shared.asTravelPassInstance
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.ticket.travelpassstore.StoredTravelPass

class InvalidOrExpiredTravelPassInstancesCollector(private val collector: FlowCollector<List<TravelPassInstance>>, private val repository: TravelPassRepository) :
    FlowCollector<List<StoredTravelPass>> {

    override suspend fun emit(value: List<StoredTravelPass>) {
        // Stored passes whose conversion yields null are dropped, so the forwarded list can be
        // shorter than the input.
        val instances: List<TravelPassInstance> = value.mapNotNull { it.asTravelPassInstance(repository.json) }
        // A pass is kept unless it is both valid and unexpired, so a valid but expired pass is
        // forwarded; an empty result is still emitted.
        val invalidOrExpiredInstances = instances.filterNot { it.isValid && !it.hasExpired }
        collector.emit(invalidOrExpiredInstances)
    }
}
