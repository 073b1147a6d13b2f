/*
 * Converts each emitted list of stored passes into instances and forwards only the ones that are
 * both valid and unexpired.
 */
package se.sj.android.ticket.shared.repository

import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.fagus.mapping.shared.asTravelPassInstance
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.ticket.travelpassstore.StoredTravelPass

class ValidTravelPassInstancesCollector(private val collector: FlowCollector<List<TravelPassInstance>>, private val repository: TravelPassRepository) :
    FlowCollector<List<StoredTravelPass>> {

    override suspend fun emit(value: List<StoredTravelPass>) {
        // Conversions that return null are dropped before filtering.
        val instances: List<TravelPassInstance> = value.mapNotNull { it.asTravelPassInstance(repository.json) }
        // For example, instances that are valid and unexpired, valid and expired, and invalid and
        // unexpired yield a list holding only the first; an empty list is still emitted.
        val validInstances = instances.filter { it.isValid && !it.hasExpired }
        collector.emit(validInstances)
    }
}
