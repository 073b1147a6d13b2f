/*
 * Fetches timetables for the given train keys and merges them into the model's timetable map; if
 * any step throws an Exception, the existing map stays unchanged.
 */
package se.sj.android.ticket.tab

import kotlinx.coroutines.CoroutineScope
import se.sj.android.sjmg.model.TrainTimetable
import se.sj.android.sjmg.model.TrainTimetableKey

internal class TicketsViewModelUpdateTrafficInfoForJourneyClosure1x1(
    private val model: TicketsViewModel,
    private val trainTimetableKeys: List<TrainTimetableKey>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val existingTimetables = model.timetables.value
            val freshlyFetchedTimetables =
                model.trafficInfoRepository.getTimeTables(
                    keys = trainTimetableKeys,
                )
            // If two fetched timetables share a key, the later one in the list is kept.
            val freshlyFetchedTimetablesByKey =
                freshlyFetchedTimetables.associateBy(TrainTimetable::key)
            // For a key in both maps, the freshly fetched timetable replaces the old one.
            model.timetables.value = existingTimetables + freshlyFetchedTimetablesByKey
        } catch (exception: Exception) {
            // Keep the existing timetables if fetching fails.
        }
    }
}
