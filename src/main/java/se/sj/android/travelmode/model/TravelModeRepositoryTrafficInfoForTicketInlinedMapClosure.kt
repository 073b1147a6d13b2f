/*
 * Forwards each upstream list of train timetable results unchanged, except that an empty list is
 * emitted as null so collectors can read null as meaning no results.
 */
package se.sj.android.travelmode.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.trafficinfo.repository.TrafficInfoRepository

class TravelModeRepositoryTrafficInfoForTicketInlinedMapClosure(
    private val upstream: Flow<List<TrafficInfoRepository.TrainTimetableResult>>
) : Flow<List<TrafficInfoRepository.TrainTimetableResult>?> {
    override suspend fun collect(collector: FlowCollector<List<TrafficInfoRepository.TrainTimetableResult>?>) {
        // Each upstream emission produces exactly one downstream emission, and upstream is
        // collected again for every call to collect.
        upstream.collect { value ->
            collector.emit(value.ifEmpty { null })
        }
    }
}
