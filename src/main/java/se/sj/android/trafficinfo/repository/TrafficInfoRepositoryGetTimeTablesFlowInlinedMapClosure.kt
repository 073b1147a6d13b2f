package se.sj.android.trafficinfo.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import se.sj.android.sjmg.model.TrainTimetableKey
import se.sj.android.trafficinfo.repository.TrafficInfoRepository.TrainTimetableResult

/**
 * The original map flow might have more keys and they should not be emitted
 */
class TrafficInfoRepositoryGetTimeTablesFlowInlinedMapClosure(
    private val flow: Flow<Map<TrainTimetableKey, TrainTimetableResult>>,
    private val keys: List<TrainTimetableKey>,
) : Flow<List<TrainTimetableResult>> {
    /**
     * Each upstream map is narrowed to the requested keys before reaching the collector, so one
     * list is emitted per upstream emission.
     */
    override suspend fun collect(collector: FlowCollector<List<TrainTimetableResult>>) {
        flow.collect(TrafficInfoRepositoryTimeTablesCollector(collector, keys))
    }
}
