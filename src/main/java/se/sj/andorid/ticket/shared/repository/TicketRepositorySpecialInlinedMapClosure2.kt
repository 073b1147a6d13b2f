/*
 * Maps a stream of stored travel passes to travel pass instances ordered by validity start date,
 * emitting one list for each upstream list.
 */
package se.sj.andorid.ticket.shared.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import se.sj.android.fagus.mapping.shared.asTravelPassInstance
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.ticket.travelpassstore.StoredTravelPass

class TicketRepositorySpecialInlinedMapClosure2(
    private val flow: Flow<List<StoredTravelPass>>,
    private val repository: TicketRepository,
) : Flow<List<TravelPassInstance>> {

    override suspend fun collect(collector: FlowCollector<List<TravelPassInstance>>) {
        // Passes whose conversion with the repository's json gives null are dropped before
        // sorting, and the stable sort keeps equal start dates in stored order.
        flow.collect { travelPasses ->
            val sortedTravelPasses = travelPasses.mapNotNull { travelPass ->
                travelPass.asTravelPassInstance(repository.json)
            }.sortedBy(TravelPassInstance::validityStartDate)
            collector.emit(sortedTravelPasses)
        }
    }
}
