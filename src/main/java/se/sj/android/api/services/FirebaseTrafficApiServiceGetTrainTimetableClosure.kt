/*
 * Holds an announced train number and an already formatted date string, then issues the train
 * timetable request with both unchanged. No date formatting happens here.
 */
package se.sj.android.api.services

import io.reactivex.SingleSource

import retrofit2.adapter.rxjava2.Result

import se.sj.android.api.objects.TrainTimetable

internal class FirebaseTrafficApiServiceGetTrainTimetableClosure(val announcedTrainNumber: String, val date: String) :
		(FirebaseTrafficApiService.FirebaseTrafficApi) -> SingleSource<out Result<TrainTimetable>> {

	override fun invoke(api: FirebaseTrafficApiService.FirebaseTrafficApi): SingleSource<out Result<TrainTimetable>> =
			api.getTrainTimetable(announcedTrainNumber, date)
}
