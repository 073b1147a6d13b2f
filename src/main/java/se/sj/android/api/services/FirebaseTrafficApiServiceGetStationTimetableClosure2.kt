/*
 * Fetches a station timetable. It takes the location code, the filter location code and the date
 * from the key, formats the date with DateTimeFormatter.ISO_DATE, and calls the station timetable
 * endpoint.
 */
package se.sj.android.api.services

import io.reactivex.Single

import java.time.format.DateTimeFormatter

import retrofit2.adapter.rxjava2.Result

import se.sj.android.api.objects.StationTimetable
import se.sj.android.traffic.StationTimetableKey

internal object FirebaseTrafficApiServiceGetStationTimetableClosure2 : (StationTimetableKey, FirebaseTrafficApiService.FirebaseTrafficApi) -> Single<Result<StationTimetable>> {
	override fun invoke(key: StationTimetableKey, api: FirebaseTrafficApiService.FirebaseTrafficApi): Single<Result<StationTimetable>> =
			api.getStationTimetable(key.locationCode(), key.filterLocationCode(), DateTimeFormatter.ISO_DATE.format(key.date()))
}
