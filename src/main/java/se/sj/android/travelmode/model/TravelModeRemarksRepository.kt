package se.sj.android.travelmode.model

import kotlinx.coroutines.flow.Flow
import se.sj.android.sjmg.model.TrainTimetableKey

/**
 * Returns a stream, so the list may be re-emitted as remarks change.
 */
interface TravelModeRemarksRepository {

    /**
     * Get train remarks for given list of train timetable keys.
     */
    fun getRemarks(keys: List<TrainTimetableKey>): Flow<List<TrainRemark>>
}
