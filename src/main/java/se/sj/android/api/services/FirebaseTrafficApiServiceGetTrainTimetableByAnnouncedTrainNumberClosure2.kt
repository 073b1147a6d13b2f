/*
 * Fetches a train timetable. It passes the key's train number and its date, formatted with
 * DateTimeFormatter.ISO_DATE, to the train timetable endpoint and returns the Result-wrapped
 * Single.
 */
package se.sj.android.api.services

import io.reactivex.Single

import java.time.format.DateTimeFormatter

import retrofit2.adapter.rxjava2.Result

import se.sj.android.api.objects.TrainTimetable
import se.sj.android.api.parameters.TrainTimetableKey

internal object FirebaseTrafficApiServiceGetTrainTimetableByAnnouncedTrainNumberClosure2 : (TrainTimetableKey, FirebaseTrafficApiService.FirebaseTrafficApi) -> Single<Result<TrainTimetable>> {
	override fun invoke(key: TrainTimetableKey, api: FirebaseTrafficApiService.FirebaseTrafficApi): Single<Result<TrainTimetable>> =
			api.getTrainTimetable(key.trainNumber, DateTimeFormatter.ISO_DATE.format(key.date))
}
