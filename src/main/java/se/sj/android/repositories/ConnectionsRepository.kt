/*
 * Builds app-level streams from two injected network services: a train's timetable for today by
 * its announced number, and trips from a device location to a destination arriving at a given time
 * today. Each call uses the device's current date, so results depend on when the method runs. Only
 * the timetable stream passes through observeOnMain.
 */
package se.sj.android.repositories

import android.location.Location
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import se.sj.android.api.objects.ResRobotTripList
import se.sj.android.api.objects.TrainTimetable
import se.sj.android.api.services.ResRobotService
import se.sj.android.api.services.TrafficApiService
import se.sj.android.extensions.observeOnMain

@Singleton
class ConnectionsRepository @Inject constructor(
	private val trafficApiService: TrafficApiService,
	private val resRobotService: ResRobotService,
) {
	fun observeTimetable(trainNumber: String): Observable<TrainTimetable> =
		trafficApiService.getTrainTimetableByAnnouncedTrainNumber(trainNumber, java.time.LocalDate.now())
			.observeOnMain()

	fun observeTrips(
		location: Location,
		destinationSjApiId: String,
		arrivalTime: LocalTime,
	): Single<ResRobotTripList> = run {
		// Coordinates go to the service as Double.toString text, for example 59.33 becomes
		// "59.33".
		val originLatitude = location.latitude.toString()
		val originLongitude = location.longitude.toString()

		// The time is always pinned to today, for example 14:30 becomes today at 14:30, even if
		// that moment has already passed.
		val arrivalDateTime = arrivalTime.atDate(LocalDate.now())

		resRobotService.getTrips(originLatitude, originLongitude, destinationSjApiId, arrivalDateTime, null)
	}
}
