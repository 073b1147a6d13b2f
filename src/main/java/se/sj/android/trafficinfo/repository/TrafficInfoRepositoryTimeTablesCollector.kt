/*
 * Narrows each emitted map to the requested keys and forwards the matching results downstream as a
 * list, in the map's iteration order rather than the order of keys.
 */
package se.sj.android.trafficinfo.repository

import kotlinx.coroutines.flow.FlowCollector

import se.sj.android.sjmg.model.TrainTimetableKey
import se.sj.android.trafficinfo.repository.TrafficInfoRepository.TrainTimetableResult

class TrafficInfoRepositoryTimeTablesCollector<T : Any>(
    private val collector: FlowCollector<List<TrainTimetableResult>>,
    private val keys: List<TrainTimetableKey>,
) : FlowCollector<T> {

    // The original flow might have more results than what's asked for
    override suspend fun emit(value: T) {
        // The cast is unchecked, so a value that is not a map fails here at emit.
        @Suppress("UNCHECKED_CAST")
        val entries = value as Map<TrainTimetableKey, TrainTimetableResult>
        val keyValuePairs = entries
            .filter { keys.contains(it.key) }
            .map { it.value }
        collector.emit(keyValuePairs)
    }
}
