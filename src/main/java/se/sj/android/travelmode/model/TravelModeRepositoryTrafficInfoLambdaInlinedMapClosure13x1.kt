/*
 * Relays upstream lists of train timetable results, mapping an empty list to null and passing any
 * non-empty list through as is.
 */
package se.sj.android.travelmode.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.trafficinfo.repository.TrafficInfoRepository

class TravelModeRepositoryTrafficInfoLambdaInlinedMapClosure13x1(
    private val upstream: Flow<List<TrafficInfoRepository.TrainTimetableResult>>
) : Flow<List<TrafficInfoRepository.TrainTimetableResult>?> {
    override suspend fun collect(collector: FlowCollector<List<TrafficInfoRepository.TrainTimetableResult>?>) {
        // There is one downstream emission per upstream emission, so [] becomes null and [a, b]
        // stays [a, b].
        upstream.collect { value ->
            collector.emit(value.ifEmpty { null })
        }
    }
}
