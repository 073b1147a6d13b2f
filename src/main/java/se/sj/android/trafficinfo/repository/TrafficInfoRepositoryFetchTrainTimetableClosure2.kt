/*
 * Fetches a single train's timetable for the key's train number and date, returning null when the
 * date lies past the fourteen-day window. The API result is mapped to a TrainTimetable and its
 * departed status refreshed through the repository; failures in either step are logged and then
 * rethrown unchanged.
 */
package se.sj.android.trafficinfo.repository

import java.time.LocalDate

import kotlinx.coroutines.CoroutineScope

import se.sj.android.sjmg.mapping.asTrainTimeTableDateString
import se.sj.android.sjmg.mapping.asTrainTimetable
import se.sj.android.sjmg.model.TrainTimetable
import se.sj.android.sjmg.model.TrainTimetableKey

import timber.log.Timber

internal class TrafficInfoRepositoryFetchTrainTimetableClosure2(
    private val trainTimetableKey: TrainTimetableKey,
    private val repository: TrafficInfoRepository,
) : suspend (CoroutineScope) -> TrainTimetable? {

    override suspend fun invoke(scope: CoroutineScope): TrainTimetable? {
        // Timetables more than 14 days ahead are not fetched.
        if (trainTimetableKey.date.isAfter(LocalDate.now().plusDays(14))) return null
        val formatedDate = trainTimetableKey.date.asTrainTimeTableDateString()
        val trainTimetable = try {
            repository.sjmgTrafficInfoApi.getTrainTimetableByAnnouncedTrainNumber(
                trainTimetableKey.trainNumber,
                formatedDate,
            )
        } catch (e: Exception) {
            Timber.e(e)
            throw e
        }
        return try {
            with(repository) { trainTimetable.asTrainTimetable().withUpdatedDepartedStatus() }
        } catch (e: Exception) {
            Timber.e(e)
            throw e
        }
    }
}
