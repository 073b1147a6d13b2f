/*
 * Maps each emitted stored pass, which may be null, to an instance using the repository's json,
 * and forwards the result.
 */
package se.sj.android.ticket.shared.repository

import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.fagus.mapping.shared.asTravelPassInstance
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.ticket.travelpassstore.StoredTravelPass

class TravelPassByIdCollector(private val collector: FlowCollector<TravelPassInstance?>, private val repository: TravelPassRepository) :
    FlowCollector<StoredTravelPass?> {

    override suspend fun emit(value: StoredTravelPass?) {
        // A null input skips the conversion entirely and is forwarded as null.
        val instance: TravelPassInstance? = value?.asTravelPassInstance(repository.json)
        collector.emit(instance)
    }
}
