/*
 * Fetches timetables for the given keys and merges them into the view model's timetable map, keyed
 * by each timetable's own key.
 */
package se.sj.android.ticket.used_tickets

import kotlinx.coroutines.CoroutineScope
import se.sj.android.sjmg.model.TrainTimetable
import se.sj.android.sjmg.model.TrainTimetableKey

internal class UsedTicketsViewModelUpdateTrafficInfoForJourneyClosure1x1(
    private val viewModel: UsedTicketsViewModel,
    private val trainTimetableKeys: List<TrainTimetableKey>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The += builds a new map from the old entries plus the fetched ones. A fetched
            // timetable whose key already exists replaces the stored entry, and untouched keys are
            // kept.
            viewModel.timetables.value += viewModel.trafficInfoRepository.getTimeTables(trainTimetableKeys)
                .associateBy(TrainTimetable::key)
        } catch (e: Exception) {
            // On failure the loaded timetables are left unchanged.
        }
    }
}
