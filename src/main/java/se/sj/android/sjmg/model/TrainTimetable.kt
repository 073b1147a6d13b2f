package se.sj.android.sjmg.model

import com.google.android.gms.maps.model.LatLng
import java.time.LocalDate

/**
 * One train's run on one date, stop by stop, as the traffic information knows it.
 */
data class TrainTimetable(
	val trainNumber: String,
	val date: LocalDate,
	val otn: String?,
	val trainPosition: LatLng?,
	val productDescription: String?,
	val producerDescription: String?,
	val stops: List<Stop>,
) {
	/**
	 * The key of this run; the timetable does not know the station the traveller boards at, so
	 * [TrainTimetableKey.departureStationId] is left null.
	 */
	val key: TrainTimetableKey
		get() = TrainTimetableKey(null, trainNumber, date)
}
